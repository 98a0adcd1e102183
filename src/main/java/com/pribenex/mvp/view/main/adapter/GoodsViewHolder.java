/*
 * Fills a goods card from one entity and turns a tap on its cell into a position report. The
 * report goes either to an item listener or, through the second constructor, to a listener that
 * takes only the position. The position comes from the cell's tag, which only bind sets. A tap
 * before the first bind is tracked but not reported.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;
import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.utils.DictionaryUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * A goods card (item_goods) of the live shop's and the scenic spot's goods lists: cover, title,
 * price, former price (struck through) and the shop platform. The cell is tagged with the
 * position of its last bind; a tap hands the cell and that position to the listener.
 */
public class GoodsViewHolder extends RxDataListAdapter.ViewHolder {
    View cell;
    ImageView iv_cover;
    TextView tv_goods_title;
    TextView tv_price;
    TextView tv_old_price;
    TextView tv_shop_source;

    /**
     * The listener is called without a null check, so it must not be null here; pass a null
     * IntListener to the other constructor instead.
     */
    public GoodsViewHolder(View itemView, OnViewItemClickListener listener) {
        super(itemView);
        cell = itemView.findViewById(R.id.cell);
        iv_cover = itemView.findViewById(R.id.iv_cover);
        tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_old_price = itemView.findViewById(R.id.tv_old_price);
        tv_shop_source = itemView.findViewById(R.id.tv_shop_source);
        cell.setOnClickListener(v -> {
            // Before the first bind the tag is not an Integer, so the tap is only tracked.
            if (v.getTag() instanceof Integer) {
                listener.onItemClick(v, (Integer) v.getTag(), null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Adapts a position-only listener. A null listener is allowed, and taps are then dropped. The
     * view and the third argument are ignored.
     */
    public GoodsViewHolder(View itemView, CommonAdapterListener.IntListener listener) {
        this(itemView, (v, position, l) -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    public void bind(Context context, GoodstEntity item, int position) {
        RxImageUtils.loadImage(context, item.getCover_url(), iv_cover, R.mipmap.ic_default, true);
        tv_goods_title.setText(item.getGoods_title());
        // A null price leaves only the currency sign; for example, price "29.9" shows as "￥29.9".
        tv_price.setText("\uffe5" + (item.getGoods_price() == null ? "" : item.getGoods_price()));
        // A null or empty former price hides the line, so a recycled card does not keep the
        // previous goods' price.
        if (TextUtils.isEmpty(item.getOrigin_price())) {
            tv_old_price.setVisibility(View.GONE);
        } else {
            tv_old_price.setVisibility(View.VISIBLE);
            tv_old_price.setText("\uffe5" + item.getOrigin_price());
            // setFlags replaces every paint flag with strike-through and anti-alias, clearing any
            // other flag set on this paint.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        tv_shop_source.setText(DictionaryUtils.getGoodsDictionaryStr(item.getGoods_platform()));
        // Re-tagged on every bind, so a recycled card reports its current position and not an old
        // one.
        cell.setTag(position);
    }
}
