/*
 * Shows a list of StoryDetail items as rows built from one layout, in which each cover, route
 * label and status label has a small and a large variant. convert fills both variants, shows only
 * the one that matches the cover's shape, and stores the row position in the item view's tag. A
 * tap on the container, praise row or avatar button goes to a holder method. That method reads the
 * tag and passes the tapped view and the position to the listener from setOnViewItemClickListener,
 * and does nothing while no listener is set.
 */
package com.pribenex.mvp.view.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.widget.ScaleLayout;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.libview.listener.OnViewItemClickListener;

import java.util.List;

public class MyFootAdapter extends RxDataListAdapter<StoryDetail, MyFootAdapter.ViewHolder> {

    /**
     * Read at tap time, not at bind time, so a listener set later also works for rows that are
     * already on screen.
     */
    private OnViewItemClickListener mListener;
    /**
     * When true, convert sets each item's hot icons; when false, convert leaves them untouched.
     */
    private boolean isHasHotLabel;

    /**
     * Stores the caller's list reference, which the base adapter reads from as mList.
     */
    public MyFootAdapter(List<StoryDetail> list, boolean isHasHotLabel) {
        this.mList = list;
        this.isHasHotLabel = isHasHotLabel;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, int position, StoryDetail storyDetail) {
        holder.mTvTitle.setText(storyDetail.title);
        holder.tvUserName.setText(storyDetail.user_name);
        // Concatenating with an empty string makes a String, so setText shows the number as text.
        holder.tvPraise.setText(storyDetail.like_num + "");
        // Both cover views load the same URL, because only one of them is made visible below.
        RxImageUtils.loadImage(mContext, storyDetail.cover_url.url, holder.mIvCover, R.mipmap.ic_default, true);
        RxImageUtils.loadImage(mContext, storyDetail.cover_url.url, holder.mIvCoverLarge, R.mipmap.ic_default, true);
        RxImageUtils.loadImage(mContext, storyDetail.user_avatar, holder.ivUserAvatar, R.mipmap.avatar_default, true);
        // A cover taller than it is wide uses the large layout. For example, height 1200 and width
        // 800 gives the large one, while 800 by 1200 or a square 800 by 800 gives the small one.
        if (storyDetail.cover_url.height > storyDetail.cover_url.width) {
            holder.mScaleLayoutLarge.setVisibility(View.VISIBLE);
            holder.mScaleLayout.setVisibility(View.GONE);
        } else {
            holder.mScaleLayout.setVisibility(View.VISIBLE);
            holder.mScaleLayoutLarge.setVisibility(View.GONE);
        }
        // Both branches set an icon, so a reused row never keeps the previous item's like state.
        if (!storyDetail.is_like) {
            holder.ivPraise.setImageResource(R.mipmap.user_parise_gray);
        } else {
            holder.ivPraise.setImageResource(R.mipmap.user_parise_red);
        }
        // With the flag on, the small and large hot icons follow is_hot together.
        if (isHasHotLabel) {
            holder.iv_hot.setVisibility(storyDetail.is_hot ? View.VISIBLE : View.GONE);
            holder.iv_hot_large.setVisibility(storyDetail.is_hot ? View.VISIBLE : View.GONE);
        }
        holder.tvStartPosition.setText(storyDetail.start_pos);
        holder.tvEndPosition.setText(storyDetail.end_pos);
        holder.tvStartPositionLarge.setText(storyDetail.start_pos);
        holder.tvEndPositionLarge.setText(storyDetail.end_pos);
        // start_pos must not be null here. When start equals end, for example both are the same
        // place, only the start label stays visible. The end label and the distance icon between
        // the two labels are hidden in both variants.
        if (storyDetail.start_pos.equals(storyDetail.end_pos)) {
            holder.tvEndPosition.setVisibility(View.GONE);
            holder.tvEndPositionLarge.setVisibility(View.GONE);
            holder.iv_distance.setVisibility(View.GONE);
            holder.iv_distance_large.setVisibility(View.GONE);
        } else {
            holder.tvEndPosition.setVisibility(View.VISIBLE);
            holder.tvEndPositionLarge.setVisibility(View.VISIBLE);
            holder.iv_distance.setVisibility(View.VISIBLE);
            holder.iv_distance_large.setVisibility(View.VISIBLE);
        }
        // State 60 shows the no-pass label on both variants, and any other state hides it.
        if (storyDetail.state == 60) {
            holder.tvNoPass.setVisibility(View.VISIBLE);
            holder.tvNoPassLarge.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoPass.setVisibility(View.GONE);
            holder.tvNoPassLarge.setVisibility(View.GONE);
        }
        // Reset on every bind, so a reused row reports its current position to the click handlers.
        holder.itemView.setTag(position);
    }

    /**
     * Every row uses the same layout, whatever its position.
     */
    @Override
    protected int initViewHolderId(ViewGroup parent, int position) {
        return R.layout.item_my_foot;
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        @BindView(R.id.container)
        View container;
        @BindView(R.id.btn_avatar)
        View btnAvatar;

        @BindView(R.id.iv_hot)
        View iv_hot;
        @BindView(R.id.iv_hot_large)
        View iv_hot_large;
        @BindView(R.id.iv_distance)
        ImageView iv_distance;
        @BindView(R.id.iv_distance_large)
        ImageView iv_distance_large;

        @BindView(R.id.sl_image1_1)
        ScaleLayout mScaleLayout;
        @BindView(R.id.sl_image_large)
        ScaleLayout mScaleLayoutLarge;

        @BindView(R.id.tv_live_title)
        TextView mTvTitle;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.iv_cover_large)
        ImageView mIvCoverLarge;

        @BindView(R.id.iv_avatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.tv_location_start_large)
        TextView tvStartPositionLarge;
        @BindView(R.id.tv_location_end_large)
        TextView tvEndPositionLarge;
        @BindView(R.id.tv_location_start)
        TextView tvStartPosition;
        @BindView(R.id.tv_location_end)
        TextView tvEndPosition;
        @BindView(R.id.tv_no_pass)
        TextView tvNoPass;
        @BindView(R.id.tv_no_pass_large)
        TextView tvNoPassLarge;

        /**
         * ButterKnife.bind fills the annotated fields and hooks the OnClick methods, using this
         * row's view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reports the avatar button together with the row position.
         */
        @OnClick(R.id.btn_avatar)
        public void onMoreComments() {
            if (mListener != null) {
                // The tag is null until convert has run for this row. A null or negative tag stops
                // the call, so the listener only ever gets a position of zero or more.
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(btnAvatar, tag);
                }
            }
        }

        /**
         * Reports the container view with the row position, using the same tag checks as
         * onMoreComments.
         */
        @OnClick(R.id.container)
        public void onCover() {
            if (mListener != null) {
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(container, tag);
                }
            }
        }

        /**
         * Reports the praise row with the row position, using the same tag checks.
         */
        @OnClick(R.id.ll_praise)
        public void onReply() {
            if (mListener != null) {
                Integer tag = (Integer) itemView.getTag();
                if (tag != null && tag >= 0) {
                    mListener.onItemClick(llPraise, tag);
                }
            }
        }
    }
}
