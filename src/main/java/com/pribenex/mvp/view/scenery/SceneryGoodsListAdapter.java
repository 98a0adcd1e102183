package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

/**
 * All goods of a scenic spot, one row each (cover, title, price, former price, shop). A tap
 * reports the row's position.
 */
public class SceneryGoodsListAdapter extends RxDataListAdapter<GoodstEntity, SceneryGoodsListAdapter.ViewHolder> {

    private final CommonAdapterListener.IntListener mListener;

    /**
     * The list becomes the adapter's own list, the one its list view fills.
     */
    public SceneryGoodsListAdapter(List<GoodstEntity> list, CommonAdapterListener.IntListener listener) {
        super(list);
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
        SceneryGoodsAdapter.bindGoods(mContext, item, holder.iv_cover, holder.tv_goods_title, holder.tv_price,
                holder.tv_old_price, holder.tv_shop_source);
        holder.cell.setTag(position);
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        View cell;
        ImageView iv_cover;
        TextView tv_goods_title;
        TextView tv_price;
        TextView tv_old_price;
        TextView tv_shop_source;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            tv_shop_source = itemView.findViewById(R.id.tv_shop_source);
            cell.setOnClickListener(v -> {
                if (mListener != null && v.getTag() instanceof Integer) {
                    mListener.onClick((Integer) v.getTag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
