/*
 * Adapts a list of HostList posts to RecyclerView rows. Each row shows a time, a title, an
 * optional image or video, an optional embedded recommended post and up to three replies.
 * onBindViewHolder chooses which blocks are visible from the item's type and media type, fills a
 * nested RecyclerView with a new HostReplyAdapter and configures both video players through
 * setVideoPlayer. The row position is stored as the item view's tag, and the ViewHolder's click
 * handlers read it back to report the tapped view and position to the listener set with
 * setOnItemClickListener. When isHosterLive is true, the reply and more-comments entries are
 * hidden and a fullscreen tap is only tracked.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.CommentBean;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.view.video.SampleCoverVideo;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.ScaleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Date;
import java.util.List;

/**
 * @description 传播 首页主播直播
 */

public class HostListAdapter extends RecyclerView.Adapter<HostListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held as passed in. Each bind reads it by position, and getItemCount returns its size.
     */
    List<HostList> mHostList;
    private String type;
    private boolean isHosterLive;  //是否主播直播

    public HostListAdapter(Context context, List<HostList> mHostList, boolean isHosterLive) {
        this.mContext = context;
        this.mHostList = mHostList;
        this.isHosterLive = isHosterLive;
    }

    /**
     * Receives (view, position, null) from the row click handlers. While it is null, taps on
     * reply, cover and more comments are ignored.
     */
    private OnViewItemClickListener mListener;   //item的点击事件

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_host_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Date(long) treats create_time as milliseconds since the epoch. Utils.getTimeFormatText
        // turns that date into the displayed text.
        Date date = new Date(mHostList.get(position).getCreate_time());
        viewHolder.tvTime.setText(Utils.getTimeFormatText(date));
        // Visibilities are set explicitly here because holders are recycled. A block left visible
        // by a previous item would otherwise stay on screen.
        if (mHostList.get(position).getType() == 20) {  //主播发布
            viewHolder.llRecmmandOther.setVisibility(View.GONE);
            viewHolder.tvTitle.setText(mHostList.get(position).getContent());
            if (mHostList.get(position).getMedia_type() == 10) {  //无媒体文件
                viewHolder.slVideo.setVisibility(View.GONE);
                viewHolder.slImage.setVisibility(View.GONE);
            } else if (mHostList.get(position).getMedia_type() == 20) {    //图片
                viewHolder.slImage.setVisibility(View.VISIBLE);
                viewHolder.slVideo.setVisibility(View.GONE);
                // An image post with an empty URL hides both media blocks, so no empty placeholder
                // frame is shown.
                if (!TextUtils.isEmpty(mHostList.get(position).getMedia_url())) {
                    RxImageUtils.loadImage(mContext, mHostList.get(position).getMedia_url(), viewHolder.ivCover, R.mipmap.ic_default, true);
                } else {
                    viewHolder.slVideo.setVisibility(View.GONE);
                    viewHolder.slImage.setVisibility(View.GONE);
                }
            } else if (mHostList.get(position).getMedia_type() == 30) {   //视频
                // The same URL is used for the cover still and for the lazily set up player, so
                // the row shows a frame before playback starts.
                viewHolder.slVideo.setVisibility(View.VISIBLE);
                viewHolder.slImage.setVisibility(View.GONE);
                viewHolder.gsyVideoPlayer.loadCoverImage(mHostList.get(position).getMedia_url(), R.mipmap.ic_default);
                viewHolder.gsyVideoPlayer.setUpLazy(mHostList.get(position).getMedia_url(), true, null, null, "");
            } else {
                if (!TextUtils.isEmpty(mHostList.get(position).getMedia_url())) {
                    RxImageUtils.loadImage(mContext, mHostList.get(position).getMedia_url(), viewHolder.ivCover, R.mipmap.ic_default, true);
                } else {
                    viewHolder.slVideo.setVisibility(View.GONE);
                    viewHolder.slImage.setVisibility(View.GONE);
                }
            }
        } else if (mHostList.get(position).getType() == 10) {  //推荐引用
            viewHolder.llRecmmandOther.setVisibility(View.VISIBLE);
            viewHolder.slImage.setVisibility(View.GONE);
            viewHolder.slVideo.setVisibility(View.GONE);
            RxImageUtils.loadImage(mContext, mHostList.get(position).getUser_avatar(), viewHolder.ivUserAvatar, R.mipmap.avatar_default, true);
            // With no media URL, both quoted-media blocks are hidden before the media-type
            // branches below run.
            if (TextUtils.isEmpty(mHostList.get(position).getMedia_url())) {
                viewHolder.scUserImage.setVisibility(View.GONE);
                viewHolder.scUserVideo.setVisibility(View.GONE);
            }
            viewHolder.tvUserName.setText(mHostList.get(position).getUser_name());
            viewHolder.tvTitle.setText(mHostList.get(position).getRecommendation());
            viewHolder.tvUserContent.setText(mHostList.get(position).getContent());
            if (mHostList.get(position).getMedia_type() == 10) {  //无媒体文件
                viewHolder.slVideo.setVisibility(View.GONE);
                viewHolder.slImage.setVisibility(View.GONE);
            } else if (mHostList.get(position).getMedia_type() == 20) {    //图片
                viewHolder.scUserImage.setVisibility(View.VISIBLE);
                viewHolder.scUserVideo.setVisibility(View.GONE);
                RxImageUtils.loadImage(mContext, mHostList.get(position).getMedia_url(), viewHolder.ivUserImage, R.mipmap.ic_default, true);
            } else if (mHostList.get(position).getMedia_type() == 30) {   //视频
                viewHolder.scUserVideo.setVisibility(View.VISIBLE);
                viewHolder.scUserImage.setVisibility(View.GONE);
                viewHolder.gsyVideoPlayerUser.loadCoverImage(mHostList.get(position).getMedia_url(), R.mipmap.ic_default);
                viewHolder.gsyVideoPlayerUser.setUpLazy(mHostList.get(position).getMedia_url(), true, null, null, "");
            }
        }

        // A new layout manager and a new reply adapter are created on every bind, so a recycled
        // row never keeps the previous item's replies.
        viewHolder.mDataListView.setLayoutManager(new LinearLayoutManager(mContext));
        CommentBean comment = mHostList.get(position).getComment();
        // HostReplyAdapter shows at most the first three of these comments.
        HostReplyAdapter adapter = new HostReplyAdapter(mContext,comment.getComments());
        viewHolder.mDataListView.setAdapter(adapter);
        if (StrNumUtil.notEmptyList(comment.getComments())){
            if (comment.getComments().size()==0){
                viewHolder.line1.setVisibility(View.GONE);
            }else {
                viewHolder.line1.setVisibility(View.VISIBLE);
            }
            if ((mHostList.get(position).getComment().getComments().size() -1) == position){
                viewHolder.line2.setVisibility(View.GONE);
            } else {
                viewHolder.line2.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.line1.setVisibility(View.GONE);
        }

        // The label always carries the total, but it is shown only when the total is above three,
        // matching the three-row cap in HostReplyAdapter. A total of 5 shows three replies plus
        // 展开5条回复; a total of 3 shows the three replies and no label.
        viewHolder.tvMoreComments.setText("展开"+mHostList.get(position).getComment().getTotal()+"条回复");
        if (mHostList.get(position).getComment().getTotal() > 3){
            viewHolder.tvMoreComments.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvMoreComments.setVisibility(View.GONE);
        }

        // This runs after the visibility choices above, so on the host's own page it overrides
        // them.
        if (isHosterLive) {
            viewHolder.tvReply.setVisibility(View.GONE);
            //主播直播页，主播自己设置，查看评论入口不显示
            viewHolder.tvMoreComments.setVisibility(View.GONE);
        }


        setVideoPlayer(viewHolder, position);
        // onReply, onCover and onMoreComments read this tag back. It holds the position as of this
        // bind.
        viewHolder.itemView.setTag(position);
    }

    /**
     * 设置视频播放器
     */
    private void setVideoPlayer(ViewHolder viewHolder, int position) {
        // Both players get the same setup: title and back button hidden, and a fullscreen tap that
        // opens window fullscreen only outside host-live mode. Every fullscreen tap is still
        // passed to SensorsData click tracking.
        viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Only the first player's listener setup is wrapped. Any exception thrown there is
        // swallowed, and the remaining settings still run.
        try {
            viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(view -> {
                if (!isHosterLive) {
                    viewHolder.gsyVideoPlayer.startWindowFullscreen(mContext, false, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } catch (Exception e) {

        }

        // Both players share TAG and take the row position, so playback code keyed by tag and
        // position can match a playing video to this row.
        viewHolder.gsyVideoPlayer.setPlayTag(TAG);
        viewHolder.gsyVideoPlayer.setPlayPosition(position);
        viewHolder.gsyVideoPlayer.setAutoFullWithSize(true);
        viewHolder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        viewHolder.gsyVideoPlayer.setShowFullAnimation(true);
        viewHolder.gsyVideoPlayer.setIsTouchWiget(false);

        viewHolder.gsyVideoPlayerUser.getTitleTextView().setVisibility(View.GONE);
        viewHolder.gsyVideoPlayerUser.getBackButton().setVisibility(View.GONE);

        viewHolder.gsyVideoPlayerUser.getFullscreenButton().setOnClickListener(view -> {
            if (!isHosterLive) {
                viewHolder.gsyVideoPlayerUser.startWindowFullscreen(mContext, false, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        viewHolder.gsyVideoPlayerUser.setPlayTag(TAG);
        viewHolder.gsyVideoPlayerUser.setPlayPosition(position);
        viewHolder.gsyVideoPlayerUser.setAutoFullWithSize(true);
        viewHolder.gsyVideoPlayerUser.setReleaseWhenLossAudio(false);
        viewHolder.gsyVideoPlayerUser.setShowFullAnimation(true);
        viewHolder.gsyVideoPlayerUser.setIsTouchWiget(false);
    }


    @Override
    public int getItemCount() {
        // One row per HostList item; nothing is filtered out.
        return mHostList.size();
    }

    /**
     * A non-static inner class, so its handlers can read the adapter's mListener. ButterKnife.bind
     * fills the fields by finding HostListAdapter$ViewHolder_ViewBinding from this class's name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvHostName;
        TextView tvTime;
        TextView tvReply;
        TextView tvTitle;
        ImageView ivCover;
        RecyclerView mDataListView;
        View line1;
        View line2;
        TextView tvMoreComments;
        ScaleLayout slImage;
        ScaleLayout slVideo;
        SampleCoverVideo gsyVideoPlayer;

        LinearLayout llRecmmandOther;
        ImageView ivUserAvatar;
        TextView tvUserName;
        TextView tvUserContent;
        ScaleLayout scUserImage;
        ImageView ivUserImage;
        ScaleLayout scUserVideo;
        SampleCoverVideo gsyVideoPlayerUser;


        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Each handler reads the position tag set in onBindViewHolder. It skips the call when no
         * listener is set or the tag is null or negative. The third argument it passes is always
         * null.
         */
        public void onReply() {
            if (null != mListener) {
                Integer tag = (Integer) itemView.getTag();
                if (null != tag && tag >= 0) {
                    mListener.onItemClick(tvReply, tag, null);
                }
            }
        }

        public void onMoreComments() {
            if (null != mListener) {
                Integer tag = (Integer) itemView.getTag();
                if (null != tag && tag >= 0) {
                    mListener.onItemClick(tvMoreComments, tag, null);
                }
            }
        }

        public void onCover() {
            if (null != mListener) {
                Integer tag = (Integer) itemView.getTag();
                if (null != tag && tag >= 0) {
                    mListener.onItemClick(ivCover, tag, null);
                }
            }
        }

    }

    /**
     * The play tag given to both players in every row.
     */
    public static final String TAG = "ListNormalAdapter22";

}
