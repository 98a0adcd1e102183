package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.view.main.adapter.ShopListAdapter;
import com.pribenex.utils.cgyutils.CommonAdapterListener;

import java.util.List;

/**
 * All goods of a scenic spot, one row each (cover, title, price, former price, shop), as in the
 * live shop's list. A tap reports the row's position.
 */
public class SceneryGoodsListAdapter extends ShopListAdapter {

    /**
     * The list becomes the adapter's own list, the one its list view fills.
     */
    public SceneryGoodsListAdapter(List<GoodstEntity> list, CommonAdapterListener.IntListener listener) {
        super(list);
        if (listener != null) {
            setOnViewItemClickListener((v, position, l) -> listener.onClick(position));
        }
    }
}
