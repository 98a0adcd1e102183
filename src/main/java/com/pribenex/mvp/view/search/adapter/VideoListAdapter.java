/*
 * Adapts VideoEntity rows into VideoListViewHolder cells and offers static helpers that control
 * list playback through GSYVideoManager's shared player. The layout is picked per scene when a
 * holder is created, and the list, the scene and the current listener are passed into every
 * holder. dealVideoListPlayer adds a scroll listener that releases the player once its row leaves
 * the visible range. The remaining static methods pause or release playback on refresh, tab
 * change, parent pause and parent destroy.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

/**
 * 视频列表页面 适配器
 */
public class VideoListAdapter extends RxDataListAdapter<VideoEntity, VideoListViewHolder> {
    private int scene;
    private OnViewItemClickListener mListener;

    public VideoListAdapter(List<VideoEntity> list, int scene) {
        mList = list;
        this.scene = scene;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener){
        mListener = listener;
    }

    @Override
    protected void convert(VideoListViewHolder holder, int position, VideoEntity mItem) {
        holder.dealItemView(mItem, position);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        // Holders are inflated in userSelfOnCreateViewHolderMethod with a layout chosen by scene,
        // so no id is returned here.
        return 0;
    }

    @Override
    public VideoListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // The no-full layout wins: a scene that is both more-stream and search-total or
        // home-first-follow-nologin still gets item_video_list_no_full.
        int layoutId = CommonAdapterUtil.is_more_stream(scene) ? R.layout.item_video_list_more_stream : R.layout.item_video_list;
        if (CommonAdapterUtil.is_search_total(scene) || CommonAdapterUtil.is_home_first_follow_nologin(scene)) {
            layoutId = R.layout.item_video_list_no_full;
        }
        View view = mLayoutInflater.inflate(layoutId, parent, false);
        // mListener is read at creation time, so a listener set later does not reach holders that
        // already exist.
        return new VideoListViewHolder(view, mContext, mListener, layoutId, mList, scene);
    }

    /**
     * dealVideoListPlayer compares GSYVideoManager's play tag with this value, so scrolling stops
     * only playback started under this tag.
     */
    public static final String TAG = "VideoListViewHolder";

    public static void dealVideoListPlayer(RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager, final RxDataListAdapter adapter) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is recomputed on every scroll event. For example, with rows 3
                // to 7 visible and play position 9, the player is released.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Only a non-negative play position is checked against the visible range.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //如果滑动的列表中视频在播放
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
                        //列表当前可见的第一个view和最后一个view不包含播放的那个view
                        if (playPosition < firstVisibleItem || playPosition > lastVisibleItem) {
                            GSYVideoManager.releaseAllVideos();
                            // Refreshes every row so the released row is rebound without an active
                            // player.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Pauses and then releases, the same as pausePlayerForChangeTab; only the log text differs.
     */
    public static void releasePlayerForRefresh() {
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        MSLog.d("releasePlayerForRefresh");
    }

    public static void pausePlayerForChangeTab() {
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        MSLog.d("pausePlayerForChangeTab");
    }

    /**
     * Pauses without releasing, unlike the other three helpers, so the player is not torn down.
     */
    public static void pausePlayerForParentPause() {
        GSYVideoManager.onPause();
        MSLog.d("pausePlayerForParentPause");
    }

    /**
     * Pauses, then releases every player.
     */
    public static void releasePlayerForParentDestroy() {
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        MSLog.d("releasePlayerForParentDestroy");
    }

}
