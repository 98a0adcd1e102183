/*
 * Every touch event the list delivers is fed to one gesture detector. The detector turns taps and
 * long presses into a lookup of the child view under the touch point and its holder. Subclasses
 * get only holders that have a valid adapter position.
 */
package com.pribenex.mvp.view.story.component;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the items of a RecyclerView, found from the touch point, reported with
 * the item's adapter position and holder. Touches are only watched, never taken, so the list
 * scrolls as usual.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        RecyclerView.ViewHolder holder = holderAt(e);
                        // A touch on empty space yields no holder, and a holder whose position is
                        // pending reports NO_POSITION; both cases are skipped.
                        if (holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClick(holder.getAdapterPosition(), holder);
                        }
                        // The result of the detector's onTouchEvent is ignored by both callers.
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        RecyclerView.ViewHolder holder = holderAt(e);
                        if (holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemLongClick(holder.getAdapterPosition(), holder);
                        }
                    }
                });
    }

    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        // The event's coordinates are in the RecyclerView's own space, which is what
        // findChildViewUnder takes.
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : mRecyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // This always returns false, so RecyclerView keeps offering each event of the gesture
        // here, and the detector sees the whole gesture from this call.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // RecyclerView calls this only on a listener that intercepted, which this one never does.
        mGestureDetector.onTouchEvent(e);
    }

    /**
     * Nothing is intercepted, so there is no state to reset.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * The position is the holder's adapter position at the time of the gesture and is never
     * NO_POSITION.
     */
    public abstract void onItemClick(int position, RecyclerView.ViewHolder viewHolder);

    /**
     * Fires once the press outlasts the detector's long-press timeout, without waiting for the
     * finger to lift.
     */
    public abstract void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder);
}
