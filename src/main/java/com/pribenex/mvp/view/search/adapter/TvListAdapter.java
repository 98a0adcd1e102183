/*
 * Adapts a list of LiveEntity rows into TvListViewHolder cells built from the item_tv_list layout.
 * The constructor stores the list and a scene code, and setOnViewItemClickListener stores a
 * listener. Both are handed to each holder when it is created, so the listener must be set before
 * holders are made for it to reach them. convert passes each item and its position to its holder
 * for display.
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

/**
 * Tv列表页面 适配器
 */
public class TvListAdapter extends RxDataListAdapter<LiveEntity, TvListViewHolder> {
    private int scene;
    private OnViewItemClickListener mListener;

    public TvListAdapter(List<LiveEntity> list, int scene) {
        mList = list;
        this.scene = scene;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener){
        mListener = listener;
    }

    @Override
    protected void convert(TvListViewHolder holder, int position, LiveEntity mItem) {
        holder.dealItemView(mItem, position);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        // Holders here inflate their own layout in userSelfOnCreateViewHolderMethod, so no layout
        // id is supplied.
        return 0;
    }

    @Override
    public TvListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_tv_list, parent, false);
        return new TvListViewHolder(view, mContext, mListener, R.layout.item_tv_list, scene);
    }

}
