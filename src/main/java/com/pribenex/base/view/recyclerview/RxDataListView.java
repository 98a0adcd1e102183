/*
 * Binds a paged list view to RxJava sources. The caller supplies an Observable for each page, and
 * the results are written into the adapter's item list when the adapter is an RxDataListAdapter.
 * Refresh resets the shared counter mPage to 1 and replaces the items, while load-more requests
 * the current page and appends. Only the observers advance mPage, after an emission, so an error
 * leaves the next request on the same page.
 */
package com.pribenex.base.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.pribenex.base.utilbox.ArrayUtils;
import com.cyletec.librxutils.HandleObserver;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseList;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class RxDataListView extends DataListView {

    /**
     * This is the next page to request, so after a successful refresh the first load-more asks for
     * page 2.
     */
    private int mPage = 1;

    public RxDataListView(Context context) {
        this(context, null);
    }

    public RxDataListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxDataListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Registers one listener for both refresh, called with true and page 1, and load-more, called
     * with false and the current page.
     */
    public void setData(DataListener listener) {
        setRefreshData(listener);
        setLoadMore(listener);
    }

    public void setRefreshData(DataListener listener) {
        setRefreshData(() -> {
            mPage = 1;
            // onRefreshFinally runs after completion, error or disposal, while the observer
            // handles only emissions and errors.
            listener.fetchData(true, mPage)
                    .doFinally(this::onRefreshFinally)
                    .subscribe(mRefreshDataObserver);
        });
    }

    public void setLoadMore(DataListener listener) {
        setLoadMore(() -> listener.fetchData(false, mPage)
                .subscribe(mLoadDataObserver));
    }

    public void setData(DisposableListener listener) {
        // This source is unpaged, yet its results still go through the refresh observer, which
        // replaces the items and also advances mPage.
        setData(() -> listener.fetchData()
                .subscribe(mRefreshDataObserver));
    }

    private Observer mRefreshDataObserver = new HandleObserver() {
        @Override
        public void onNext(Object obj) {
            // An unrecognised emission type leaves list null, so the items are cleared and nothing
            // is added.
            if (mAdapter instanceof RxDataListAdapter) {
                List list = null;
                if (obj instanceof List) {
                    list = (List) obj;
                } else if (obj instanceof BaseDocList) {
                    list = ((BaseDocList) obj).getDocs();
                } else if (obj instanceof BaseList) {
                    list = ((BaseList) obj).getData();
                }
                List itemList = ((RxDataListAdapter) mAdapter).getItemList();
                itemList.clear();
                if (!ArrayUtils.isEmpty(list)) {
                    itemList.addAll(list);
                }
            }
            // This runs even when the adapter is not an RxDataListAdapter, so the page still
            // advances.
            onRefreshComplete();
            mPage++;
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            onRefreshError();
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    };

    private Observer mLoadDataObserver = new HandleObserver() {
        @Override
        public void onNext(Object obj) {
            if (mAdapter instanceof RxDataListAdapter) {
                List list = null;
                if (obj instanceof List) {
                    list = (List) obj;
                } else if (obj instanceof BaseDocList) {
                    list = ((BaseDocList) obj).getDocs();
                } else if (obj instanceof BaseList) {
                    list = ((BaseList) obj).getData();
                }
                Log.d("_testd_", "LoadData" + (list == null ? 0 : list.size()));
                List itemList = ((RxDataListAdapter) mAdapter).getItemList();
                if (!ArrayUtils.isEmpty(list)) {
                    itemList.addAll(list);
                }
            }
            // No more pages follow an empty List, an empty docs or data list, an empty array, or a
            // Boolean true. For example, with mPage at 2, a non-empty list is appended and mPage
            // becomes 3, while an empty list sets noMore and mPage stays at 2.
            boolean noMore = false;
            if (obj instanceof List) {
                noMore = ArrayUtils.isEmpty(((List) obj));
            }
            if (obj instanceof BaseDocList) {
                noMore = ArrayUtils.isEmpty(((BaseDocList) obj).getDocs());
            }
            if (obj instanceof BaseList) {
                noMore = ArrayUtils.isEmpty(((BaseList) obj).getData());
            } else if (obj instanceof Object[]) {
                noMore = ArrayUtils.isEmpty((Object[]) obj);
            } else if (obj instanceof Boolean) {
                noMore = (boolean) obj;
            }
            onLoadMoreComplete(noMore);
            if (!noMore){
                mPage++;
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            onLoadMoreError();
        }
    };

    public interface DisposableListener {
        Observable fetchData();
    }

    public interface DataListener {
        Observable fetchData(boolean refresh, int page);
    }
}
