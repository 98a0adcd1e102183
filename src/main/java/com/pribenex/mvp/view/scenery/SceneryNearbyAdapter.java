package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Scenic spots near the one shown (周边景区), side by side: cover, name, place and distance. A tap
 * hands the spot to the listener.
 */
public class SceneryNearbyAdapter extends RecyclerView.Adapter<SceneryNearbyAdapter.ViewHolder> {

    private final Context mContext;
    private final List<SceneryEntity> mList;
    private final CommonAdapterListener.BeanListener<SceneryEntity> mListener;

    public SceneryNearbyAdapter(Context context, List<SceneryEntity> list, CommonAdapterListener.BeanListener<SceneryEntity> listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_scenery_vr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SceneryEntity entity = mList.get(position);
        // The "more" cell of the layout is not used here.
        if (holder.item_more_view != null) {
            holder.item_more_view.setVisibility(View.GONE);
        }
        holder.cell_nested.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, entity.cover_url, holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(entity.landscape_name);
        holder.tv_position.setText(entity.getShow_address());
        holder.tv_distance.setText(entity.getFormatDistance(false));
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;
        View cell_nested;
        View item_more_view;
        ImageView iv;
        TextView tv_name;
        TextView tv_position;
        TextView tv_distance;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            cell_nested = itemView.findViewById(R.id.cell_nested);
            item_more_view = itemView.findViewById(R.id.item_more_view);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            cell.setOnClickListener(v -> {
                if (mListener != null && v.getTag() instanceof Integer) {
                    mListener.onClick(mList.get((Integer) v.getTag()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
