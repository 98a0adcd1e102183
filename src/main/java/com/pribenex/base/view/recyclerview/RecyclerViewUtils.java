/*
 * Reports whether a vertical list is at its end, first by asking the view whether it can scroll
 * further down and otherwise by comparing the linear layout manager's visible children and
 * positions.
 */
package com.pribenex.base.view.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.base.view.recyclerview.xrecyclerview.XRecyclerView;

public class RecyclerViewUtils {

    /**
     * 是否滚动到底
     */
    public static boolean isScrollToBottom(RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1)) {
            return true;
        }
        LinearLayoutManager linearLayoutManage = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManage == null) {
            return false;
        }
        boolean isRefreshFeatureViewEnable = recyclerView instanceof XRecyclerView;
        int lastVisibleItemPos = linearLayoutManage.findLastVisibleItemPosition();
        int visibleItemCount = linearLayoutManage.getChildCount();
        int totalItemCount = linearLayoutManage.getItemCount();
        // For an XRecyclerView both bounds rise by one: with 10 items it needs at least 11 visible
        // children and a last visible position of 10 or more.
        return visibleItemCount >= totalItemCount + (isRefreshFeatureViewEnable ? 1 : 0)
                && lastVisibleItemPos >= totalItemCount - 1 + (isRefreshFeatureViewEnable ? 1 : 0);
    }

}
