package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.utils.DictionaryUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The goods of a scenic spot in its panel header, side by side (the panel gives at most three):
 * cover, title, price, former price and shop. A tap reports the position.
 */
public class SceneryGoodsAdapter extends RecyclerView.Adapter<SceneryGoodsAdapter.ViewHolder> {

    private final Context mContext;
    private final List<GoodstEntity> mList;
    private final CommonAdapterListener.IntListener mListener;

    public SceneryGoodsAdapter(Context context, List<GoodstEntity> list, CommonAdapterListener.IntListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        // Side by side, each card takes the width of its content.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindGoods(mContext, mList.get(position), holder.iv_cover, holder.tv_goods_title, holder.tv_price,
                holder.tv_old_price, holder.tv_shop_source);
        holder.cell.setTag(position);
    }

    /**
     * Fills one goods card; shared by the scenery goods lists.
     */
    static void bindGoods(Context context, GoodstEntity item, ImageView cover, TextView title, TextView price,
                          TextView oldPrice, TextView source) {
        RxImageUtils.loadImage(context, item.getCover_url(), cover, R.mipmap.ic_default, true);
        title.setText(item.getGoods_title());
        price.setText("\uffe5" + (item.getGoods_price() == null ? "" : item.getGoods_price()));
        if (TextUtils.isEmpty(item.getOrigin_price())) {
            oldPrice.setVisibility(View.GONE);
        } else {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("\uffe5" + item.getOrigin_price());
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        source.setText(DictionaryUtils.getGoodsDictionaryStr(item.getGoods_platform()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
