/*
 * Feeds EncyclopediasEntity items into ExploreListViewHolder rows, picking each row's layout from
 * the scene value and handing the click listener to every holder it creates; filling a row is left
 * to the holder's dealItemView.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

public class ExploreListAdapter extends RxDataListAdapter<EncyclopediasEntity, ExploreListViewHolder> {

    private int scene;
    private OnViewItemClickListener mListener;

    /**
     * The list is kept by reference in the inherited mList field.
     */
    public ExploreListAdapter(List<EncyclopediasEntity> data, int scene) {
        super();
        this.mList = data;
        this.scene = scene;
    }

    /**
     * Only holders created after this call get the listener, since each holder keeps the value
     * passed when it was made.
     */
    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ExploreListViewHolder holder, int position, EncyclopediasEntity itemData) {
        holder.dealItemView(itemData, position);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public ExploreListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        // The explore-home scene uses the column layout and every other scene the plain item
        // layout; the same id is also given to the holder.
        int layoutId = CommonAdapterUtil.is_explore_home(scene) ?
                ExploreListViewHolder.LAYOUT_EXPLORE_COLUMN :
                ExploreListViewHolder.LAYOUT_ITEM;
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ExploreListViewHolder(itemView, mContext, mListener, layoutId, scene);
    }

}
