/*
 * Extends PagerSnapHelper to remember the RecyclerView it is attached to, so callers can later
 * smooth-scroll that list to a chosen page using the helper's own snapping scroller.
 */
package com.pribenex.mvp.view.story.component;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyPagerSnapHelper extends PagerSnapHelper {
    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Re-attaching to the same list keeps the stored reference; a different list replaces it.
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;

    }

    /**
     * 设置指定位置，外部调用
     */
    public boolean setPagerPosition(int position) {
        // Reads the list stored by attachToRecyclerView, so attaching must come first.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        // NO_POSITION (-1) is rejected and nothing scrolls.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        // True means the smooth scroll has started, not that it reached the page.
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

}
