/*
 * Wraps the caller's adapter in WrapAdapter, so the refresh header, added header views and footer
 * take positions around the items. mDataObserver forwards the caller's change notifications,
 * shifted by offset(). onTouchEvent turns finger movement at the top into header height through
 * ArrowRefreshHeader.onMove, and calls onRefresh when releaseAction reports a start.
 * onScrollStateChanged calls onLoadMore near the end. isLoadingData and isNoMore gate load-more:
 * startLoadMore sets the first, and loadMoreComplete, loadMoreError, setNoMore and destroy clear
 * it, while a started refresh clears the second. applySpanLookup runs from both setAdapter and
 * setLayoutManager, so either may come first.
 */
package com.pribenex.base.view.recyclerview.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped: the
 * refresh header comes first, then the views from addHeaderView, then the items, then the
 * load-more footer; notifications of the given adapter are passed on with that offset. Pulling
 * down at the top drags the header (distance / dragRate); releasing it past its height calls
 * LoadingListener.onRefresh. When the list settles with its last item within
 * limitNumberToCallLoadMore of the end, onLoadMore is called (unless loading, refreshing or no
 * more).
 */
public class XRecyclerView extends RecyclerView {
    /**
     * View types reserved for the decorations. Added header views take consecutive types from
     * HEADER_INIT_INDEX; for example, header views at positions 1 and 2 get 10002 and 10003, and
     * onCreateViewHolder maps these back to list indexes 0 and 1.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    /**
     * The lookup that applySpanLookup last installed, kept so that a later call sees it already on
     * the grid and doesn't wrap it again.
     */
    private GridLayoutManager.SpanSizeLookup mSpanLookup;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float mDragRate = 3;
    private int limitNumberToCallLoadMore = 1;
    /**
     * -1 means no last finger Y. onTouchEvent then takes the next event's Y, so a move without a
     * seen down gives a delta of 0.
     */
    private float mLastY = -1;

    /**
     * Turns the caller adapter's notifications into wrapped positions by adding offset(); a full
     * change becomes a full change of the wrapper.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mWrapAdapter != null) mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mWrapAdapter == null) return;
            int offset = mWrapAdapter.offset();
            // Each moved item is notified on its own, shifted by offset() and by its index within
            // the block.
            for (int i = 0; i < itemCount; i++) {
                mWrapAdapter.notifyItemMoved(fromPosition + offset + i, toPosition + offset + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        // The footer works as a retry button only while it shows the error hint; clicks in other
        // states do nothing.
        mFootView.setOnClickListener(v -> {
            if (mFootView.getState() == LoadingMoreFooter.STATE_ERROR) startLoadMore();
        });
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // Unchanged values return early. A real change adds or removes the footer position, so the
        // whole wrapped list is notified again, and turning load-more off also hides the footer.
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * Pull distance is the finger distance divided by this rate (3 by default).
     */
    public void setDragRate(float rate) {
        // Zero or negative rates are ignored and the old rate is kept.
        if (rate > 0) mDragRate = rate;
    }

    /**
     * Spinner style of the header; this header has a single spinner, so any style shows it.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Spinner style of the footer; this footer has a single spinner, so any style shows it.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * Load more starts when the last visible item is within this many items of the end.
     */
    public void setLimitNumberToCallLoadMore(int limit) {
        // Negative limits become 0, which starts loading only once the last position, the footer,
        // is visible.
        limitNumberToCallLoadMore = Math.max(0, limit);
    }

