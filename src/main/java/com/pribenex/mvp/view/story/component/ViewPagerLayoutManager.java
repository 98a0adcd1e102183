package com.pribenex.mvp.view.story.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Lays a RecyclerView out in a row (or column) that pages like a ViewPager: a fling or drag
 * settles on one item, which becomes the current page. Page changes, pages leaving the screen
 * and the first layout are reported to the OnViewPagerListener. setPagerPosition moves to a page
 * from code; the page is reported selected once the list has settled there (or at once when it
 * already is the current page).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final SnapHelper mSnapHelper;
    private RecyclerView mRecyclerView;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Positive while the list moves towards later pages.
     */
    private int mDrift;
    private int mCurrentPosition = RecyclerView.NO_POSITION;
    private boolean mInitReported;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSnapHelper = createSnapHelper();
    }

    /**
     * The snap helper that settles the list on one page.
     */
    protected SnapHelper createSnapHelper() {
        return new PagerSnapHelper();
    }

    protected SnapHelper getSnapHelper() {
        return mSnapHelper;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    /**
     * The current page, or NO_POSITION before the first one was selected.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (mRecyclerView != view) {
            mRecyclerView = view;
            mSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!mInitReported && getChildCount() > 0) {
            mInitReported = true;
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onInitComplete();
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mSnapHelper.findSnapView(this);
            if (snapView != null) {
                selectPage(getPosition(snapView));
            }
        }
    }

    /**
     * Makes position the current page and reports it if it changed.
     */
    private void selectPage(int position) {
        if (position == RecyclerView.NO_POSITION || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        if (mOnViewPagerListener != null) {
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    /**
     * Moves to the page at position. A page that is already the one settled on is reported
     * selected at once; otherwise when the move ends.
     */
    public void setPagerPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView != null && getPosition(snapView) == position) {
            if (position != mCurrentPosition) {
                selectPage(position);
            } else if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
            return;
        }
        scrollToPage(position);
    }

    /**
     * Starts the move to the page at position.
     */
    protected void scrollToPage(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            scrollToPositionWithOffset(position, 0);
        }
    }
}
