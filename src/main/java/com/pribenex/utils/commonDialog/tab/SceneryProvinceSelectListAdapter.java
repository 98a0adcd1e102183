/*
 * Binds SceneryProvinceEntity items into grid cells that show each province's short name and
 * highlight one selected cell. The adapter keeps the caller's list reference rather than a copy,
 * so callers change its contents and then call notifyDataSetChanged. A tap hands the row position
 * and its entity to AddressSelectListAdapterListener. The owner decides whether to move the
 * highlight by calling setSelectedPosition.
 */
package com.pribenex.utils.commonDialog.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.home.SceneryProvinceEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SceneryProvinceSelectListAdapter extends RecyclerView.Adapter<SceneryProvinceSelectListAdapter.InterestItemHolder> {
    private final Context context;
    private final List<SceneryProvinceEntity> dataList;
    private AddressSelectListAdapterListener adapterListener;
    /**
     * This is the index of the highlighted row. Values outside 0 to size-1, such as -1, leave
     * every row unhighlighted.
     */
    private int selectedPosition;


    public SceneryProvinceSelectListAdapter(Context context, List<SceneryProvinceEntity> datas, int defaultSelectedPosition) {
        this.dataList = datas;
        this.context = context;
        this.selectedPosition = defaultSelectedPosition;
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

    /**
     * Returns this so construction and listener wiring fit in one expression. It must be set
     * before any cell is tapped, because onClick calls it directly.
     */
    public SceneryProvinceSelectListAdapter setAdapterListener(AddressSelectListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    /**
     * Only stores the index; no row is redrawn until the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(InterestItemHolder holder, final int position) {
        String provinceSimpleName = dataList.get(position).getProvinceSimpleName();
        holder.nameTv.setText(provinceSimpleName);
        // The listener captures the bound position but reads the entity from the list at tap time.
        // The two match because the owners rebind all rows after changing the list.
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterListener.onListItemClick(position, dataList.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Holders are recycled, so both branches set the colour and the background. Otherwise a
        // cell could keep the selected style of an earlier row.
        if (position == selectedPosition) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_text_color_20));
        } else {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_white_trans10_20));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever rows move.
        return position;
    }

    public interface AddressSelectListAdapterListener {
        void onListItemClick(int position, SceneryProvinceEntity entity);
    }

}
