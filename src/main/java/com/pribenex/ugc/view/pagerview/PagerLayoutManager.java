/*
 * Turns scrolling into page events: the scroll overrides record the sign of the last drag,
 * onLayoutCompleted reports the first page once, the idle scroll state reads the page the snap
 * helper settled on, and a child-detach listener reports released pages using the recorded
 * direction. Attaching to a RecyclerView wires up the snap helper and that listener, and detaching
 * removes them. mCurrentPosition holds the first laid-out page until scrolling first goes idle on
 * a page, then the last settled page.
 */
package com.pribenex.ugc.view.pagerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that turns its RecyclerView into a pager: a PagerSnapHelper snaps each
 * fling or drag to one full item, and the page changes are reported to an
 * {@link OnPagerListener} (first page ready, page selected, page released).
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper;
    private OnPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Scroll distance of the last drag: positive when moving to later items.
     */
    private int mDrift;
    /**
     * Stays NO_POSITION until the first layout that has children.
     */
    private int mCurrentPosition = RecyclerView.NO_POSITION;
    /**
     * Never reset, so onInitComplete fires at most once per instance, even after reattaching or
     * changing data.
     */
    private boolean mInitReported;

    public PagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // A repeat attach to the same view returns here, so the child listener is not added twice.
        if (mRecyclerView == view) {
            return;
        }
        mRecyclerView = view;
        // The snap helper is attached only if the view has no fling listener yet, because
        // SnapHelper.attachToRecyclerView throws when one is already set.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // The listener is removed from whichever view detaches, but the snap helper and
        // mRecyclerView are cleared only for the tracked view.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        if (mRecyclerView == view) {
            mPagerSnapHelper.attachToRecyclerView(null);
            mRecyclerView = null;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!mInitReported && getChildCount() > 0) {
            mInitReported = true;
            // Prefers a fully visible item and falls back to the first partly visible one, e.g.
            // when an item is taller than the list.
            mCurrentPosition = findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION
                    ? findFirstCompletelyVisibleItemPosition() : findFirstVisibleItemPosition();
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onInitComplete();
            }
        }
    }

    /**
     * When scrolling stops, the item the snap helper settled on is the selected page.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mCurrentPosition = position;
            // isBottom example: with 5 items, settling on position 4 gives true.
            if (mOnViewPagerListener != null && getChildCount() >= 1) {
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps the requested delta, not the distance actually consumed; only its sign is read
        // later.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                /**
                 * A page that leaves the screen is released; the direction comes from the last
                 * scroll.
                 */
                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener == null) {
                        return;
                    }
                    int position = getPosition(view);
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Zero drift, as before any scroll, counts as forward. Example: dragging from
                    // page 2 to page 3 gives dy > 0, so page 2 detaching reports
                    // onPageRelease(true, 2).
                    mOnViewPagerListener.onPageRelease(mDrift >= 0, position);
                }
            };
}
