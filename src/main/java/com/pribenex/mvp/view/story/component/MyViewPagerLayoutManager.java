package com.pribenex.mvp.view.story.component;

import android.content.Context;

import androidx.recyclerview.widget.SnapHelper;

/**
 * The pager layout of a map story's gallery of places. It pages like ViewPagerLayoutManager, but
 * a move made from code (a place tapped on the globe or picked in the place's photos) goes
 * through the snap helper's own scroller (MyPagerSnapHelper), so it ends exactly on the page,
 * which is then reported selected.
 */
public class MyViewPagerLayoutManager extends ViewPagerLayoutManager {

    public MyViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public MyViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected SnapHelper createSnapHelper() {
        return new MyPagerSnapHelper();
    }

    @Override
    protected void scrollToPage(int position) {
        if (getRecyclerView() == null || !((MyPagerSnapHelper) getSnapHelper()).setPagerPosition(position)) {
            scrollToPositionWithOffset(position, 0);
        }
    }
}
