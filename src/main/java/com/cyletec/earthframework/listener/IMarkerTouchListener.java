/*
 * Receives a touch on one marker, along with the currently selected markers, and returns a boolean
 * result.
 */
package com.cyletec.earthframework.listener;

import android.view.MotionEvent;

import com.cyletec.earthframework.MarkerPoint;

import java.util.Set;

public interface IMarkerTouchListener {
    boolean onTouch(MarkerPoint markerPoint, Set<MarkerPoint> selectedPoints, MotionEvent event);
}
