/*
 * Adapts a list of comment entities to the rows of the nested reply list inside a HostListAdapter
 * row, showing at most the first three. Each bind fills the avatar, name, comment text, formatted
 * time and like count, and stores the position as the item view's tag. The holder's click handlers
 * read that tag and report the tapped view and position to the listener set with
 * setOnItemClickListener.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Date;
import java.util.List;

/**
 *  直播间主播回复评论的适配器
 */

public class HostReplyAdapter extends RecyclerView.Adapter<HostReplyAdapter.ViewHolder> {
    private Context mContext;
    private List<commentEntity> mCommentEntityList;


    public HostReplyAdapter(Context context, List<commentEntity> commentEntityList) {
        mContext = context;
        mCommentEntityList = commentEntityList;
    }


    private OnViewItemClickListener mListener;

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_news_detail_comment_reply_host, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The name color is set again on every bind because holders are recycled.
        holder.tvUserName.setTextColor(GetValueUtil.getColor(mContext, R.color.white));
        holder.itemView.setTag(position);
        holder.btPraise.setVisibility(View.VISIBLE);
        holder.btDelete.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, mCommentEntityList.get(position).getUser_avatar(), holder.ivAvatar, R.mipmap.avatar_default, true);
        holder.tvUserName.setText(mCommentEntityList.get(position).getUser_name());
        holder.tvContent.setText(mCommentEntityList.get(position).getComment());
        // Date(long) treats comment_time as milliseconds since the epoch.
        Date date = new Date(mCommentEntityList.get(position).getComment_time());
        holder.tvTime.setText(Utils.getTimeFormatText(date));
        // Concatenating with "" passes a String. If the count is an int, passing it alone would
        // pick setText(int), which reads the number as a string resource id.
        holder.tvPraise.setText("" + mCommentEntityList.get(position).getLike_count());
        // These later GONE calls override the VISIBLE ones above, so the praise and delete buttons
        // end up hidden on every row.
        holder.btPraise.setVisibility(View.GONE);
        holder.btDelete.setVisibility(View.GONE);
        holder.itemView.setTag(position);

    }

    /**
     * A null or empty list gives 0; otherwise the size is capped at 3. For example, 5 comments
     * show 3 rows and 2 comments show 2. HostListAdapter shows its expand label only when the
     * total is above 3.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (!StrNumUtil.isEmptyList(mCommentEntityList)) {
            size = mCommentEntityList.size() < 3 ? mCommentEntityList.size() : 3;
        }
        return size;
    }

    /**
     * ButterKnife.bind fills these fields by finding HostReplyAdapter$ViewHolder_ViewBinding from
     * this class's name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        TextView tvTime;
        ImageView ivAvatar;
        TextView tvContent;
        TextView tvPraise;
        View btDelete;
        View btPraise;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each handler passes on the tag stored at bind time only when a listener is set and the
         * tag is a non-negative position. The third argument it passes is always null.
         */
        public void onAvatar() {
            if (null != mListener) {
                Integer tag = (Integer) itemView.getTag();
                if (null != tag && tag >= 0) {
                    mListener.onItemClick(ivAvatar, tag, null);
                }
            }
        }

        public void onClick() {
            if (null != mListener) {
                Integer tag = (Integer) itemView.getTag();
                if (null != tag && tag >= 0) {
                    mListener.onItemClick(btDelete, (Integer) itemView.getTag(), null);
                }
            }
        }

        public void onPraise() {
            if (null != mListener) {
                Integer tag = (Integer) itemView.getTag();
                if (null != tag && tag >= 0) {
                    mListener.onItemClick(btPraise, tag, null);
                }
            }
        }


    }
}
