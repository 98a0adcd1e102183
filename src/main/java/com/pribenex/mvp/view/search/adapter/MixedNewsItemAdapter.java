package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The news cards of a mixed-news row, side by side: first cover and title. A tap hands the news
 * item and its position to the listener.
 */
public class MixedNewsItemAdapter extends RecyclerView.Adapter<MixedNewsItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EncyclopediasEntity doc, int position);
    }

    private final List<EncyclopediasEntity> mList;
    private OnItemClickListener mListener;

    /**
     * The docs list is kept by reference; a null list shows nothing.
     */
    public MixedNewsItemAdapter(List<EncyclopediasEntity> docs) {
        this.mList = docs;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zhuti, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EncyclopediasEntity doc = mList.get(position);
        Context context = holder.itemView.getContext();
        String cover = StrNumUtil.notEmptyList(doc.cover_url) ? doc.cover_url.get(0) : null;
        RxImageUtils.loadImage(context, cover, holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(doc.title);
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
                    int position = (Integer) v.getTag();
                    mListener.onItemClick(mList.get(position), position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
