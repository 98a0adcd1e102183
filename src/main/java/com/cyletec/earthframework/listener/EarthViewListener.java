/*
 * Implements each IEarthViewListener callback as a no-op, so one instance can be registered to
 * receive only the gesture, camera or state events a subclass cares about.
 */
package com.cyletec.earthframework.listener;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.cyletec.earthframework.EarthState;
import com.cyletec.earthframework.MarkerPoint;

import java.util.Set;

/**
 * IEarthViewListener with empty callbacks, to override only what is needed. onNoMarkerTap
 * returns false (not handled).
 */
public class EarthViewListener implements IEarthViewListener {

    @Override
    public void onTouch(View view, MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onFling() {
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void onMarkerTap(MarkerPoint point, Set<MarkerPoint> points) {
    }

    @Override
    public boolean onNoMarkerTap() {
        // A subclass returns true only once it has acted on a tap that hit no marker.
        return false;
    }

    @Override
    public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
    }

    @Override
    public void onMapStop() {
    }

    /**
     * Overrides that touch views must post to the main thread, since the auto-rotation timer may
     * call this from another thread.
     */
    @Override
    public void onStateChanged(EarthState state) {
    }
}
