package com.pribenex.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager (vertical) whose computeVerticalScrollOffset is the real distance in pixels
 * the list has scrolled, even when its rows differ in height. The platform estimate assumes equal
 * rows; pages that show a "back to top" button once the list is some pixels down need the true
 * value. Row heights are remembered as rows are laid out.
 */
public class ComputeVerGridLM extends GridLayoutManager {

    /** Height of each row (span group) seen so far, by group index. */
    private final SparseIntArray mRowHeights = new SparseIntArray();

    public ComputeVerGridLM(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ComputeVerGridLM(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        recordVisibleRows();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        recordVisibleRows();
        return scrolled;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        mRowHeights.clear();
    }

    private int groupOf(int position) {
        return getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
    }

    private void recordVisibleRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int position = getPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            int group = groupOf(position);
            if (height > mRowHeights.get(group, 0)) {
                mRowHeights.put(group, height);
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0 || getOrientation() != VERTICAL) {
            return super.computeVerticalScrollOffset(state);
        }
        int firstPosition = findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
            return 0;
        }
        View firstView = findViewByPosition(firstPosition);
        if (firstView == null) {
            return super.computeVerticalScrollOffset(state);
        }
        int firstGroup = groupOf(firstPosition);
        int offset = 0;
        for (int group = 0; group < firstGroup; group++) {
            offset += mRowHeights.get(group, 0);
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        int top = getDecoratedTop(firstView) - lp.topMargin;
        return offset - top + getPaddingTop();
    }
}
