/*
 * List view that pages through Rx sources. A caller supplies a listener that returns an Observable
 * for a page; refresh results go to one shared observer that replaces the adapter's items, and
 * load-more results go to another that appends them. Both share mPage: refresh resets it to 1, and
 * each accepted result advances it, so the next load-more asks for the following page. A result
 * may be a plain List, a BaseDocList or a BaseList. Items are written only when the adapter is an
 * RxDataListAdapter.
 */
package com.cyletec.librxutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.cyletec.librecyclerview.DataListView;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseList;
import com.pribenex.base.utilbox.ArrayUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class RxDataListView extends DataListView {
    private int mPage = 1;
    /**
     * Replaces rather than appends. The item list is cleared even when the value is empty or of
     * another type, which leaves the view empty. mPage is incremented after every successful
     * refresh, so after a refresh of page 1 the next load-more requests page 2.
     */
    private Observer mRefreshDataObserver = new HandleObserver() {
        @Override
        public void onNext(Object value) {
            if(mAdapter instanceof RxDataListAdapter){
                List list = null;
                if(value instanceof List){
                    list = (List) value;
                }else if(value instanceof BaseDocList){
                    list =((BaseDocList) value).getDocs();
                }else if(value instanceof BaseList){
                    list =((BaseList) value).getData();
                }
                List itemList = ((RxDataListAdapter) mAdapter).getItemList();
                itemList.clear();
                if(!ArrayUtils.isEmpty(list)){
                    itemList.addAll(list);
                }
            }
            onRefreshComplete();
            mPage++;
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            onRefreshError();
        }
    };
    private Observer mLoadDataObserver = new HandleObserver() {
        @Override
        public void onNext(Object value) {
            if(mAdapter instanceof RxDataListAdapter){
                List list = null;
                if(value instanceof List){
                    list = (List) value;
                }else if(value instanceof BaseDocList){
                    list =((BaseDocList) value).getDocs();
                }else if(value instanceof BaseList){
                    list =((BaseList) value).getData();
                }
                Log.d("_testd_", "LoadData" + (list == null ? 0 : list.size()));
                List itemList = ((RxDataListAdapter) mAdapter).getItemList();
                if(!ArrayUtils.isEmpty(list)){
                    itemList.addAll(list);
                }
            }
            // Emptiness is recomputed from the raw value and decides whether paging continues. A
            // Boolean value is used directly as the empty flag, an Object[] is also checked, and
            // any other type counts as non-empty. For example, an empty BaseList on page 3 gives
            // empty true, so mPage stays 3 and the same page is requested next time.
            boolean empty = false;
            if(value instanceof List){
                empty = ArrayUtils.isEmpty((List)value);
            }
            if(value instanceof BaseDocList){
                empty = ArrayUtils.isEmpty(((BaseDocList) value).getDocs());
            }
            if(value instanceof BaseList){
                empty = ArrayUtils.isEmpty(((BaseList) value).getData());
            }else if(value instanceof Object[]){
                empty =ArrayUtils.isEmpty((Object[])value);
            }else if(value instanceof Boolean){
                empty = (Boolean) value;
            }
            onLoadMoreComplete(empty);
            if(!empty){
                mPage++;
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            onLoadMoreError();
        }
    };

    public RxDataListView(Context context) {
        this(context, null);
    }

    public RxDataListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxDataListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(DataListener listener){
        setRefreshData(listener);
        setLoadMore(listener);
    }

    public void setRefreshData(DataListener listener){
        // mPage is reset inside the callback, so every refresh starts from page 1 regardless of
        // earlier load-more calls.
        setRefreshData(()->{
            mPage = 1;
            listener.fetchData(true, mPage).subscribe(mRefreshDataObserver);
        });
    }

    public void setLoadMore(DataListener listener){
        setLoadMore(()->{
            listener.fetchData(false, mPage).subscribe(mLoadDataObserver);
        });
    }

    /**
     * Single-fetch variant. Results go to the refresh observer, so they replace the items, but
     * mPage is not reset here.
     */
    public void setData(DisposableListener listener){
        setData(()->{
            listener.fetchData().subscribe(mRefreshDataObserver);
        });
    }

    public interface DataListener{
        public Observable fetchData(boolean isRefresh, int page);
    }

    public interface DisposableListener{
        public Observable fetchData();
    }
}
