/*
 * Callbacks that let a caller update its own load-more footer view while loading, when complete,
 * on failure, and when out of items.
 */
package com.pribenex.base.view.recyclerview.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);
    void onLoadMoreComplete(View yourFooterView);
    void onLoadingMoreError(View yourFooterView);
    void onSetNoMore(View yourFooterView, boolean isNoMore);
}
