/*
 * A CellAdapter over SceneryEntity items. The layout id is passed to the base class, and holders
 * come from createHolder. bind fills the cover, name, address and formatted distance. onCellClick
 * hands the entity at the clicked position to the listener.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.pribenex.R;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.view.main.adapter.CellAdapter;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Scenic spots near the one shown (周边景区), side by side: cover, name, place and distance. A tap
 * hands the spot to the listener.
 */
public class SceneryNearbyAdapter extends CellAdapter<SceneryEntity, SceneryNearbyAdapter.ViewHolder> {

    /**
     * May be null; clicks are then ignored.
     */
    private final CommonAdapterListener.BeanListener<SceneryEntity> mListener;

    public SceneryNearbyAdapter(Context context, List<SceneryEntity> list, CommonAdapterListener.BeanListener<SceneryEntity> listener) {
        super(context, list, R.layout.item_home_scenery_vr);
        this.mListener = listener;
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, SceneryEntity entity, int position) {
        // The "more" cell of the layout is not used here.
        if (holder.item_more_view != null) {
            holder.item_more_view.setVisibility(View.GONE);
        }
        // Visibility is set on every bind, so a recycled holder shows its content whatever state
        // it was left in.
        holder.cell_nested.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, entity.cover_url, holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(entity.landscape_name);
        holder.tv_position.setText(entity.getShow_address());
        holder.tv_distance.setText(entity.getFormatDistance(false));
    }

    @Override
    protected void onCellClick(int position) {
        if (mListener != null) {
            // The entity is read from mList at click time, using the position the base class
            // passes in.
            mListener.onClick(mList.get(position));
        }
    }

    class ViewHolder extends CellHolder {
        View cell_nested;
        View item_more_view;
        ImageView iv;
        TextView tv_name;
        TextView tv_position;
        TextView tv_distance;

        ViewHolder(View itemView) {
            // Of these views, only item_more_view is treated as optional in bind. The others must
            // exist in the layout, or bind fails on them.
            super(itemView, SceneryNearbyAdapter.this);
            cell_nested = itemView.findViewById(R.id.cell_nested);
            item_more_view = itemView.findViewById(R.id.item_more_view);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_distance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
