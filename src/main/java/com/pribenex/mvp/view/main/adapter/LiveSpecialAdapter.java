/*
 * Shows live specials as cover cards with a title, reusing CellAdapter for inflation, position
 * tagging and tap tracking. This subclass loads each card's cover and title on bind and forwards a
 * tapped card's position to an optional position listener. No selection state is kept.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Horizontal row of live specials (专题): a cover card with the special title. A tap reports
 * the card's position in the list.
 */
public class LiveSpecialAdapter extends CellAdapter<LiveSpecialEntity, LiveSpecialAdapter.ViewHolder> {

    /**
     * Null until setListener; taps before then are tracked by the base holder but not reported.
     */
    private CommonAdapterListener.IntListener mListener;

    /**
     * The list is kept by reference; callers change it and notify.
     */
    public LiveSpecialAdapter(Context context, List<LiveSpecialEntity> list) {
        // Every card inflates item_home_zhuti, which must contain the cell view the base holder
        // looks up.
        super(context, list, R.layout.item_home_zhuti);
    }

    /**
     * May be called at any time; the next tap uses whichever listener is set then.
     */
    public void setListener(CommonAdapterListener.IntListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, LiveSpecialEntity entity, int position) {
        // The default picture shows while the cover loads, and also if it fails.
        RxImageUtils.loadImage(mContext, entity.getCover_url(), holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(entity.getTitle());
    }

    /**
     * Reports only; unlike the music list, nothing is selected or redrawn.
     */
    @Override
    protected void onCellClick(int position) {
        if (mListener != null) {
            mListener.onClick(position);
        }
    }

    class ViewHolder extends CellHolder {
        ImageView iv;
        TextView tv_name;

        ViewHolder(View itemView) {
            // Passing the adapter lets the base holder route a cell tap to onCellClick with the
            // tagged position.
            super(itemView, LiveSpecialAdapter.this);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
