/*
 * Wraps an XRecyclerView and a DataLoadingView in one layout, so a list screen can switch between
 * its rows and a full-area loading, empty or error state. Callers supply runnables for refresh and
 * load-more. The recycler's pull gestures and the loading view's retry card run them, and the
 * caller later reports the outcome through onRefreshComplete, onRefreshError, onLoadMoreComplete
 * or onLoadMoreError. Those methods read the adapter's item count to decide where the result goes:
 * into the placeholder when there are no rows, or into the recycler's header and footer when rows
 * exist. setAdapter must come first, because every outcome method returns early while the adapter
 * is null.
 */
package com.pribenex.base.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.earthonline.libbase.R;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.view.recyclerview.xrecyclerview.ArrowRefreshHeader;
import com.pribenex.base.view.recyclerview.xrecyclerview.LoadingMoreFooter;
import com.pribenex.base.view.recyclerview.xrecyclerview.XRecyclerView;

public class DataListView extends RelativeLayout implements XRecyclerView.LoadingListener {
    /**
     * Set only through setAdapter. While it is null, the refresh wrapper and every outcome method
     * return without doing anything.
     */
    protected RecyclerView.Adapter mAdapter;
    private DataLoadingView mLoadingView;
    private XRecyclerView mRecyclerView;
    /**
     * Wrapper built by setData. The same task runs from pull refresh (onRefresh) and from the
     * loading view's retry card.
     */
    private Runnable mRefreshData;
    /**
     * Stored unwrapped by setLoadMore, so load-more never brings up the full-area loading state.
     */
    private Runnable mLoadMore;
    private Context mContext;
    /**
     * Holds the same constructor context as mContext; this copy is the one read by the
     * layout-manager and dark-header helpers.
     */
    private Context context;
    /**
     * Defaults that the constructor replaces only when the matching XML attribute is non-empty, so
     * an empty attribute keeps the default. mTipTextEmpty starts blank, so the empty state's main
     * tip line stays blank unless an attribute sets it.
     */
    private String mTipTextEmptyBlack = "这里空空如也～";
    private String mTipTextEmpty = "";
    private String mTipTextError = "网络不太顺，请检查网络设置～";
    private String mTipTextLoading = "正在加载中～";
    /**
     * When true, the first refresh that hides the placeholder also plays the header's completion
     * state; the default is false.
     */
    private boolean showTipTextLoading;
    /**
     * Picks how a pull refresh ends: refreshComplete when true, or a silent refreshReset when
     * false.
     */
    private boolean showTipTextRefresh;
    /**
     * When false, load-more skips loadMoreComplete and only updates the no-more flag.
     */
    private boolean showTipTextLoadMore=true;
    private int tipImgEmptyResourceId;
    private int tipImgErrorResourceId;
    private int mTvErrorBlackColor;
    /**
     * Pixel top margin handed to the loading view's content block; it defaults to 100dp converted
     * for the screen density.
     */
    private int llContentContainerMarginTop;

    public DataListView(Context context) {
        this(context, null);
    }

