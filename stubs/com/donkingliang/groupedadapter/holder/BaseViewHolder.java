/* Stand-in for GroupedRecyclerViewAdapter's BaseViewHolder (library not served): a ViewHolder that
 * finds and caches child views by id and sets text and images on them. */
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = get(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public BaseViewHolder setText(int viewId, int stringRes) {
        TextView view = get(viewId);
        if (view != null) {
            view.setText(stringRes);
        }
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = get(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = get(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public BaseViewHolder setVisible(int viewId, int visibility) {
        View view = get(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
