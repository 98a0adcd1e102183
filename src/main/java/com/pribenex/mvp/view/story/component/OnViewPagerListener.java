package com.pribenex.mvp.view.story.component;

/**
 * Page events of a RecyclerView laid out as a pager (ViewPagerLayoutManager).
 */
public interface OnViewPagerListener {

    /**
     * The first pages have been laid out.
     */
    void onInitComplete();

    /**
     * The page at position left the screen; isNext when the list moved on to later pages.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The page at position is now the current page; isBottom when it is the last one.
     */
    void onPageSelected(int position, boolean isBottom);
}
