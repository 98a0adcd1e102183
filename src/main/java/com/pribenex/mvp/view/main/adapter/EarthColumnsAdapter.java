/*
 * Shows four fixed groups of selectable column chips in a grouped RecyclerView, each with a title
 * header, backed by the live, video, foot and discover lists of one shared ColumnsGroupBean. The
 * group position picks the list in both getChildrenCount and onBindChildViewHolder, so the two
 * mappings must keep the same order. Tapping a chip flips its select flag on the bean itself,
 * keeps the first child exclusive with the rest, and rebinds only that group, so the caller's bean
 * holds the user's choices afterwards.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.pribenex.R;
import com.pribenex.mvp.model.ColumnsChildBean;
import com.pribenex.mvp.model.ColumnsGroupBean;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 地球页栏目
 */
public class EarthColumnsAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Held by reference and changed by the chip click handlers, so whoever passed it in sees every
     * selection.
     */
    private ColumnsGroupBean mColumnsGroupBean;

    public EarthColumnsAdapter(Context context, ColumnsGroupBean columnsGroupBean) {
        super(context);
        this.mColumnsGroupBean = columnsGroupBean;
    }

    @Override
    public int getGroupCount() {
        // Fixed at four to match the four branches in the methods below; any other position would
        // find no list.
        return 4;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Starts as an empty list so a position outside 0..3 gives 0, and a null getter result
        // also gives 0; for example a null live list shows the live header with no chips.
        List<ColumnsChildBean> columnsChildBeans = new ArrayList<>();
        if (groupPosition == 0){
            columnsChildBeans = mColumnsGroupBean.getLive();
        }else if (groupPosition == 1){
            columnsChildBeans = mColumnsGroupBean.getVideo();
        }else if (groupPosition == 2){
            columnsChildBeans = mColumnsGroupBean.getFoot();
        }else if (groupPosition == 3){
            columnsChildBeans = mColumnsGroupBean.getDiscover();
        }
        return columnsChildBeans == null ? 0 : columnsChildBeans.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group keeps its header, even when its list is null or empty.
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
        // Never used, because hasFooter always returns false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_earth_cloums_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Titles follow the same position order as the list mapping in getChildrenCount.
        if (groupPosition == 0){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "直播");
        }else if (groupPosition == 1){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "视频");
        }else if (groupPosition == 2){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "MAP");
        }else if (groupPosition == 3){
            holder.setText(R.id.item_earth_cloums_group_name_tv, "发现");
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
        List<ColumnsChildBean> childBeanList = null;
        if (groupPosition == 0){
            childBeanList = mColumnsGroupBean.getLive();
        }else if (groupPosition == 1){
            childBeanList = mColumnsGroupBean.getVideo();
        }else if (groupPosition == 2){
            childBeanList = mColumnsGroupBean.getFoot();
        }else if (groupPosition == 3){
            childBeanList = mColumnsGroupBean.getDiscover();
        }
        // Copied into a final local so the click lambda can capture it.
        final List<ColumnsChildBean> finalChildBeanList = childBeanList;
        // Skips binding for a null or empty list; otherwise childPosition is expected to be in
        // range because getChildrenCount counted the same list.
        if (StrNumUtil.notEmptyList(finalChildBeanList)) {
            ColumnsChildBean childBean = finalChildBeanList.get(childPosition);
            tvName.setText(childBean.getColumn_ch());
            tvName.setSelected(childBean.isSelect());
            tvName.setOnClickListener(view -> {
                // Toggles first, then applies exclusivity from the new state: with three chips and
                // chip 2 selected, tapping chip 0 selects it and clears chips 1 and 2, and tapping
                // chip 1 next selects it and clears chip 0. Deselecting changes no other chip, so
                // all chips can end up unselected.
                childBean.setSelect(!childBean.isSelect());
                // The first item ("all") is exclusive with the others
                if (childPosition == 0){
                    if (childBean.isSelect()){
                        for (int i = 1; i < finalChildBeanList.size(); i++) {
                            finalChildBeanList.get(i).setSelect(false);
                        }
                    }
                }else if (childBean.isSelect()){
                    finalChildBeanList.get(0).setSelect(false);
                }
                // Rebinds the whole group so sibling chips cleared by the exclusivity rule redraw
                // their selected state.
                notifyChildrenChanged(groupPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
