/*
 * Lets a RecyclerView's items be reordered by dragging while keeping a backing list in step with
 * the adapter. ItemTouchHelper calls getMovementFlags to choose drag directions, onMove at each
 * step to move the element in the list and notify the adapter, and onSelectedChanged and clearView
 * to enlarge and fade the dragged view and then restore it. The list passed in is changed in
 * place, and the adapter must be set before any drag. After a drop, the listener receives the
 * reordered list.
 */
package com.pribenex.ugc.utils;

import android.content.Context;
import android.os.Vibrator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.view.main.activity.MainActivity;

import java.util.List;

public class RVItemTouchHelper<T> extends ItemTouchHelper.Callback {
    private List<T> data;
    private RecyclerView.Adapter adapter;
    private OnItemMoveListener listener;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * isItemViewSwipeEnabled returns this, but getMovementFlags always passes zero swipe flags, so
     * no swipe direction is offered.
     */
    private boolean enabled = true;
    private boolean isLongPressEnable = true;
    private int dragDirection = 0; // 0: vertical; 1: horizontal; other: all directions

    public RVItemTouchHelper(List<T> data, RecyclerView.Adapter adapter, boolean isLongPressEnable) {
        this.data = data;
        this.adapter = adapter;
        this.isLongPressEnable = isLongPressEnable;
    }

    /**
     * This leaves adapter null, so setAdapter must be called before the first move or drop,
     * because onMove and clearView use it directly.
     */
    public RVItemTouchHelper(List<T> data, boolean isLongPressEnable) {
        this.data = data;
        this.isLongPressEnable = isLongPressEnable;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Maps dragDirection: 0 gives UP|DOWN, 1 gives LEFT|RIGHT, and any other value, such as 2,
        // gives all four directions.
        int dragFlags = dragDirection == 0 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN :
                dragDirection == 1 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // A step where either position is past the end of the list changes nothing but still
        // returns true.
        if (fromPosition < data.size() && toPosition < data.size()) {
            T channelEntity = data.get(fromPosition);
            // Removes the item and then inserts it at toPosition. For [a,b,c,d], moving 1 to 3
            // gives [a,c,d] and then [a,c,d,b], which is the order notifyItemMoved reports.
            data.remove(fromPosition);
            data.add(toPosition, channelEntity);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressEnable;
    }

    public void setItemSwipeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        MSLog.d("RVItemTouchHelper", "direction:"+direction);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A non-idle state arrives when a drag starts on viewHolder. The idle report is skipped
        // because clearView restores the look.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
            viewHolder.itemView.setAlpha(0.7f);
            vibrate();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setAlpha(1.0f);
        // Rebinds every row after the drop so each holder matches the list's final order.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.moveListener(data);
        }
        // The listener gets the reordered list at the drop and again whenever scrolling reaches
        // idle; the scroll listener is added at the first drop only.
        if (scrollListener != null) {
            return;
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                    if (listener!=null) {
                        listener.moveListener(data);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.listener = listener;
    }

    public int getDragDirection() {
        return dragDirection;
    }

    public void setDragDirection(int dragDirection) {
        this.dragDirection = dragDirection;
    }

    private void vibrate() {
        // Gets the vibrator through MainActivity's instance as the Context and vibrates for 100
        // milliseconds.
        Vibrator vibrator = (Vibrator) MainActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * This T is separate from the class's T; the helper always passes its backing list.
     */
    public interface OnItemMoveListener {
        <T> void moveListener(T data);
    }
}
