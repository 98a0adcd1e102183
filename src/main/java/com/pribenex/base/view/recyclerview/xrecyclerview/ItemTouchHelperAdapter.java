package com.pribenex.base.view.recyclerview.xrecyclerview;

/**
 * Adapter side of a drag-to-reorder / swipe-to-remove list: the touch helper reports the move or
 * the removal and the adapter changes its data and notifies.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
