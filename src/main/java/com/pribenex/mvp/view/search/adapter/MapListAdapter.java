/*
 * Shows StoryDetail items as map cards, choosing the card layout from the scene number and
 * delegating all per-item drawing to MapListViewHolder.dealItemView. Each holder receives the
 * listener when it is created. Call setOnViewItemClickListener before any holders are created, or
 * it will not reach them.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

public class MapListAdapter extends RxDataListAdapter<StoryDetail, MapListViewHolder> {
    private OnViewItemClickListener mListener;
    private int scene;

    public MapListAdapter(List<StoryDetail> list, int scene) {
        mList = list;
        this.scene = scene;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(MapListViewHolder holder, int viewType, StoryDetail item) {
        holder.dealItemView(item, viewType);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public MapListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        // Scenery-detail scenes get the staggered layout. The same layout id goes to the holder,
        // which compares it with LAYOUT_ITEM_STAGGERED to decide which fields to fill.
        int layout = CommonAdapterUtil.is_scenery_detail(scene) ? R.layout.item_map_list_staggered : R.layout.item_map_list;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new MapListViewHolder(view, mContext, mListener, layout, scene);
    }
}