    public void setFootViewPaddingBottom(int paddingBottom) {
        mFootView.setPadding(mFootView.getPaddingLeft(), mFootView.getPaddingTop(), mFootView.getPaddingRight(), paddingBottom);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A new header view shifts every item position by one, so the whole wrapped list is
        // notified again.
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    public void setNoMore(boolean noMore) {
        // Also clears the loading flag, so this call alone can end a load. With noMore, the footer
        // shows the no-more hint, and load-more stops until a refresh or setNoMore(false).
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // Keeps an earlier no-more state on screen rather than hiding the footer.
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreError() {
        isLoadingData = false;
        // The footer then responds to a tap by calling startLoadMore again.
        mFootView.setState(LoadingMoreFooter.STATE_ERROR);
    }

    /**
     * Shows the header's done text for its done time, then folds it.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    /**
     * Folds the header at once without the done text.
     */
    public void refreshReset() {
        mRefreshHeader.reset();
    }

    public void refreshError() {
        mRefreshHeader.refreshError();
    }

    /**
     * Drops pending header animations; the list stays usable (it is called on every detach).
     */
    public void destroy() {
        mRefreshHeader.destroy();
        // Forgets a load in flight and hides its spinner, so a later scroll can start loading
        // again.
        isLoadingData = false;
        if (mFootView.getState() == LoadingMoreFooter.STATE_LOADING) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Removes the observer from the old caller adapter before the new one replaces it.
        // unregisterAdapterDataObserver throws IllegalStateException for an observer that was
        // never registered, and that is ignored here.
        if (mWrapAdapter != null) {
            try {
                mWrapAdapter.mAdapter.unregisterAdapterDataObserver(mDataObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // Forwarding starts only after super.setAdapter has put the wrapper in place.
        adapter.registerAdapterDataObserver(mDataObserver);
        // Covers a GridLayoutManager set before any adapter existed, when applySpanLookup returned
        // early.
        applySpanLookup(getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanLookup(layout);
    }

    private void applySpanLookup(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager) || mWrapAdapter == null) return;
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
        // Returns when our own lookup is already installed. That lookup reads mWrapAdapter on
        // every call, so it keeps working after a new adapter is set.
        if (inner == mSpanLookup) return;
        grid.setSpanSizeLookup(mSpanLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mWrapAdapter == null) return 1;
                // Decorations fill a whole row. Items use the grid's earlier lookup with caller
                // positions, or span 1 when that lookup was the default one.
                if (mWrapAdapter.isDecoration(position)) return grid.getSpanCount();
                return inner instanceof GridLayoutManager.DefaultSpanSizeLookup ? 1
                        : inner.getSpanSize(position - mWrapAdapter.offset());
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more runs only when scrolling has stopped, a listener exists, load-more is on, no
        // load is running, more data remains, an adapter is set and the header isn't refreshing.
        // Layout managers other than linear, grid and staggered return below.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || mWrapAdapter == null
                || mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = -1;
            // Staggered grids report one last position per span; the largest is used, or -1 when
            // none is given.
            for (int p : into) lastVisible = Math.max(lastVisible, p);
        } else {
            return;
        }
        int itemCount = mWrapAdapter.getItemCount();
        int contentCount = mWrapAdapter.mAdapter.getItemCount();
        // Example: 20 items, one added header view and the footer give an itemCount of 23, with
        // items at positions 2 to 21. With a limit of 1, loading starts once position 21 or later
        // is visible. An empty caller adapter never starts loading.
        if (contentCount > 0 && lastVisible >= itemCount - 1 - limitNumberToCallLoadMore) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        if (mLoadingListener == null) return;
        // The flag stays set until loadMoreComplete, loadMoreError, setNoMore or destroy clears
        // it, so later idle scrolls skip loading.
        isLoadingData = true;
        mFootView.setState(LoadingMoreFooter.STATE_LOADING);
        mLoadingListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    // The finger distance is divided by mDragRate: a 90 px pull at the default
                    // rate of 3 grows the header by 30 px.
                    mRefreshHeader.onMove(deltaY / mDragRate);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // While the header is open and not yet refreshing, the move skips
                        // super.onTouchEvent, so the list does not also scroll under the finger.
                        return false;
                    }
                }
                break;
            // Every action other than down and move, including up and cancel, ends the gesture:
            // the last Y is cleared and the header is released.
            default:
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction()) {
                    if (mLoadingListener != null) {
                        // A started refresh clears the no-more state, so load-more can run again
                        // for the new data.
                        isNoMore = false;
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The list counts as at the top when the header has a parent and the list can't scroll up
        // any further, or when the header already shows some height, so a drag keeps working while
        // the header shrinks.
        return mRefreshHeader.getParent() != null && !canScrollVertically(-1) || mRefreshHeader.getVisibleHeight() > 0;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Mirrors the caller's stable-id setting. It is set here, before super.setAdapter
            // registers an observer, because setHasStableIds throws once an adapter has observers.
            setHasStableIds(adapter.hasStableIds());
        }

        /**
         * Positions before the first item: the refresh header and the added header views.
         */
        int offset() {
            // For example, two added header views give 3, so caller position 0 sits at wrapped
            // position 3.
            return 1 + mHeaderViews.size();
        }

        boolean isDecoration(int position) {
            // The last position counts as a decoration only while load-more is on; otherwise it is
            // a caller item.
            return position < offset() || (loadingMoreEnabled && position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            // The footer slot is counted whenever load-more is enabled, even while the footer
            // itself is hidden.
            return offset() + mAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position < offset()) return HEADER_INIT_INDEX + position - 1;
            int inner = position - offset();
            if (inner < mAdapter.getItemCount()) return mAdapter.getItemViewType(inner);
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - offset();
            if (position >= offset() && inner < mAdapter.getItemCount()) return mAdapter.getItemId(inner);
            // Decoration positions get an id made from their position, Long.MIN_VALUE plus
            // position; the refresh header, for example, gets Long.MIN_VALUE.
            return Long.MIN_VALUE + position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The header, the footer and the added header views are single shared views, so any
            // old parent is removed before they go into a new holder, because adding a view that
            // still has a parent throws.
            if (viewType == TYPE_REFRESH_HEADER) return new SimpleViewHolder(detach(mRefreshHeader));
            if (viewType == TYPE_FOOTER) return new SimpleViewHolder(detach(mFootView));
            int headerIndex = viewType - HEADER_INIT_INDEX;
            if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
                return new SimpleViewHolder(detach(mHeaderViews.get(headerIndex)));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int inner = position - offset();
            // Decorations have nothing to bind; only caller items are bound, with the position
            // shifted back by offset().
            if (position >= offset() && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int inner = position - offset();
            if (position >= offset() && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // Decoration holders span every column in a staggered grid.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            // Attach, detach and recycle events for decoration holders are not passed to the
            // caller adapter; its own holders are.
            if (!(holder instanceof SimpleViewHolder)) mAdapter.onViewDetachedFromWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) mAdapter.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
