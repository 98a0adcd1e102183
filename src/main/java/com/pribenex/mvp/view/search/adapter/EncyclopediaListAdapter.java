/*
 * Adapter that shows a list of EncyclopediasEntity items in EncyclopediaListViewHolder rows, all
 * inflated from item_encyclopedia_list. Each row is filled by the holder's dealItemView. The scene
 * value and the click listener are handed to every holder when it is created.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

public class EncyclopediaListAdapter extends RxDataListAdapter<EncyclopediasEntity, EncyclopediaListViewHolder> {

    private OnViewItemClickListener mListener;
    /**
     * Scene code passed to each holder, where it decides whether the news divider is shown.
     */
    private int scene;

    public EncyclopediaListAdapter(List<EncyclopediasEntity> list, int scene) {
        this.mList = list;
        this.scene = scene;
    }

    /**
     * Holders capture the listener when they are created, so call this before rows are built; rows
     * created earlier keep the old listener, or none.
     */
    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        // Returns 0 because holders are built in userSelfOnCreateViewHolderMethod, which inflates
        // its own layout.
        return 0;
    }

    @Override
    protected void convert(EncyclopediaListViewHolder holder, int position, EncyclopediasEntity item) {
        holder.dealItemView(item, position);
    }

    @Override
    public EncyclopediaListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_encyclopedia_list, parent, false);
        // The layout id is passed along so the holder applies its LAYOUT_ITEM branch, which resets
        // container_big to width 0.
        return new EncyclopediaListViewHolder(inflate, mContext, mListener, R.layout.item_encyclopedia_list, scene);
    }

}
