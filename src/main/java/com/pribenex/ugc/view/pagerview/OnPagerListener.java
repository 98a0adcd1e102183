package com.pribenex.ugc.view.pagerview;

/**
 * Page events of a {@link PagerLayoutManager} list, where every item fills the list.
 */
public interface OnPagerListener {

    /**
     * The first page has been laid out.
     */
    void onInitComplete();

    /**
     * A page left the screen. isNext is true when the list moved on to the following page (the
     * released page was before it), false when it moved back.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * A page settled on screen; isBottom is true for the last page of the list.
     */
    void onPageSelected(int position, boolean isBottom);
}
