/*
 * Shows DaKaEntity items in a list, one DaKaListViewHolder per item, built from the staggered item
 * layout. The scene value and click listener held here go into each holder when it is created.
 * convert then hands the item and its position to the holder's dealItemView.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

public class DaKaListAdapter extends RxDataListAdapter<DaKaEntity, DaKaListViewHolder> {

    private int scene;

    public DaKaListAdapter(List<DaKaEntity> mList, int scene) {
        this.mList = mList;
        this.scene = scene;
    }

    private OnViewItemClickListener mListener;

    /**
     * Holders copy the listener when they are created, so holders built before this call keep the
     * old value.
     */
    public void setOnViewItemClickListener(OnViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(DaKaListViewHolder holder, int position, DaKaEntity item) {
        holder.dealItemView(item, position);
    }


    @Override
    public DaKaListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        // Always inflates the staggered layout whatever the view type, and passes that layout id
        // so the holder scales covers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daka_list_staggered, parent, false);
        return new DaKaListViewHolder(view, mContext, mListener, R.layout.item_daka_list_staggered,
                scene
        );
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

}
