/*
 * Declares a ViewGroup's touch dispatch, intercept and handling methods together with access to
 * its Gesture, so one type exposes both.
 */
package com.cyletec.earthui.gesture;

import android.view.MotionEvent;

public interface GestureView<T extends Gesture> {

    boolean DEBUG = true;

    T getGesture();

    boolean dispatchTouchEvent(MotionEvent ev);

    boolean onInterceptTouchEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent ev);

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
