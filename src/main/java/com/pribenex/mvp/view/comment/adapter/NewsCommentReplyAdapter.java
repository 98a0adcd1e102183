/*
 * Shows at most three replies to a news comment from a list of ReplyListEntity. Each row gets the
 * user name, comment text, avatar image and formatted time. Binding stores the row position as the
 * item view's tag, and the holder's avatar and report click handlers read that tag back. The
 * handlers then pass the tapped view and the position to a single OnViewItemClickListener, if one
 * is set.
 */
package com.pribenex.mvp.view.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.comment.ReplyListEntity;
import com.pribenex.utils.Utils;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Date;
import java.util.List;

/**
 * 新闻详情的回复适配器
 */
public class NewsCommentReplyAdapter extends RecyclerView.Adapter<NewsCommentReplyAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference rather than copied, so the caller's later changes appear after
     * a notify call.
     */
    private List<ReplyListEntity> mCommentReplyList;
    /**
     * This may stay null, and in that case the click handlers do nothing.
     */
    private OnViewItemClickListener mListener;

    public NewsCommentReplyAdapter(Context context, List<ReplyListEntity> list) {
        this.mContext = context;
        this.mCommentReplyList = list;
    }

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public NewsCommentReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_detail_comment_reply, parent, false);
        return new NewsCommentReplyAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCommentReplyAdapter.ViewHolder holder, int position) {
        ReplyListEntity replyListEntity = mCommentReplyList.get(position);
        holder.tvUserName.setText(replyListEntity.getUser_name());
        holder.tvContent.setText(replyListEntity.getComment());
        // R.mipmap.avatar_default is passed as the fallback image for the avatar.
        RxImageUtils.loadImage(mContext, replyListEntity.getUser_avatar(), holder.ivAvatar, R.mipmap.avatar_default, true);
        // getComment_time is read as epoch milliseconds, since that is what the Date constructor
        // expects.
        Date date = new Date(replyListEntity.getComment_time());
        String time = Utils.getTimeFormatText(date);
        holder.tvTime.setText(time);
        // Visibility is set again on every bind because holders are recycled between rows.
        holder.tvTime.setVisibility(View.VISIBLE);
        // The position is stored as an Integer tag, and onAvatar and report cast it back to
        // Integer. It is the adapter position at bind time.
        holder.itemView.setTag(position);
    }


    /**
     * Caps the row count at three, so 5 replies give 3 rows, 2 give 2, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // 最多返回3条数据
        return mCommentReplyList.size() < 3 ? mCommentReplyList.size() : 3;
    }

    /**
     * The class is an inner (non-static) class so that its click handlers can reach the adapter's
     * mListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.bt_delete)
        View btDelete;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.iv_report)
        ImageView iv_report;

        ViewHolder(final View convertView) {
            super(convertView);
            // Hands the row view to ButterKnife, which fills the @BindView fields and attaches the
            // @OnClick handlers.
            ButterKnife.bind(this, convertView);
        }

        @OnClick(R.id.iv_avatar)
        public void onAvatar() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                // Returns early when the holder has no tag yet or the tag is negative, so the
                // listener never gets an invalid position.
                if (pos == null || pos < 0) {
                    return;
                }
                // Passes the clicked ImageView so that the listener can tell an avatar tap from a
                // report tap by identity. The third argument is always null.
                mListener.onItemClick(ivAvatar, pos, null);
            }
        }

        @OnClick(R.id.iv_report)
        public void report() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                if (pos == null || pos < 0) {
                    return;
                }
                mListener.onItemClick(iv_report, pos, null);
            }
        }
    }
}
