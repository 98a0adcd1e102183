/*
 * Shows one row per explore column: the name, the description and a "全部" link above a sideways
 * list of the column's articles. Each bind builds a new horizontal layout manager and a new inner
 * adapter for the row's articles. Article taps go to
 * ExploreListViewHolder.dealOnViewItemClickListener with the column and its articles. Taps on the
 * title row or the link go to one shared listener, which reads the column position from the view
 * tag set in convert.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore columns, one row each: the column name and description above a sideways list of the
 * column's articles. A tap on an article opens it; a tap on the title row or on "全部" reports
 * the column's position to the listener.
 */
public class HomeExploreColumnAdapter extends RxDataListAdapter<ExploreColumnEntity, HomeExploreColumnAdapter.ViewHolder> {

    /**
     * May be null; column taps are then only tracked.
     */
    private final OnViewItemClickListener mListener;

    /**
     * data becomes the adapter's list itself, the one the list view fills.
     */
    public HomeExploreColumnAdapter(List<ExploreColumnEntity> data, OnViewItemClickListener listener) {
        super(data);
        this.mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_home_live_gather_wrap;
    }

    @Override
    protected void convert(ViewHolder holder, int position, ExploreColumnEntity item) {
        // A null item returns early, leaving a recycled holder with the previous column's texts,
        // articles and tags.
        if (item == null) {
            return;
        }
        holder.tv_gather_name.setText(item.column_name);
        holder.tv_gather_sub_title.setText(StrNumUtil.getEmptyStr(item.column_desc, ""));
        // Text and visibility are set on every bind, so a recycled row always shows the link.
        holder.tv_scenery_more.setText("全部");
        holder.tv_scenery_more.setVisibility(View.VISIBLE);

        // A null article list becomes a new empty list, so the inner adapter and the click handler
        // share one non-null list.
        List<EncyclopediasEntity> docs = item.docs == null ? new ArrayList<>() : item.docs;
        // A new layout manager on every bind puts the inner list back at its start, so scroll
        // position is not kept across binds.
        holder.rv_gather_item.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        ExploreListAdapter docsAdapter = new ExploreListAdapter(docs, CommonAdapterUtil.explore_home);
        // pos is the article's index in docs, not the column position; the third lambda argument
        // is ignored.
        docsAdapter.setOnViewItemClickListener((v, pos, listener) ->
                ExploreListViewHolder.dealOnViewItemClickListener(mContext, CommonAdapterUtil.explore_home,
                        null, null, docs, item, docsAdapter, v, pos));
        holder.rv_gather_item.setAdapter(docsAdapter);

        // Both tags are reset on each bind, so the shared listener reports the row's current
        // position.
        holder.ll_gather_name.setTag(position);
        holder.tv_scenery_more.setTag(position);
    }

    /**
     * Not static, because the click listener needs the adapter's mListener.
     */
    class ViewHolder extends RxDataListAdapter.ViewHolder {
        View ll_gather_name;
        TextView tv_gather_name;
        TextView tv_gather_sub_title;
        TextView tv_scenery_more;
        RecyclerView rv_gather_item;

        ViewHolder(View itemView) {
            super(itemView);
            ll_gather_name = itemView.findViewById(R.id.ll_gather_name);
            tv_gather_name = itemView.findViewById(R.id.tv_gather_name);
            tv_gather_sub_title = itemView.findViewById(R.id.tv_gather_sub_title);
            tv_scenery_more = itemView.findViewById(R.id.tv_scenery_more);
            rv_gather_item = itemView.findViewById(R.id.rv_gather_item);
            // One listener serves both views; an untagged view or a missing listener still gets
            // tracked.
            View.OnClickListener columnClick = v -> {
                if (mListener != null && v.getTag() instanceof Integer) {
                    mListener.onItemClick(v, (Integer) v.getTag(), null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };
            ll_gather_name.setOnClickListener(columnClick);
            tv_scenery_more.setOnClickListener(columnClick);
        }
    }
}
