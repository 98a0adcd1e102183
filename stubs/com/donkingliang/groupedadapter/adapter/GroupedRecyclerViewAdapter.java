/* Stand-in for GroupedRecyclerViewAdapter (library not served): a RecyclerView adapter over groups,
 * each with an optional header, its children and an optional footer. Subclasses give the counts,
 * the layouts and the binding; the adapter maps list positions to (group, child) and back. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1000;
    public static final int TYPE_FOOTER = 1001;
    public static final int TYPE_CHILD = 1002;

    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    // ---- view types (override for more than one layout per kind) ---------------------------

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    // ---- positions ---------------------------------------------------------------------------

    /** Rows the group takes: header, children and footer. */
    public int countGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return 0;
        }
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            count++;
        }
        if (hasFooter(groupPosition)) {
            count++;
        }
        return count;
    }

    /** Rows of groups [start, start + count). */
    public int countGroupRangeItem(int start, int count) {
        int size = 0;
        int end = Math.min(getGroupCount(), start + count);
        for (int i = Math.max(0, start); i < end; i++) {
            size += countGroupItem(i);
        }
        return size;
    }

    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the child at the list position, or -1 for a header, footer or bad position. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        int offset = position - countGroupRangeItem(0, groupPosition);
        if (hasHeader(groupPosition)) {
            offset--;
        }
        return offset >= 0 && offset < getChildrenCount(groupPosition) ? offset : -1;
    }

    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !hasHeader(groupPosition)) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition);
    }

    public int getPositionForGroupFooter(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !hasFooter(groupPosition)) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition + 1) - 1;
    }

    public int getPositionForChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()
                || childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for the list position. */
    public int judgeType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        if (groupPosition < 0) {
            return -1;
        }
        int offset = position - countGroupRangeItem(0, groupPosition);
        if (hasHeader(groupPosition) && offset == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(groupPosition) && offset == countGroupItem(groupPosition) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    // ---- RecyclerView.Adapter ----------------------------------------------------------------

    private final android.util.SparseIntArray mTypeKinds = new android.util.SparseIntArray();

    @Override
    public int getItemCount() {
        return countGroupRangeItem(0, getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int kind = judgeType(position);
        int viewType;
        if (kind == TYPE_HEADER) {
            viewType = getHeaderViewType(groupPosition);
        } else if (kind == TYPE_FOOTER) {
            viewType = getFooterViewType(groupPosition);
        } else {
            viewType = getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position));
        }
        mTypeKinds.put(viewType, kind);
        return viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int kind = mTypeKinds.get(viewType, TYPE_CHILD);
        int layout;
        if (kind == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (kind == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int kind = judgeType(position);
        if (kind == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (kind == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else if (kind == TYPE_CHILD) {
            onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position));
        }
    }

    // ---- notifications -----------------------------------------------------------------------

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Rebinds every row of the group (header, children, footer). */
    public void notifyGroupChanged(int groupPosition) {
        int start = countGroupRangeItem(0, groupPosition);
        int count = countGroupItem(groupPosition);
        if (count > 0) {
            notifyItemRangeChanged(start, count);
        }
    }

    /** Rebinds the children of the group. */
    public void notifyChildrenChanged(int groupPosition) {
        int start = getPositionForChild(groupPosition, 0);
        if (start >= 0) {
            notifyItemRangeChanged(start, getChildrenCount(groupPosition));
        }
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        int position = getPositionForChild(groupPosition, childPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void notifyHeaderChanged(int groupPosition) {
        int position = getPositionForGroupHeader(groupPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
