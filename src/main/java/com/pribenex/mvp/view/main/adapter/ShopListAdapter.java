package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

/**
 * The other goods of a live room's shop: cover, title, price, former price (struck through) and
 * the shop platform. A tap on a row reports the row and its position.
 */
public class ShopListAdapter extends RxDataListAdapter<GoodstEntity, ShopListAdapter.ViewHolder> {

    private OnViewItemClickListener mListener;

    /**
     * data becomes the adapter's list itself, so the page and the list view fill the same list.
     */
    public ShopListAdapter(List<GoodstEntity> data) {
        super(data);
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_goods;
    }

    @Override
    protected void convert(ViewHolder holder, int position, GoodstEntity item) {
        if (item == null) {
            return;
        }
        holder.bind(mContext, item, position);
    }

    class ViewHolder extends GoodsViewHolder {
        ViewHolder(View itemView) {
            super(itemView, (v, position, listener) -> {
                if (mListener != null) {
                    mListener.onItemClick(v, position, listener);
                }
            });
        }
    }
}
