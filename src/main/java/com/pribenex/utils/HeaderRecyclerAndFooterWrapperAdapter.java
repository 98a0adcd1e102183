/*
 * Wraps another list adapter and places header rows before its rows and footer views after them.
 * Positions run from headers, through the inner rows shifted down by the header count, to footers;
 * getItemViewType, onCreateViewHolder and onBindViewHolder all use this layout. Each header or
 * footer gets a view type equal to a base value plus its index, so the index of the layout or view
 * to use can be recovered from the type alone. Change notifications from the inner adapter are
 * passed on with the header count added. A subclass binds header data, while footers are shown as
 * they are.
 */
package com.pribenex.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds header rows above and footer views below its rows. A header is a
 * layout plus a data object, bound by onBindHeaderHolder; a footer is a ready view. Changes of the
 * wrapped adapter's data are forwarded, so notifying either adapter refreshes the list.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of headers and footers; the wrapped adapter keeps its own types below these.
     */
    private static final int TYPE_HEADER_BASE = 0x40000000;
    /**
     * Footer types count up from here, just as header types count up from the base above.
     */
    private static final int TYPE_FOOTER_BASE = 0x60000000;

    /**
     * The cast lets holders made by the inner adapter be passed back to it unchanged.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    /**
     * The two header lists run in parallel, so index i in each belongs to header i; they are
     * always added to together.
     */
    private final List<int[]> mHeaderLayouts = new ArrayList<>();
    private final List<Object> mHeaderDatas = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        mInnerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) innerAdapter;
        // Inner positions become outer positions by adding the header count.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // For example, with 2 headers, an inner change at position 3 becomes outer
                // position 5.
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is handled as a full refresh and is not translated.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds header number headerPos (0 for the first), made from layoutId, to its data o.
     */
    protected abstract void onBindHeaderHolder(RecyclerView.ViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * Adds a header row made from layoutId and bound to data.
     */
    public HeaderRecyclerAndFooterWrapperAdapter addHeaderView(int layoutId, Object data) {
        mHeaderLayouts.add(new int[]{layoutId});
        mHeaderDatas.add(data);
        // Adding a header shifts every later row, so the whole list is refreshed.
        notifyDataSetChanged();
        return this;
    }

    public HeaderRecyclerAndFooterWrapperAdapter addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    private boolean isFooter(int position) {
        return position >= getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // For example, with 2 headers, 5 inner rows and 1 footer, positions 0 and 1 are the
            // two header types, positions 2 to 6 ask the inner adapter for its positions 0 to 4,
            // and position 7 gives the footer base plus 7 − 2 − 5 = 0.
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER_BASE + position - getHeaderViewCount() - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer types are checked first, then header types; every other type belongs to the inner
        // adapter.
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderLayouts.size()) {
            // The type minus the header base gives the header's index, and that index selects its
            // layout.
            int layoutId = mHeaderLayouts.get(viewType - TYPE_HEADER_BASE)[0];
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new FixedViewHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeaderHolder(holder, position, mHeaderLayouts.get(position)[0], mHeaderDatas.get(position));
        } else if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        // Total row count is the headers, then the inner rows, then the footers.
        return getHeaderViewCount() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
