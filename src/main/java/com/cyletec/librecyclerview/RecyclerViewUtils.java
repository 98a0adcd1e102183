/*
 * Reports whether a vertical RecyclerView has reached its end: a list that can no longer scroll
 * down counts as at the bottom. Otherwise it compares the LinearLayoutManager's laid-out children
 * and last visible position with the adapter item count, allowing one extra slot when the view is
 * an XRecyclerView.
 */
package com.cyletec.librecyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.base.view.recyclerview.xrecyclerview.XRecyclerView;

public class RecyclerViewUtils {

    public static boolean isScrollToBottom(RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1)) {
            // not scrollable
            return true;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (null == linearLayoutManager) {
            return false;
        }

        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = linearLayoutManager.getChildCount();
        int dataItemCount = linearLayoutManager.getItemCount();
        int footerAndHeader = 1;
        if (!(recyclerView instanceof XRecyclerView)) {
            footerAndHeader = 0;
        }

        // With 10 items in a plain RecyclerView, this needs at least 10 laid-out children and last
        // visible position 9. In an XRecyclerView it needs 11 children and position 10.
        return totalItemCount >= dataItemCount + footerAndHeader &&
                lastVisibleItemPosition >= dataItemCount - 1 + footerAndHeader;
    }
}
