/*
 * Shows TopicsBean items in a layout whose id the caller supplies, and builds its holders in
 * userSelfOnCreateViewHolderMethod rather than from initViewHolderId. Each TopicListViewHolder
 * gets the context, the click listener and the layout id, and convert passes it the bean and
 * position through dealItemView.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

public class TopicListAdapter extends RxDataListAdapter<TopicsBean, TopicListViewHolder> {

    private OnViewItemClickListener mListener;
    private int layoutId;

    public TopicListAdapter(List<TopicsBean> list, int layoutId) {
        this.mList = list;
        this.layoutId = layoutId;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    // Unused: view holders are created in userSelfOnCreateViewHolderMethod
    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    protected void convert(TopicListViewHolder viewHolder, int position, TopicsBean topicsBean) {
        viewHolder.dealItemView(topicsBean,position);
    }

    @Override
    public TopicListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // The listener is given to each holder when it is created, so setOnViewItemClickListener
        // must be called before holders are built for them to report clicks.
        return new TopicListViewHolder(view,mContext,mListener, layoutId);
    }
}
