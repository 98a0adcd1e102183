/*
 * Displays replies to a comment. Each row shows an avatar, name, text, relative time and like
 * count. It also shows a delete button for the user's own reply or a report icon for anyone
 * else's. The bound position is stored as the row's tag. The holder's click methods, wired by the
 * ViewBinding, read that tag and pass the clicked view and position to the single
 * OnViewItemClickListener. When type equals "1", the reply time row is hidden and praise is made
 * invisible.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.view.views.TouchRipple;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.utils.Utils;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Date;
import java.util.List;

public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.ViewHolder> {

  List<commentEntity> mCommentList;
  private Context mContext;
  private OnViewItemClickListener mListener;

  private String type;//如果是1，屏蔽回复时间、点赞

  public CommentReplyAdapter(Context context, List<commentEntity> commentList) {
    this.mContext = context;
    this.mCommentList = commentList;
  }

  public void setOnItemClickListener(OnViewItemClickListener listener) {
    this.mListener = listener;
  }

  @Override public CommentReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View inflate = LayoutInflater.from(mContext)
        .inflate(R.layout.item_detail_comment_reply, viewGroup, false);
    return new CommentReplyAdapter.ViewHolder(inflate);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int i) {
    // The holder's click methods read this position tag back, so it must be set on every bind.
    viewHolder.itemView.setTag(i);
    boolean fromCaiChang = "1".equals(type);
    if (fromCaiChang) {
      viewHolder.rlReplyTime.setVisibility(View.GONE);
      // INVISIBLE rather than GONE keeps the praise button's space in the layout.
      viewHolder.btPraise.setVisibility(View.INVISIBLE);
    } else {
      viewHolder.rlReplyTime.setVisibility(View.VISIBLE);
      viewHolder.btPraise.setVisibility(View.VISIBLE);
    }

    viewHolder.tvUserName.setText(mCommentList.get(i).getUser_name());
    viewHolder.tvContent.setText(mCommentList.get(i).getComment());

    RxImageUtils.loadImage(mContext, mCommentList.get(i).getUser_avatar(), viewHolder.ivAvatar,
        R.mipmap.avatar_default, true);
    // Exactly one of delete and report is visible: delete for the user's own reply, report for
    // anyone else's.
    viewHolder.btDelete.setVisibility(mCommentList.get(i).isWhether_self() ? View.VISIBLE : View.GONE);
    viewHolder.ivReport.setVisibility(
        !mCommentList.get(i).isWhether_self() ? View.VISIBLE : View.GONE);

    // getComment_time is used as milliseconds since the epoch, as Date(long) expects, and is then
    // turned into display text by Utils.getTimeFormatText.
    Date date = new Date(mCommentList.get(i).getComment_time());

    viewHolder.tvTime.setText(Utils.getTimeFormatText(date));

    boolean isLike = mCommentList.get(i).isWhether_like();
    // Both the liked and not-liked branches set the icon and the text colour, so a recycled row
    // never keeps another reply's state.
    if (!isLike) {
      viewHolder.ivPraise.setImageResource(R.mipmap.comment_like_gray);
      viewHolder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_D3D3D5));
    } else {
      viewHolder.ivPraise.setImageResource(R.mipmap.comment_like_red);
      viewHolder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_FF798A));
    }
    // Concatenating with "" passes a String; setText with a bare int would be read as a string
    // resource id.
    viewHolder.tvPraise.setText("" + mCommentList.get(i).getLike_count());
  }

  @Override public int getItemCount() {
    return mCommentList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    TouchRipple btPraise;
    TextView tvUserName;
    TextView tvTime;
    ImageView ivAvatar;
    View btDelete;
    TextView tvContent;
    ImageView ivPraise;
    TextView tvPraise;
    ImageView ivReport;
    LinearLayout rlReplyTime;

    ViewHolder(final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Each click method does nothing when no listener is set, and ignores a missing or negative
     * tag. Otherwise it reports the clicked view and the tagged position, with null as the third
     * argument.
     */
    public void report() {
      if (mListener != null) {
        Integer integer = (Integer) itemView.getTag();
        if (integer == null || integer < 0) return;

        mListener.onItemClick(ivReport, ((Integer) itemView.getTag()), null);
      }
    }

    public void onClick() {
      if (mListener != null) {
        Integer integer = (Integer) itemView.getTag();
        if (integer == null || integer < 0) return;

        mListener.onItemClick(btDelete, ((Integer) itemView.getTag()), null);
      }
    }

    public void onPraise() {
      if (mListener != null) {
        Integer integer = (Integer) itemView.getTag();
        if (integer == null || integer < 0) return;

        mListener.onItemClick(btPraise, integer, null);
      }
    }

    public void onClickAvatar() {
      if (mListener != null) {
        Integer integer = (Integer) itemView.getTag();
        if (integer == null || integer < 0) return;

        mListener.onItemClick(ivAvatar, integer, null);
      }
    }
  }
}
