package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.view.main.adapter.GoodsViewHolder;
import com.pribenex.utils.cgyutils.CommonAdapterListener;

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
        holder.bind(mContext, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends GoodsViewHolder {
        ViewHolder(View itemView) {
            super(itemView, mListener);
        }
    }
}
