/*
 * Static helpers that act on a RecyclerView only when its current adapter is a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, the header and footer calls
 * do nothing and the position calls return the holder's own position unchanged. The add helpers
 * add a view only while the adapter holds none of that kind, so repeated calls through them leave
 * a single header or footer. The remove helpers take out the one view the adapter returns. The
 * position helpers subtract the header count, so callers get an index into their own data rather
 * than into the wrapped list.
 */
package com.pribenex.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * 设置头部View（只允许设置一个）
     */
    public static void setHeaderView(RecyclerView recyclerView, View view){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderAndFooterRecyclerViewAdapter){
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // A second call while a header is present is ignored, so remove the old header first
            // to replace it.
            if (mAdapter.getHeaderViewsCount() == 0){
                mAdapter.addHeaderView(view);
            }
        }
    }

    /**
     * 设置底部View（只允许设置一个）
     */
    public static void setFooterView(RecyclerView recyclerView, View view){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderAndFooterRecyclerViewAdapter){
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // Same single-view rule as the header: a footer already present blocks the new one
            // without any error.
            if (mAdapter.getFooterViewsCount() == 0){
                mAdapter.addFooterView(view);
            }
        }
    }
    /**
     * 移除底部View（只允许设置一个）
     */
    public static void removeFooterView(RecyclerView recyclerView){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderAndFooterRecyclerViewAdapter){
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (mAdapter.getFooterViewsCount() > 0){
                // The count check keeps getFooterView from being asked for a view when the adapter
                // has no footer.
                mAdapter.removeFooterView(mAdapter.getFooterView());
            }
        }
    }

    /**
     * 移除头部View（只允许设置一个）
     */
    public static void removeHeaderView(RecyclerView recyclerView){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderAndFooterRecyclerViewAdapter){
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (mAdapter.getHeaderViewsCount() > 0){
                // Removes only the view getHeaderView returns, which is the one header the set
                // helper allows.
                mAdapter.removeHeaderView(mAdapter.getHeaderView());
            }
        }
    }

    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            int headerViewsCount = mAdapter.getHeaderViewsCount();
            // Example: with one header, a data row laid out at position 3 maps to 2, and the
            // header itself at 0 maps to -1.
            if (headerViewsCount > 0){
                return holder.getLayoutPosition() - headerViewsCount;
            }
        }
        return holder.getLayoutPosition();
    }

    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            int headerViewsCount = mAdapter.getHeaderViewsCount();
            if (headerViewsCount > 0){
                // When the holder has no adapter position RecyclerView reports -1, and with one
                // header this returns -2, so treat any negative result as not a data row.
                return holder.getAdapterPosition() - headerViewsCount;
            }
        }
        return holder.getAdapterPosition();
    }

}
