/*
 * Wraps an XRecyclerView with a DataLoadingView overlay that covers the list while it is loading,
 * empty or failed. The caller sets an adapter, a layout manager and refresh or load-more
 * Runnables. The view is the list's LoadingListener, so pull and scroll-to-end gestures run those
 * Runnables. After each fetch the data source must call onRefreshComplete, onRefreshError,
 * onLoadMoreComplete or onLoadMoreError. Each of these checks the adapter's item count and either
 * shows the overlay or finishes the list's header or footer. These calls, and the wrapped refresh,
 * do nothing until setAdapter has stored an adapter.
 */
package com.cyletec.librecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.base.view.recyclerview.xrecyclerview.ArrowRefreshHeader;
import com.pribenex.base.view.recyclerview.xrecyclerview.LoadingMoreFooter;
import com.pribenex.base.view.recyclerview.xrecyclerview.XRecyclerView;
import com.pribenex.base.utilbox.DisplayUtils;

public class DataListView extends RelativeLayout implements XRecyclerView.LoadingListener {
    protected RecyclerView.Adapter mAdapter;

    //提示文字
    private String mTipTextEmptyBlack = "这里空空如也～";
    private String mTipTextEmpty = "";
    private String mTipTextError = "网络不太顺，请检查网络设置～";
    private String mTipTextLoading = "正在加载中～";

    /**
     * Decide whether refresh and load-more end with the list's "complete" animation or with a
     * quiet reset; see onRefreshComplete and onLoadMoreComplete.
     */
    private boolean showTipTextLoading = false;
    private boolean showTipTextRefresh = true;
    private boolean showTipTextLoadMore = true;

    private DataLoadingView mLoadingView;
    private XRecyclerView mRecyclerView;
    /**
     * Wrapped refresh action built by setData; it runs on pull-to-refresh and also as the
     * overlay's retry action.
     */
    private Runnable mRefreshData;

    private Runnable mLoadMore;
    private int tipImgEmptyResourceId;
    private int tipImgErrorResourceId;
    private int mTvErrorBlackColor;
    private int llContentContainerMarginBottom;
    /**
     * One-shot callback stored by onLoadMore(callback); onLoadMoreComplete runs it once and then
     * drops it.
     */
    private onLoadMoreWithCompleteCallback onLoadMoreCompleteListener;

    public interface onLoadMoreWithCompleteCallback {
        void onLoadMoreComplete();
    }

    public DataListView(Context context) {
        this(context, null);
    }

    public DataListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Every attribute is read with a fallback, so the view works when the layout sets none of
        // them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DataListView, 0, 0);
        String tipTextEmptyBlack = a.getString(R.styleable.DataListView_tipTextEmptyBlack);
        String tipTextEmpty = a.getString(R.styleable.DataListView_tipTextEmpty);
        String tipTextError = a.getString(R.styleable.DataListView_tipTextError);
        String tipTextLoading = a.getString(R.styleable.DataListView_tipTextLoading);
        tipImgEmptyResourceId = a.getResourceId(R.styleable.DataListView_tipImgEmpty, R.mipmap.list_empty_1);
        tipImgErrorResourceId = a.getResourceId(R.styleable.DataListView_tipImgError, R.mipmap.list_empty_2);
        mTvErrorBlackColor = a.getColor(R.styleable.DataListView_tvErrorBlackColor, 0xff222222);
        // Default bottom margin of 20dp in pixels; at density 2.0 this gives 40 px.
        int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        llContentContainerMarginBottom = a.getDimensionPixelSize(R.styleable.DataListView_llContentContainerMarginBottom, dimensionPixelSize);
        // TextUtils.isEmpty is true for both null (attribute absent) and "", so either case keeps
        // the field default.
        if (!TextUtils.isEmpty(tipTextEmptyBlack))
            mTipTextEmptyBlack = tipTextEmptyBlack;
        if (!TextUtils.isEmpty(tipTextEmpty))
            mTipTextEmpty = tipTextEmpty;
        if (!TextUtils.isEmpty(tipTextError))
            mTipTextError = tipTextError;
        if (!TextUtils.isEmpty(tipTextLoading))
            mTipTextLoading = tipTextLoading;
        // -1 marks "not set"; only a positive scale is passed to setDragRate below.
        float pullDistanceScale = a.getFloat(R.styleable.DataListView_pullDistanceScale, -1);
        setShowTipTextLoading(a.getBoolean(R.styleable.DataListView_showTipTextLoading, showTipTextLoading));
        setShowTipTextRefresh(a.getBoolean(R.styleable.DataListView_showTipTextRefresh, showTipTextRefresh));
        setShowTipTextLoadMore(a.getBoolean(R.styleable.DataListView_showTipTextLoadMore, showTipTextLoadMore));
        int headerBackgroundColorNormal = a.getColor(R.styleable.DataListView_headerBackgroundColorNormal, 0xfff3f5f4);
        int headerBackgroundColorDone = a.getColor(R.styleable.DataListView_headerBackgroundColorDone, 0xffb3c5ff);
        int headerRefreshStatusTextColor = a.getColor(R.styleable.DataListView_headerRefreshStatusTextColor, 0xff666666);
        int footerBackgroundColor = a.getColor(R.styleable.DataListView_footerBackgroundColor, 0xffffffff);
        int footerTextColor = a.getColor(R.styleable.DataListView_footerTextColor, 0xff000000);
        a.recycle();
        this.context = context;

