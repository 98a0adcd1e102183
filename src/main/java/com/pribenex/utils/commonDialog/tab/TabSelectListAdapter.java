/*
 * Binds a list of strings into grid cells with one highlighted cell, as used by
 * MoreTabSelectDialogFragment. The adapter keeps the caller's list reference, so the owner edits
 * that list and then calls notifyDataSetChanged. Taps reach TabSelectListAdapterListener with the
 * row position. The highlight moves only when the owner calls setSelectedPosition and rebinds.
 */
package com.pribenex.utils.commonDialog.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TabSelectListAdapter extends RecyclerView.Adapter<TabSelectListAdapter.InterestItemHolder> {
    private final Context context;
    private final List<String> dataList;
    private TabSelectListAdapterListener adapterListener;
    /**
     * A row is highlighted only when its index equals this value, so -1 or an index past the end
     * highlights nothing.
     */
    private int selectedPosition;


    public TabSelectListAdapter(Context context, List<String> datas, int defaultSelectedPosition) {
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
     * Returns this so it can be chained with the constructor. It must be set before a cell is
     * tapped, because onClick calls it directly.
     */
    public TabSelectListAdapter setAdapterListener(TabSelectListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(InterestItemHolder holder, final int position) {
        holder.nameTv.setText(dataList.get(position));
        holder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position identifies the tapped item. The string argument is always
                // empty, so listeners look up the text themselves.
                adapterListener.onListItemClick(position, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Both branches set the colour and the background because recycled holders would otherwise
        // keep another row's style. For example, with selectedPosition 2 only the third cell gets
        // white text.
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
        // Ids are positions, so they do not stay the same across list changes.
        return position;
    }

    public interface TabSelectListAdapterListener {
        void onListItemClick(int position, String entity);
    }

}
