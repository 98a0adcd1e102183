/*
 * Binds the views of a comment detail screen onto the fields of a FragmentHostCommentDetail and
 * later releases them. The constructor looks up each view by resource id inside source and casts
 * it to the field's type where one is declared. Clicks on four views are routed to the target's
 * single click method through debouncing listeners. Those four views are kept in this object's own
 * fields so that unbind can detach their listeners. unbind nulls every field it set and succeeds
 * only once per binding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHostCommentDetail_ViewBinding implements Unbinder {
  private FragmentHostCommentDetail target;

  /**
   * Keeps the avatar view so unbind can remove its listener; the next three fields do the same for
   * the send, reply and cancel views.
   */
  private View view2131297094;

  private View view2131296392;

  private View view2131297296;

  private View view2131296402;

  public FragmentHostCommentDetail_ViewBinding(final FragmentHostCommentDetail target, View source) {
    this.target = target;

    // Each findRequired call throws, naming the field, when the id is absent from source, so a
    // layout that drops one of these ids fails here at construction rather than later on first
    // use.
    target.llTopComment = Utils.findRequiredViewAsType(source, R.id.ll_top_comment, "field 'llTopComment'", LinearLayout.class);
    target.mLineTop = Utils.findRequiredView(source, R.id.top_line, "field 'mLineTop'");
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.rcy_flow_view, "field 'mDataListView'", RxDataListView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The avatar is looked up once as a plain View, cast to ImageView for the field, and that same
    // View object also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_avatar_detail, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar_detail, "field 'ivAvatar'", ImageView.class);
    view2131297094 = view;
    // All four listeners call the same target.click, so that method has to tell the views apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btDelete = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPraiseDetailNums = Utils.findRequiredViewAsType(source, R.id.tv_praise_detail_nums, "field 'tvPraiseDetailNums'", TextView.class);
    target.ivPraiseDetail = Utils.findRequiredViewAsType(source, R.id.iv_praise_detail, "field 'ivPraiseDetail'", ImageView.class);
    target.tvReplyNums = Utils.findRequiredViewAsType(source, R.id.tv_reply_nums, "field 'tvReplyNums'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.bt_attention, "field 'tvAttention'", TextView.class);
    target.unAttention = Utils.findRequiredViewAsType(source, R.id.bt_un_attention, "field 'unAttention'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivSendComment = Utils.findRequiredViewAsType(source, R.id.iv_send_comment, "field 'ivSendComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_comment, "field 'sendComment' and method 'click'");
    // sendComment is stored uncast as a plain View, unlike ivSendComment just above it.
    target.sendComment = view;
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'click'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btPraise = Utils.findRequiredView(source, R.id.bt_praise, "field 'btPraise'");
    // The cancel button is never stored on the target; view2131296402 is the only reference kept,
    // and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'click'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHostCommentDetail target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopComment = null;
    target.mLineTop = null;
    target.mDataListView = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.btDelete = null;
    target.tvContent = null;
    target.tvPraiseDetailNums = null;
    target.ivPraiseDetail = null;
    target.tvReplyNums = null;
    target.tvAttention = null;
    target.unAttention = null;
    target.etComment = null;
    target.ivSendComment = null;
    target.sendComment = null;
    target.tvReply = null;
    target.btPraise = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // views no longer keep the fragment reachable.
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
