package com.cyletec.earthui.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A piece of touch handling a view delegates to (see GestureView). It sees the view's events in
 * dispatchTouchEvent; what the result means is up to the subclass.
 */
public abstract class Gesture {

    protected final View mView;
    protected final int mTouchSlop;

    protected Gesture(View view) {
        mView = view;
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public View getView() {
        return mView;
    }

    public abstract boolean dispatchTouchEvent(MotionEvent ev);

    protected float dip2px(float dp) {
        return dp * mView.getResources().getDisplayMetrics().density;
    }
}
