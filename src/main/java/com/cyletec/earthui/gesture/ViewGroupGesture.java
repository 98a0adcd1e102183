package com.cyletec.earthui.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a view group's touches and keeps the state of the current gesture: whether a finger is
 * down, where it went down, how far it has moved and in which direction the drag runs once it
 * passes the touch slop. It never consumes anything: dispatchTouchEvent always returns true.
 */
public class ViewGroupGesture extends Gesture {

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int DIRECTION_VERTICAL = 2;

    private boolean mTouching;
    private float mDownX, mDownY;
    private float mLastX, mLastY;
    private int mDirection = DIRECTION_NONE;

    public ViewGroupGesture(View view) {
        super(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDirection = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastX = ev.getX();
                mLastY = ev.getY();
                if (mDirection == DIRECTION_NONE) {
                    float dx = Math.abs(mLastX - mDownX);
                    float dy = Math.abs(mLastY - mDownY);
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDirection = dy > dx ? DIRECTION_VERTICAL : DIRECTION_HORIZONTAL;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastX = ev.getX();
                mLastY = ev.getY();
                mTouching = false;
                break;
            default:
                break;
        }
        return true;
    }

    public boolean isTouching() {
        return mTouching;
    }

    /** Horizontal distance from the down position; positive to the right. */
    public float getOffsetX() {
        return mLastX - mDownX;
    }

    /** Vertical distance from the down position; positive downwards. */
    public float getOffsetY() {
        return mLastY - mDownY;
    }

    public int getDirection() {
        return mDirection;
    }
}
