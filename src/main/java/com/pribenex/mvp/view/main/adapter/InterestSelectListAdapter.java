package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.InterestInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Grid of interest tags for the interest picker. A tag with select status 1 is shown as chosen;
 * a tap hands the tag and its position to the listener, which changes the status and notifies.
 */
public class InterestSelectListAdapter extends RecyclerView.Adapter<InterestSelectListAdapter.InterestItemHolder> {
    private final Context context;
    private final List<InterestInfoBean> dataList;
    private InterestSelectListAdapterListener adapterListener;

    /**
     * The caller's list is kept by reference; the picker changes its items and then notifies.
     */
    public InterestSelectListAdapter(Context context, List<InterestInfoBean> datas) {
        this.context = context;
        this.dataList = datas;
    }

    public static class InterestItemHolder extends RecyclerView.ViewHolder {
        View bgLayout;
        TextView nameTv;

        public InterestItemHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.item_tag_select_list_name);
            bgLayout = view.findViewById(R.id.item_tag_select_layout);
        }
    }

    @Override
    public InterestItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_select_list, parent, false);
        return new InterestItemHolder(view);
    }

    public InterestSelectListAdapter setAdapterListener(InterestSelectListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(InterestItemHolder holder, final int position) {
        InterestInfoBean bean = dataList.get(position);
        holder.nameTv.setText(bean.getTag_name());
        holder.bgLayout.setOnClickListener(view -> {
            if (adapterListener != null) {
                adapterListener.onListItemClick(position, dataList.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Colour and background are set on every bind, since recycled holders keep the old look.
        boolean selected = bean.getVMSelectStatus() == 1;
        holder.bgLayout.setSelected(selected);
        if (selected) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_text_color_20));
        } else {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_white_trans10_20));
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface InterestSelectListAdapterListener {
        void onListItemClick(int position, InterestInfoBean bean);
    }
}
