package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveHotTopicEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Horizontal row of hot live topics: a cover card with the topic title. A tap reports the card's
 * position in the list.
 */
public class LiveHotTopicAdapter extends RecyclerView.Adapter<LiveHotTopicAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LiveHotTopicEntity> mList;
    private CommonAdapterListener.IntListener mListener;

    /**
     * The list is kept by reference; callers change it and notify.
     */
    public LiveHotTopicAdapter(Context context, List<LiveHotTopicEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setListener(CommonAdapterListener.IntListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_zhuti, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveHotTopicEntity entity = mList.get(position);
        RxImageUtils.loadImage(mContext, entity.getCover_url(), holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(entity.getTitle());
        // The click handler reads the position of the last bind.
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;
        ImageView iv;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            cell.setOnClickListener(v -> {
                if (mListener != null && v.getTag() instanceof Integer) {
                    mListener.onClick((Integer) v.getTag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
