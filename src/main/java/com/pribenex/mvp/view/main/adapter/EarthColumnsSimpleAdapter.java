/*
 * Shows the same four column groups as header-only rows, each acting as one on/off switch stored
 * in the first element of the matching list of the shared ColumnsGroupBean. Binding reads that
 * element to set the radio image and the title's selected state. Tapping a header row toggles the
 * title, swaps the image and writes the new state back to the bean. No group has children, so the
 * child layout and child binding only satisfy the base adapter.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.pribenex.R;
import com.pribenex.mvp.model.ColumnsGroupBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @Description: 地球页栏目
 */
public class EarthColumnsSimpleAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Held by reference; header clicks write selection into its lists.
     */
    private ColumnsGroupBean mColumnsGroupBean;

    public EarthColumnsSimpleAdapter(Context context, ColumnsGroupBean columnsGroupBean) {
        super(context);
        this.mColumnsGroupBean = columnsGroupBean;
    }

    @Override
    public int getGroupCount() {
        return 4;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children in every group, so only headers are ever shown.
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_earth_cloums_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_earth_cloums_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ImageView imgSelect = (ImageView) holder.itemView.findViewById(R.id.item_earth_cloums_group_select_iv);
        // Stays false for a position outside 0..3; each branch reads element 0, so the matching
        // list needs at least one element.
        boolean isSelect = false;
        if (groupPosition == 0){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "直播");
            isSelect = mColumnsGroupBean.getLive().get(0).isSelect();
        }else if (groupPosition == 1){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "视频");
            isSelect = mColumnsGroupBean.getVideo().get(0).isSelect();
        }else if (groupPosition == 2){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "MAP");
            isSelect = mColumnsGroupBean.getFoot().get(0).isSelect();
        }else if (groupPosition == 3){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "发现");
            isSelect = mColumnsGroupBean.getDiscover().get(0).isSelect();
        }
        // The radio image and the title's selected state both come from the same flag, so they
        // start out in step.
        imgSelect.setImageResource(isSelect ? R.mipmap.earth_option_radio_checked : R.mipmap.earth_option_radio);
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.item_earth_cloums_group_name_tv);
        tvName.setSelected(isSelect);
        ViewGroup layout = (ViewGroup) holder.itemView.findViewById(R.id.item_earth_cloums_group_layout);
        // A new listener is set on every bind, so it always captures the current groupPosition and
        // the views of this holder.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a click the title's selected state is the source of truth and the image
                // and bean follow it: an unselected video header tapped once becomes selected,
                // shows the checked image and sets getVideo().get(0) to selected. The views are
                // updated directly, so no rebind is requested.
                tvName.setSelected(!tvName.isSelected());
                imgSelect.setImageResource(tvName.isSelected() ? R.mipmap.earth_option_radio_checked : R.mipmap.earth_option_radio);
                if (groupPosition == 0){
                    mColumnsGroupBean.getLive().get(0).setSelect(tvName.isSelected());
                }else if (groupPosition == 1){
                    mColumnsGroupBean.getVideo().get(0).setSelect(tvName.isSelected());
                }else if (groupPosition == 2){
                    mColumnsGroupBean.getFoot().get(0).setSelect(tvName.isSelected());
                }else if (groupPosition == 3){
                    mColumnsGroupBean.getDiscover().get(0).setSelect(tvName.isSelected());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
    }

}
