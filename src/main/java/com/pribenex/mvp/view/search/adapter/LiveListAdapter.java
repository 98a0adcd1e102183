/*
 * Adapter that shows LiveEntity items in LiveListViewHolder rows. It picks the row layout from the
 * scene code and hands each holder the layout id, the item list and the scene. Rows are filled by
 * the holder's dealItemView.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

public class LiveListAdapter extends RxDataListAdapter<LiveEntity, LiveListViewHolder> {

    private OnViewItemClickListener mListener;
    private int scene;

    /**
     * The list is stored as the adapter's own list and is also passed to every holder, so changes
     * to it reach both.
     */
    public LiveListAdapter(List<LiveEntity> list, int scene) {
        this.mList = list;
        this.scene = scene;
    }

    /**
     * Holders receive the listener when they are created, so set it before rows are built. Rows
     * made earlier keep the previous listener.
     */
    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    protected void convert(LiveListViewHolder holder, int position, LiveEntity item) {
        holder.dealItemView(item, position);
    }

    @Override
    public LiveListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        int res;
        // The checks run in order and the first match wins. A scene that passes both
        // is_more_stream and is_topic_detail gets the more-stream layout. Any scene matching none
        // of the checks gets item_live_list.
        if (CommonAdapterUtil.is_more_stream(scene)) {
            res = R.layout.item_live_list_more_stream;
        } else if (CommonAdapterUtil.is_home_first_scenery(scene)) {
            res = R.layout.item_live_list_home_first_scenery;
        } else if (CommonAdapterUtil.is_topic_detail(scene) ||
                CommonAdapterUtil.is_search_total(scene) ||
                CommonAdapterUtil.is_scenery_detail(scene) ||
                CommonAdapterUtil.is_home_first_follow_nologin(scene) ||
                CommonAdapterUtil.is_home_first_follow_haslogin(scene)) {
            res = R.layout.item_live_list_no_full;
        } else {
            res = R.layout.item_live_list;
        }
        View inflate = LayoutInflater.from(mContext).inflate(res, parent, false);
        // The chosen layout id goes to the holder, so its binding logic can follow the same
        // scene-based choice.
        return new LiveListViewHolder(inflate, mContext, mListener, res, mList, scene);
    }

}