        // Inflating with this as root attaches the layout's children here, so the lookups below
        // search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.data_list_view, this);
        mLoadingView = view.findViewById(R.id.loading_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Lets the overlay hide the list while it is showing and show it again in onComplete.
        mLoadingView.bindView(mRecyclerView);
        // Pull-to-refresh and load-more stay off until setRefreshData and setLoadMore supply the
        // actions.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        if (pullDistanceScale > 0) {
            mRecyclerView.setDragRate(pullDistanceScale);
        }
        // 设置刷新时动画的样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);

        ArrowRefreshHeader refreshHeader = mRecyclerView.getDefaultRefreshHeaderView();
        refreshHeader.setBackgroundColorNormal(headerBackgroundColorNormal);
        refreshHeader.setBackgroundColorDone(headerBackgroundColorDone);
        refreshHeader.setDoneTime(1500);
        refreshHeader.setRefreshStatusTextColorDone(0xffffffff);
        refreshHeader.setRefreshStatusTextColor(headerRefreshStatusTextColor);
        refreshHeader.setRefreshHeaderHeightDone((int) DisplayUtils.dip2px(context, 40));

        LoadingMoreFooter footView = mRecyclerView.getDefaultFootView();
            footView.setBackgroundColor(footerBackgroundColor);
            footView.setTextColor(footerTextColor);
            footView.setLoadingHint("加载中...");
            footView.setNoMoreHint("已加载全部数据～");
            // The footer's layout params are changed in place and then set back so the 40dp height
            // is applied.
            ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
            layoutParams.height = (int) DisplayUtils.dip2px(context, 40);
            footView.setLayoutParams(layoutParams);

        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setLoadingListener(this);

        // Pushes the attribute-derived images, color and margin into the overlay, which applies
        // them on each showEmpty or showError.
        mLoadingView.setImgEmpty(tipImgEmptyResourceId);
        mLoadingView.setImgError(tipImgErrorResourceId);
        mLoadingView.setTvErrorBlackColor(mTvErrorBlackColor);
        mLoadingView.setLlContentContainerMarginBottom(llContentContainerMarginBottom);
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
     * Only false changes anything: the header gets a grey done state, a 200 ms done time and a
     * done height of -1. Passing true later does not restore the constructor's settings.
     */
    public void setShowTopTip(boolean showTopTip) {
        if (!showTopTip) {
            ArrowRefreshHeader refreshHeader = mRecyclerView.getDefaultRefreshHeaderView();
            refreshHeader.setBackgroundColorDone(0xfff3f5f4);
            refreshHeader.setRefreshStatusTextColorDone(0xff666666);
            refreshHeader.setDoneTime(200);
            refreshHeader.setRefreshHeaderHeightDone(-1);
        }
    }

    /**
     * Reapplies the constructor's default header colors and done settings, overriding any header
     * colors set in XML.
     */
    public void setDarkArrowRefreshHeader() {
        ArrowRefreshHeader refreshHeader = mRecyclerView.getDefaultRefreshHeaderView();
        refreshHeader.setBackgroundColorNormal(0xfff3f5f4);
        refreshHeader.setBackgroundColorDone(0xffb3c5ff);
        refreshHeader.setDoneTime(1500);
        refreshHeader.setRefreshStatusTextColorDone(0xffffffff);
        refreshHeader.setRefreshHeaderHeightDone((int) DisplayUtils.dip2px(context, 40));
    }