    public DataListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes, inflates the layout with this view as its parent, and styles
     * the default header and footer. It then installs the scroll listener and pushes the image,
     * colour and margin settings into the loading view.
     */
    public DataListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.context=context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DataListView, 0, 0);
        String tipTextEmptyBlack = a.getString(R.styleable.DataListView_tipTextEmptyBlack);
        String tipTextEmpty = a.getString(R.styleable.DataListView_tipTextEmpty);
        String tipTextError = a.getString(R.styleable.DataListView_tipTextError);
        String tipTextLoading = a.getString(R.styleable.DataListView_tipTextLoading);
        // 100dp converted to pixels, for example 300 px at density 3.0; it is used only when
        // llContentContainerMarginTop is absent from XML.
        int defaultMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        llContentContainerMarginTop = a.getDimensionPixelSize(R.styleable.DataListView_llContentContainerMarginTop, defaultMarginTop);
        if (!TextUtils.isEmpty(tipTextEmptyBlack))
            mTipTextEmptyBlack = tipTextEmptyBlack;
        if (!TextUtils.isEmpty(tipTextEmpty))
            mTipTextEmpty = tipTextEmpty;
        if (!TextUtils.isEmpty(tipTextError))
            mTipTextError = tipTextError;
        if (!TextUtils.isEmpty(tipTextLoading))
            mTipTextLoading = tipTextLoading;
        // -1 marks the value as unset. Only a positive scale reaches setDragRate below, so 0 or a
        // negative value keeps XRecyclerView's own drag rate.
        float pullDistanceScale = a.getFloat(R.styleable.DataListView_pullDistanceScale, -1);
        int footerBackgroundColor = a.getColor(R.styleable.DataListView_footerBackgroundColor, 0xff0f1011);
        int footerTextColor = a.getColor(R.styleable.DataListView_footerTextColor, 0xff999999);
        int headerBackgroundColorDone = a.getColor(R.styleable.DataListView_headerBackgroundColorDone, 0xff0f1011);
        int headerBackgroundColorNormal = a.getColor(R.styleable.DataListView_headerBackgroundColorNormal, 0xff0f1011);
        int headerRefreshStatusTextColor = a.getColor(R.styleable.DataListView_headerRefreshStatusTextColor, 0xff999999);
        // The default is the field's current value: false for the loading tip and true for the
        // load-more tip.
        showTipTextLoading = a.getBoolean(R.styleable.DataListView_showTipTextLoading, this.showTipTextLoading);
        showTipTextLoadMore = a.getBoolean(R.styleable.DataListView_showTipTextLoadMore, this.showTipTextLoadMore);
        tipImgEmptyResourceId = a.getResourceId(R.styleable.DataListView_tipImgEmpty, R.mipmap.list_empty_1);
        tipImgErrorResourceId = a.getResourceId(R.styleable.DataListView_tipImgError, R.mipmap.list_empty_2);
        mTvErrorBlackColor = a.getColor(R.styleable.DataListView_tvErrorBlackColor, 0xff999999);
        showTipTextRefresh = a.getBoolean(R.styleable.DataListView_showTipTextRefresh, true);
        // The TypedArray is recycled here, after the last attribute read; nothing may read from it
        // past this point.
        a.recycle();
        // These setters only store flags and touch no views, so they can run before the layout
        // exists.
        setShowTipTextRefresh(showTipTextRefresh);
        setShowTipTextLoading(showTipTextLoading);
        setShowTipTextLoadMore(showTipTextLoadMore);
        // Inflating with this as the root attaches the children directly, so v is this view, and
        // the finds below search its subtree.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.data_list_view, this);
        mLoadingView = v.findViewById(R.id.loading_view);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        // Binding lets the loading view hide the recycler whenever a state covers the area, and
        // show it again in onComplete.
        mLoadingView.bindView(mRecyclerView);
        // Both gestures start disabled. setRefreshData, setLoadMore or the enable setters are what
        // turn them on.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        if (pullDistanceScale > 0)
            mRecyclerView.setDragRate(pullDistanceScale);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        ArrowRefreshHeader arrowRefreshHeader = mRecyclerView.getDefaultRefreshHeaderView();
        arrowRefreshHeader.setBackgroundColorNormal(headerBackgroundColorNormal);
        arrowRefreshHeader.setBackgroundColorDone(headerBackgroundColorDone);
        arrowRefreshHeader.setDoneTime(1500);
        arrowRefreshHeader.setRefreshStatusTextColorDone(0xffffffff);
        arrowRefreshHeader.setRefreshStatusTextColor(headerRefreshStatusTextColor);
        // Header height for the done state: 40dp converted to pixels, matching
        // setDarkArrowRefreshHeader.
        arrowRefreshHeader.setRefreshHeaderHeightDone((int) DisplayUtils.dip2px(context, 40));
        LoadingMoreFooter loadingMoreFooter = mRecyclerView.getDefaultFootView();
        loadingMoreFooter.setBackgroundColor(footerBackgroundColor);
        loadingMoreFooter.setTextColor(footerTextColor);
        loadingMoreFooter.setLoadingHint("加载中...");
        loadingMoreFooter.setNoMoreHint("已加载全部数据～");
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        // Routes the recycler's pull-refresh and load-more events to onRefresh and onLoadMore in
        // this class.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports a position only after scrolling settles, and only for a
                // LinearLayoutManager or a subclass. findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1) when no item is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (onFirstVisibleItemPositionListener != null) {
                            onFirstVisibleItemPositionListener.onFirstVisibleItemPosition(firstVisibleItemPosition);
                        }
                    }
                }
            }
        });
        // Applied after inflation, because mLoadingView exists only once the layout has been
        // inflated.
        mLoadingView.setImgEmpty(tipImgEmptyResourceId);
        mLoadingView.setImgError(tipImgErrorResourceId);
        mLoadingView.setTvErrorBlackColor(mTvErrorBlackColor);
        mLoadingView.setLlContentContainerMarginTop(llContentContainerMarginTop);
    }

    public void setShowTipTextLoading(boolean showTipTextLoading) {
        this.showTipTextLoading = showTipTextLoading;
    }

    public void setShowTipTextRefresh(boolean showTipTextRefresh) {
        this.showTipTextRefresh = showTipTextRefresh;
    }

    public void setShowTipTextLoadMore(boolean showTipTextLoadMore) {
        this.showTipTextLoadMore = showTipTextLoadMore;
    }

    /**
     * Passing false swaps in a 200 ms done state with a done height of -1. Passing true changes
     * nothing, so the constructor's settings stay in place.
     */
    public void setShowTopTip(boolean showTopTip) {
        if (!showTopTip) {
            ArrowRefreshHeader arrowRefreshHeader = mRecyclerView.getDefaultRefreshHeaderView();
            arrowRefreshHeader.setBackgroundColorDone(0xfff3f5f4);
            arrowRefreshHeader.setRefreshStatusTextColorDone(0xff666666);
            arrowRefreshHeader.setDoneTime(200);
            arrowRefreshHeader.setRefreshHeaderHeightDone(-1);
        }
    }

    /**
     * Overwrites the constructor's header colours with fixed values. The 1500 ms done time and
     * 40dp height match the constructor's.
     */
    public void setDarkArrowRefreshHeader() {
        ArrowRefreshHeader arrowRefreshHeader = mRecyclerView.getDefaultRefreshHeaderView();
        arrowRefreshHeader.setBackgroundColorNormal(0xfff3f5f4);
        arrowRefreshHeader.setBackgroundColorDone(0xffb3c5ff);
        arrowRefreshHeader.setDoneTime(1500);
        arrowRefreshHeader.setRefreshStatusTextColorDone(0xffffffff);
        arrowRefreshHeader.setRefreshHeaderHeightDone((int) DisplayUtils.dip2px(context, 40));
    }

    /**
     * The same wrapper is stored as mRefreshData and as the loading view's retry task. If it runs
     * before setAdapter, it returns without calling data. A later showError(Runnable) replaces
     * only the retry task.
     */
    public void setData(final Runnable data) {
        // Shows the loading view only while the list is still empty
        this.mRefreshData = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) return;
                if (mAdapter.getItemCount() == 0) {
                    showLoading();
                }
                data.run();
            }
        };
        mLoadingView.setFetchData(mRefreshData);
    }

    public XRecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setPullRefreshEnabled(boolean b) {
        mRecyclerView.setPullRefreshEnabled(b);
    }

    public void setLoadingMoreEnabled(boolean b) {
        mRecyclerView.setLoadingMoreEnabled(b);
    }

    /**
     * Unlike calling setData alone, this also enables pull-to-refresh. Without it, the fetch runs
     * only through retry or a direct onRefresh call.
     */
    public void setRefreshData(final Runnable refreshData) {
        setData(refreshData);
        mRecyclerView.setPullRefreshEnabled(true);
    }

    /**
     * Also enables the load-more footer, which the constructor disabled.
     */
    public void setLoadMore(Runnable loadMore) {
        this.mLoadMore = loadMore;
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onRefresh() {
        if (mRefreshData != null)
            mRefreshData.run();
    }

    @Override
    public void onLoadMore() {
        if (mLoadMore != null)
            mLoadMore.run();
    }

    /**
     * Stores a one-shot callback that onLoadMoreComplete fires and clears. onLoadMoreError neither
     * fires nor clears it, so it waits for the next successful completion.
     */
    public void onLoadMore(onLoadMoreWithCompleteCallback onLoadMoreCompleteListener) {
        this.onLoadMoreCompleteListener = onLoadMoreCompleteListener;
        onLoadMore();
    }

    public boolean isNoMore() {
        return mRecyclerView.isNoMore();
    }

    /**
     * Refreshes the adapter, then chooses an ending. With zero items it shows the empty
     * placeholder and resets the header. With items while the placeholder is still up, as on a
     * first load, it hides the placeholder and clears no-more, and plays the header completion
     * only if showTipTextLoading is set. Otherwise, on a pull refresh, it ends the header
     * according to showTipTextRefresh and clears no-more.
     */
    public void onRefreshComplete() {
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getItemCount() == 0) {
            showEmpty();
            mRecyclerView.refreshReset();
        } else {
            if (mLoadingView.isShowing()) {
                mLoadingView.onComplete();
                // Clearing no-more after a fresh first page lets load-more fire again.
                mRecyclerView.setNoMore(false);
                if (showTipTextLoading)
                    mRecyclerView.refreshComplete();
            } else {
                if (showTipTextRefresh)
                    mRecyclerView.refreshComplete();
                else
                    mRecyclerView.refreshReset();
                mRecyclerView.setNoMore(false);
            }
        }
    }

    /**
     * With no rows it shows the full error state, whose retry card runs the current fetch task.
     * With rows, only the header shows the error and the existing rows stay. The adapter is not
     * notified here.
     */
    public void onRefreshError() {
        if (mAdapter == null) return;
        if (mAdapter.getItemCount() == 0) {
            showError();
        } else {
            mRecyclerView.refreshError();
        }
    }

    /**
     * Runs the callback whatever outcome was reported. Its only condition is a non-null adapter.
     */
    public void onRefreshFinally() {
        if (mAdapter == null) return;
        if (onRefreshFinallyCallback != null)
            onRefreshFinallyCallback.onRefreshFinally();
    }

    /**
     * Example: with 0 rows after notify, the empty placeholder shows and noMore is ignored. With 5
     * rows and noMore true, the footer switches to its no-more hint.
     */
    public void onLoadMoreComplete(boolean noMore) {
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getItemCount() == 0) {
            showEmpty();
        } else {
            if (showTipTextLoadMore)
                mRecyclerView.loadMoreComplete();
            mRecyclerView.setNoMore(noMore);
        }
        if (onLoadMoreCompleteListener != null) {
            onLoadMoreCompleteListener.onLoadMoreComplete();
            onLoadMoreCompleteListener = null;
        }
    }

    /**
     * With no rows this shows the empty state, not the error state that onRefreshError uses. The
     * adapter is not notified, and the pending completion callback is left in place.
     */
    public void onLoadMoreError() {
        if (mAdapter == null) return;
        if (mAdapter.getItemCount() == 0) {
            showEmpty();
        } else {
            mRecyclerView.loadMoreError();
        }
    }

    public void showEmpty() {
        mLoadingView.showEmpty(mTipTextEmpty, mTipTextEmptyBlack);
    }

    public void showLoading() {
        mLoadingView.showLoading(mTipTextLoading);
    }

    public void showError() {
        mLoadingView.showError(mTipTextError);
    }

    /**
     * Replaces the loading view's retry task with retry, so the retry card runs retry instead of
     * mRefreshData until setData is called again.
     */
    public void showError(Runnable retry) {
        mLoadingView.showError(mTipTextError, retry);
    }

    public DataLoadingView getLoadingView() {
        return mLoadingView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    /**
     * Builds a vertical list. The FromEnd variant below also sets stackFromEnd, so items fill from
     * the bottom of the view.
     */
    public void initLinearLayoutManager() {
        LinearLayoutManager rv2layoutManager = new LinearLayoutManager(
                context);
        rv2layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(rv2layoutManager);
    }

    public void initLinearLayoutManagerFromEnd() {
        LinearLayoutManager rv2layoutManager = new LinearLayoutManager(
                context);
        rv2layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv2layoutManager.setStackFromEnd(true);
        setLayoutManager(rv2layoutManager);
    }

    /**
     * Keeps the adapter so the outcome methods can read its item count.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setChangeViewForListener(DataLoadingView.changeViewForListener listener) {
        mLoadingView.setChangeViewForListener(listener);
    }

    public XRecyclerView recyclerView() {
        return mRecyclerView;
    }

    public void destroy() {
        mRecyclerView.destroy();
    }

    /**
     * Detaching always calls destroy, so XRecyclerView's destroy runs on every detach, not only
     * when the view is finally discarded.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("DataListView", "onDetachedFromWindow");
        destroy();
    }

    public void addHeader(View v) {
        mRecyclerView.addHeaderView(v);
    }

    /**
     * Optional listeners. Each may be null, and every call site checks for null before using it.
     */
    private onLoadMoreWithCompleteCallback onLoadMoreCompleteListener;
    private OnFirstVisibleItemPositionListener onFirstVisibleItemPositionListener;
    private OnRefreshFinallyCallback onRefreshFinallyCallback;

    public interface onLoadMoreWithCompleteCallback {
        void onLoadMoreComplete();
    }

    public interface OnFirstVisibleItemPositionListener {
        void onFirstVisibleItemPosition(int firstVisibleItemPosition);
    }

    public void setOnFirstVisibleItemPositionListener(OnFirstVisibleItemPositionListener listener) {
        this.onFirstVisibleItemPositionListener = listener;
    }

    /**
     * Passes a fixed 250 to XRecyclerView.
     */
    public void setFootViewPaddingBottom() {
        setFootViewPaddingBottom(250);
    }

    public void setFootViewPaddingBottom(int paddingBottom) {
        mRecyclerView.setFootViewPaddingBottom(paddingBottom);
    }

    public interface OnRefreshFinallyCallback {
        void onRefreshFinally();
    }

    public void setOnRefreshFinallyCallback(OnRefreshFinallyCallback onRefreshFinallyCallback) {
        this.onRefreshFinallyCallback = onRefreshFinallyCallback;
    }
}
