package com.cyletec.earthui.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * For a scrollable view inside a pager that pages vertically: while the view can scroll, the
 * parents are asked not to intercept. A drag towards further content (finger moving up) once the
 * view is scrolled to the bottom is given up: the parents may intercept again and
 * dispatchTouchEvent returns false for the rest of that drag, so the view ignores it.
 * Up and cancel always go through.
 */
public abstract class ScrollableGesture extends Gesture {

    private float mDownY;
    private boolean mReleased;

    public ScrollableGesture(View view) {
        super(view);
    }

    /** Whether the view shows the end of its content. */
    protected abstract boolean isScrollToBottom();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mReleased = false;
                requestDisallowIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mReleased) return false;
                float dy = ev.getY() - mDownY;
                if (dy < -mTouchSlop && isScrollToBottom()) {
                    mReleased = true;
                    requestDisallowIntercept(false);
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mReleased = false;
                requestDisallowIntercept(false);
                return true;
            default:
                return !mReleased;
        }
    }

    public boolean isReleased() {
        return mReleased;
    }

    private void requestDisallowIntercept(boolean disallow) {
        ViewParent parent = mView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