    /**
     * 提供刷新数据的方法
     *
     * @param data
     */
    public void setData(final Runnable data) {
        // The wrapper does nothing before an adapter is set. It shows the loading overlay only
        // when the list is empty, so a refresh over existing items keeps them on screen.
        mRefreshData = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null)
                    return;
                if (mAdapter.getItemCount() == 0)
                    showLoading();
                data.run();
            }
        };
        // The same wrapper becomes the overlay's retry action, so the retry button and
        // pull-to-refresh run identical code.
        mLoadingView.setFetchData(mRefreshData);
    }

    public void setRefreshData(Runnable runnable) {
        setData(runnable);
        // Unlike setData, this also enables the pull gesture.
        mRecyclerView.setPullRefreshEnabled(true);
    }

    public void setLoadMore(Runnable runnable) {
        mLoadMore = runnable;
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Called by the XRecyclerView when the user pulls to refresh; does nothing if no refresh
        // action has been set.
        if (mRefreshData != null)
            mRefreshData.run();
    }

    @Override
    public void onLoadMore() {
        if (mLoadMore != null)
            mLoadMore.run();
    }

    private Context mContext;

    /**
     * Stores the callback before starting the load so onLoadMoreComplete can run it.
     * onLoadMoreError neither runs nor clears it, so it stays pending until a later successful
     * completion.
     */
    public void onLoadMore(onLoadMoreWithCompleteCallback callback) {
        this.onLoadMoreCompleteListener = callback;
        onLoadMore();
    }

    public boolean isNoMore() {
        return mRecyclerView.isNoMore();
    }

    public void onRefreshComplete() {
        if (mAdapter == null)
            return;
        // The adapter is notified first so getItemCount reflects the newly loaded data.
        mAdapter.notifyDataSetChanged();
        // An empty result shows the empty overlay and resets the pull header without the done
        // animation.
        if (mAdapter.getItemCount() == 0) {
            showEmpty();
            mRecyclerView.refreshReset();
        } else {
            // If the overlay is still up this was the first load: hide it and, only when
            // showTipTextLoading is set, let the header play its done state.
            if (mLoadingView.isShowing()) {
                mLoadingView.onComplete();
                mRecyclerView.setNoMore(false);
                if (showTipTextLoading)
                    mRecyclerView.refreshComplete();
            } else {
                if (showTipTextRefresh) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.refreshReset();
                }
                // A refresh always clears the no-more flag so load-more can fire again on the new
                // data.
                mRecyclerView.setNoMore(false);
            }
        }
    }

    public void onRefreshError() {
        if (mAdapter == null)
            return;
        // With nothing on screen the full-page error with retry is shown; otherwise the list keeps
        // its items and only its header reports the error.
        if (mAdapter.getItemCount() == 0) {
            showError();
        } else {
            mRecyclerView.refreshError();
        }
    }

    public void onLoadMoreComplete(boolean isNoMore) {
        if (mAdapter == null)
            return;
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getItemCount() == 0) {
            showEmpty();
        } else {
            if (showTipTextLoadMore)
                mRecyclerView.loadMoreComplete();
            // isNoMore is applied even when showTipTextLoadMore skips loadMoreComplete. For
            // example, onLoadMoreComplete(true) with 30 items sets no-more, and the footer shows
            // its no-more hint.
            mRecyclerView.setNoMore(isNoMore);
        }
        // The callback is nulled after running so a later load-more without a callback does not
        // run it again.
        if (onLoadMoreCompleteListener != null) {
            onLoadMoreCompleteListener.onLoadMoreComplete();
            onLoadMoreCompleteListener = null;
        }
    }

    public void onLoadMoreError() {
        if (mAdapter == null)
            return;
        // Follows the same empty check as onRefreshError, but shows the empty overlay; with items
        // present only the footer reports the error.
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
        // 点击重试,刷新数据
        mLoadingView.showError(mTipTextError);
    }

    /**
     * @param runnable 重试的接口（重新加载首页等）
     */
    public void showError(Runnable runnable) {
        // 点击重试,刷新数据
        mLoadingView.showError(mTipTextError, runnable);
    }

    public DataLoadingView getLoadingView() {
        return mLoadingView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void initLinearLayoutManager() {
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layout);
    }

    /**
     * Stack-from-end lays items out from the bottom, so a short list sits against the bottom edge.
     */
    public void initLinearLayoutManagerFromEnd() {
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        layout.setStackFromEnd(true);
        setLayoutManager(layout);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // The adapter field must be set for the refresh wrapper and completion methods to act.
        mRecyclerView.setAdapter(mAdapter);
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

    private Context context;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("DataListView", "onDetachedFromWindow");
        // Detaching the view always calls destroy on the XRecyclerView.
        destroy();
    }

    public void addHeader(View v) {
        mRecyclerView.addHeaderView(v);
    }
}
