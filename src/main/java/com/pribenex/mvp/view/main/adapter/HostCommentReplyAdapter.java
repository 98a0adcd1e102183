/*
 * Shows a list of comment replies in a RecyclerView, one row per commentEntity, and reports taps
 * through a single OnViewItemClickListener. onBindViewHolder fills a row from the entity at its
 * position and stores that position in the row's tag. The holder's four click handlers, hooked up
 * by ButterKnife, read the tag back and pass the tapped view and that position to the listener.
 * The adapter keeps the caller's list by reference and reads it on every bind. Until
 * setOnItemClickListener is called, taps do nothing.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HostCommentReplyAdapter extends RecyclerView.Adapter<HostCommentReplyAdapter.ViewHolder> {

    /**
     * Compared with "1" in onBindViewHolder. Any other value, including null, shows the reply-time
     * row and the praise button.
     */
    private String type;
    private Context mContext;
    private OnViewItemClickListener mListener;
    List<commentEntity> mCommentList;

    /**
     * The list is stored as given, not copied, so later changes to it appear in rows bound after
     * that change.
     */
    public HostCommentReplyAdapter(Context context, List<commentEntity> list){
        this.mContext = context;
        this.mCommentList = list;
    }

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params apply while RecyclerView
        // does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_host_detail_comment_reply, parent, false);
        return new HostCommentReplyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The click handlers read this tag. It is rewritten on every bind, so a recycled row
        // reports its current position, not the position it was created for.
        viewHolder.itemView.setTag(position);
        if ("1".equals(type)) {
            viewHolder.rlReplyTime.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the praise button's space, so the rest of the row does
            // not shift.
            viewHolder.btPraise.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rlReplyTime.setVisibility(View.VISIBLE);
            viewHolder.btPraise.setVisibility(View.VISIBLE);
        }
        viewHolder.tvUserName.setText(mCommentList.get(position).getUser_name());
        viewHolder.tvContent.setText(mCommentList.get(position).getComment());
        RxImageUtils.loadImage(mContext, mCommentList.get(position).getUser_avatar(), viewHolder.ivAvatar, R.mipmap.avatar_default, true);
        // Delete and report never show together: the user's own comments get delete, and all
        // others get report.
        viewHolder.btDelete.setVisibility(mCommentList.get(position).isWhether_self() ? View.VISIBLE : View.GONE);
        viewHolder.ivReport.setVisibility(mCommentList.get(position).isWhether_self() ? View.GONE : View.VISIBLE);
        // Date(long) treats the comment time as milliseconds since the epoch.
        Date date = new Date(mCommentList.get(position).getComment_time());
        viewHolder.tvTime.setText(Utils.getTimeFormatText(date));
        // Not liked shows the gray icon with a gray count; liked shows the red icon with a red
        // count.
        if (!mCommentList.get(position).isWhether_like()) {
            viewHolder.ivPraise.setImageResource(R.mipmap.comment_like_gray);
            viewHolder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_D3D3D5));
        } else {
            viewHolder.ivPraise.setImageResource(R.mipmap.comment_like_red);
            viewHolder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_FF798A));
        }
        // Concatenating with "" turns the count into text. An int passed straight to setText would
        // be read as a string resource id.
        viewHolder.tvPraise.setText("" + mCommentList.get(position).getLike_count());
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    /**
     * The class is not static, so its handlers can reach the enclosing adapter's mListener.
     */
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

        ViewHolder(final View itemView) {
            super(itemView);
            // Fills the fields above from the row's views and routes the row's clicks to the
            // handlers below.
            ButterKnife.bind(this, itemView);
        }

        public void report() {
            if (mListener != null) {
                // The tag is null until the holder is first bound, so a tap before then is
                // ignored. The cast assumes only onBindViewHolder sets this tag.
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(ivReport, (Integer) itemView.getTag(), null);
                }
            }
        }

        /**
         * Called for taps on btDelete, which shows only on the user's own comments. The listener
         * tells the actions apart by the view it receives.
         */
        public void onClick() {
            if (mListener != null) {
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(btDelete, (Integer) itemView.getTag(), null);
                }
            }
        }

        /**
         * Passes btPraise to the listener along with the position. The red or gray state changes
         * only when the list data is updated and the row is bound again.
         */
        public void onPraise() {
            if (mListener != null) {
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(btPraise, tag, null);
                }
            }
        }

        public void onClickAvatar() {
            if (mListener != null) {
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(ivAvatar, tag, null);
                }
            }
        }

    }
}
