package com.pribenex.mvp.view.main.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.utils.DictionaryUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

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
        RxImageUtils.loadImage(mContext, item.getCover_url(), holder.iv_cover, R.mipmap.ic_default, true);
        holder.tv_goods_title.setText(item.getGoods_title());
        holder.tv_price.setText("\uffe5" + (item.getGoods_price() == null ? "" : item.getGoods_price()));
        if (TextUtils.isEmpty(item.getOrigin_price())) {
            holder.tv_old_price.setVisibility(View.GONE);
        } else {
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_old_price.setText("\uffe5" + item.getOrigin_price());
            holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        holder.tv_shop_source.setText(DictionaryUtils.getGoodsDictionaryStr(item.getGoods_platform()));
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
                    mListener.onItemClick(v, (Integer) v.getTag(), null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
