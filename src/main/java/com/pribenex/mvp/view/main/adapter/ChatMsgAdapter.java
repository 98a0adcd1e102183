/*
 * Renders the live-room chat list in a RecyclerView. A list entry may be a raw IM message, an
 * already converted IMCustomMsg, or a local notice. onBindViewHolder sorts entries by class and
 * hands them to dealCustom or dealLocal, which set the text, show or hide the media container and
 * attach click or long-click handlers. Text is built as coloured spans from the sender name and
 * the message or behaviour. Media clicks and the reconnect click go out through the listener given
 * to the constructor, while long presses open a report dialog.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.ViewHolder> {
  /**
   * hongColor and huangColor hold the same value; behaviour type 3 uses hongColor, so its colour
   * differs from the other behaviours only if this public static field is reassigned.
   */
  public static int hongColor = 0xffffbb00;
  public static int huiFullColor = 0xffc1d1ff;
  public static final int lanColor = 0xff00c1ff;
  public static final int selfColor = 0xff72efdd;
  private final int huiColor2 = 0xffcccccc;
  private final int huangColor = 0xffffbb00;

  private Context context;
  private List<Object> mList;
  private IMCustomMsg.OnMyElemItemClick mListener;
  private boolean isPortraitType;//是否竖屏

  public ChatMsgAdapter(Context context, List<Object> list, IMCustomMsg.OnMyElemItemClick listener,
      boolean isPortraitType) {
    this.context = context;
    this.mList = list;
    this.mListener = listener;
    this.isPortraitType = isPortraitType;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.live_chat_msg_item, viewGroup, false);
    // The portrait background is applied once per inflated row. isPortraitType is fixed for the
    // adapter, so onBindViewHolder never has to reset it.
    if (isPortraitType) {
      View viewById = view.findViewById(R.id.fl_content);
      viewById.setBackgroundResource(R.drawable.shape_solid_black30_r13);
    }
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ChatMsgAdapter.ViewHolder viewHolder, int i) {

    // Rows are reused, so the leading padding and the media container are reset on every bind.
    // Only the first row shows the top padding, and paths that need the container turn it back on.
    viewHolder.view_first_padding.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
    viewHolder.container_image_video.setVisibility(View.GONE);

    Object object = mList.get(i);

    if (object instanceof V2TIMMessage) {
      V2TIMMessage timMessage = ((V2TIMMessage) object);
      int elemType = timMessage.getElemType();

      // Only custom elements are rendered; other element types show an empty row.
      if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
        // The raw message is converted to the same IMCustomMsg shape that list entries may already
        // have, so both branches share dealCustom; the self flag comes from the original message.
        IMCustomMsg myMsg = IMUtils.V2TIMMessage2ImCustomMsg(timMessage);

        boolean isSelf = timMessage.isSelf();
        dealCustom(viewHolder, myMsg, isSelf);
      } else {
        viewHolder.tv_name_and_text.setText("");
        // Both listeners are cleared so a recycled row does not keep the previous message's tap or
        // report actions.
        viewHolder.fl_content.setOnClickListener(null);
        viewHolder.fl_content.setOnLongClickListener(null);
      }
    } else if (object instanceof IMCustomMsg) {
      IMCustomMsg myMsg = ((IMCustomMsg) object);

      boolean isSelf = myMsg.isSelf();
      dealCustom(viewHolder, myMsg, isSelf);
    } else if (object instanceof IMCustomMsg.MyLocalElem) {

      // A local notice carries only a type code; dealLocal turns that code into text.
      int localType = ((IMCustomMsg.MyLocalElem) object).getLocalType();
      dealLocal(viewHolder, localType);
    }
  }

  private void dealCustom(ViewHolder viewHolder, final IMCustomMsg myMsg, boolean isSelf) {

    // Type codes as handled here: 3 is a behaviour notice, 0 plain text, 2 a video shown with a
    // play icon, and 1 an image without it. Every code except 3 first gets the name-and-text span.
    int type = myMsg.getType();

    if (type == 3) {//行为
      dealCustomBehavior(viewHolder, myMsg);
    } else {
      Spannable textSpanForNormal = getTextSpanForNormal(myMsg, isSelf);
      viewHolder.tv_name_and_text.setText(textSpanForNormal);

      if (type == 0) {
        viewHolder.fl_content.setOnClickListener(null);

        // Plain text rows have no tap action. A long press opens the report dialog and returns
        // true so the press is consumed.
        viewHolder.fl_content.setOnLongClickListener(v -> {
          report();
          return true;
        });
      } else if (type == 2) {
        viewHolder.container_image_video.setVisibility(View.VISIBLE);
        viewHolder.iv_image.setVisibility(View.VISIBLE);
        viewHolder.iv_video_play.setVisibility(View.VISIBLE);

        IMCustomMsg.MyV2TIMVideoElem videoElem = myMsg.getVideoElem();

        dealCustomVideo(viewHolder, videoElem);
      } else if (type == 1) {
        viewHolder.container_image_video.setVisibility(View.VISIBLE);
        viewHolder.iv_image.setVisibility(View.VISIBLE);
        viewHolder.iv_video_play.setVisibility(View.GONE);

        IMCustomMsg.MyV2TIMImageElem imageElem = myMsg.getImageElem();
        dealCustomImage(viewHolder, imageElem);
      }
    }
  }

  private void dealCustomImage(ViewHolder viewHolder, IMCustomMsg.MyV2TIMImageElem imageElem) {
    // A missing image element hides the container that dealCustom has just shown and clears both
    // listeners, leaving only the text.
    if (imageElem == null) {
      viewHolder.container_image_video.setVisibility(View.GONE);
      viewHolder.fl_content.setOnClickListener(null);
      viewHolder.fl_content.setOnLongClickListener(null);
      return;
    }
    String url = imageElem.getUrl();
    // The image loads into iv_image with ic_default as the placeholder. A tap passes the url to
    // the listener, and a long press reports.
    RxImageUtils.loadImage(context, url, viewHolder.iv_image, R.mipmap.ic_default);

    viewHolder.fl_content.setOnClickListener(v -> {
      mListener.mediaElemItemClick(new IMCustomMsg.MyMediaElemForItemClick(url));
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    viewHolder.fl_content.setOnLongClickListener(v -> {
      report();
      return true;
    });
  }

  private void dealCustomVideo(ViewHolder viewHolder, IMCustomMsg.MyV2TIMVideoElem videoElem) {
    if (videoElem == null) {
      viewHolder.container_image_video.setVisibility(View.GONE);
      viewHolder.fl_content.setOnClickListener(null);
      viewHolder.fl_content.setOnLongClickListener(null);
      return;
    }
    String shotUrl = videoElem.getShotUrl();
    String videoUrl = videoElem.getVideoUrl();
    // The preview shows the snapshot url, while a tap hands both the snapshot and the video url to
    // the listener.
    RxImageUtils.loadImage(context, shotUrl, viewHolder.iv_image, R.mipmap.ic_default);
    viewHolder.fl_content.setOnClickListener(v -> {
      mListener.mediaElemItemClick(new IMCustomMsg.MyMediaElemForItemClick(shotUrl, videoUrl));
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    viewHolder.fl_content.setOnLongClickListener(v -> {
      report();
      return true;
    });
  }

  private void dealCustomBehavior(ViewHolder viewHolder, IMCustomMsg myMsg) {
    // Behaviour notices are not tappable, so both listeners are cleared before the text is set. A
    // missing behaviour element leaves the row blank.
    viewHolder.fl_content.setOnClickListener(null);
    viewHolder.fl_content.setOnLongClickListener(null);
    IMCustomMsg.MyBehaviorElem behaviorElem = myMsg.getBehaviorElem();
    if (behaviorElem == null) {
      viewHolder.tv_name_and_text.setText("");
      return;
    }
    Spannable textSpanForBehavior = getTextSpanForBehavior(myMsg, behaviorElem.getBehaviorType());
    viewHolder.tv_name_and_text.setText(textSpanForBehavior);
  }

  private void dealLocal(ViewHolder viewHolder, int localType) {
    // Local notices never show media; the container itself was already hidden by onBindViewHolder.
    viewHolder.iv_image.setVisibility(View.GONE);
    viewHolder.iv_video_play.setVisibility(View.GONE);

    CharSequence textSpanForLocal = getTextSpanForLocal(localType);
    // getTextSpanForLocal returns null for any code other than 101, so unknown codes show an empty
    // line.
    viewHolder.tv_name_and_text.setText(textSpanForLocal == null ? "" : textSpanForLocal);

    viewHolder.fl_content.setOnLongClickListener(null);

    // The whole row is tappable, but only code 101 calls reconnectionItemClick; other codes only
    // record the click.
    viewHolder.fl_content.setOnClickListener(v -> {
      // 101: reconnection hint
      if (localType == 101) {
        mListener.reconnectionItemClick();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  private void report() {

    // Builds a one-off dialog around the report view. Any click inside it closes the dialog, and
    // only the bt_report button first shows a confirmation toast. The lambda captures builder
    // before create is called, so closeDialog acts on the dialog that show opens.
    CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(context);

    View.OnClickListener clickListener = v -> {
      if (v.getId() == R.id.bt_report) {
        ToastMaster.showToast(context, "举报成功");
      }
      builder.closeDialog();
    };

    View reportView = CommonDialogEmpty.getCommentPopSingleReportView(context, clickListener::onClick);

    builder.setContainer(reportView)
        .create()
        .show();
  }

  /**
   * 获取内容
   */
  private Spannable getTextSpanForLocal(int localType) {
    // For code 101, the span runs from index 19 to 23 (end exclusive). That covers the four
    // characters between the two spaces, so only the reconnect wording is blue.
    Spannable content = null;
    switch (localType) {
      case 101:
        content = new SpannableString("系统提示：未连接至直播间弹幕，请点击 重新连接 或稍后再试");
        content.setSpan(new ForegroundColorSpan(lanColor), 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
    }
    return content;
  }

  private Spannable getTextSpanForBehavior(IMCustomMsg myMsg, int behaviorType) {
    // The name prefix is grey and the rest takes the behaviour's colour. Example: nickname Tom
    // with type 1 gives the prefix "@Tom " of length 5 plus a six-character action, so indices 0–5
    // are grey and 5–11 are yellow. Unknown types fall back to a one-character suffix.
    int mainColor = huangColor;
    String prefix = "@" + getNameFromIMCustomMsg(myMsg) + " ";
    String behaviorAndKey;
    switch (behaviorType) {
      case 1:
        behaviorAndKey = "关注了本直播";
        break;
      case 4:
        behaviorAndKey = "O驾临本直播间";
        break;
      case 2:
        behaviorAndKey = "分享了本直播";
        break;
      case 0:
        behaviorAndKey = "点赞了本直播";
        break;
      case 3:
        behaviorAndKey = "正在去购买";
        mainColor = hongColor;
        break;
      default:
        behaviorAndKey = "O";
        break;
    }
    String content = prefix + behaviorAndKey;
    Spannable stylesSpan = new SpannableString(content);
    stylesSpan.setSpan(new ForegroundColorSpan(huiColor2), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    stylesSpan.setSpan(new ForegroundColorSpan(mainColor), prefix.length(), content.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return stylesSpan;
  }

  private Spannable getTextSpanForNormal(IMCustomMsg myMsg, boolean isSelf) {
    // Only the "@name：" prefix is coloured: selfColor for the user's own messages and huiColor2
    // otherwise. The message text keeps the TextView's own colour.
    String prefix = "@" + getNameFromIMCustomMsg(myMsg) + "： ";
    String content = prefix + myMsg.getText();
    Spannable stylesSpan = new SpannableString(content);
    stylesSpan.setSpan(new ForegroundColorSpan(isSelf ? selfColor : huiColor2), 0, prefix.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return stylesSpan;
  }

  /**
   * Public and static so other code can share the display-name rule. The nickname and a fallback,
   * built from a fixed prefix plus StringUtils.subEnd(userId, 4), are handed to
   * StrNumUtil.getEmptyStr, which chooses between them.
   */
  public static String getNameFromIMCustomMsg(IMCustomMsg myMsg) {
    return StrNumUtil.getEmptyStr(myMsg.getNickName(), "游客" + StringUtils.subEnd(myMsg.getUserId(), 4));
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  /**
   * Holds one row's views. ButterKnife.bind fills the fields through the matching ViewBinding, so
   * the field names must stay as that binding expects.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    View view_first_padding;

    View fl_content;
    View container_image_video;

    TextView tv_name_and_text;

    ImageView iv_image;
    ImageView iv_video_play;

    ViewHolder(final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
