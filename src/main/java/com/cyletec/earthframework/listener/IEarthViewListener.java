package com.cyletec.earthframework.listener;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.cyletec.earthframework.EarthState;
import com.cyletec.earthframework.MarkerPoint;

import java.util.Set;

/**
 * Callbacks of an EarthView. All of them run on the main thread except onStateChanged, which
 * runs on the thread that changed the state (the auto-rotation timer may do so).
 */
public interface IEarthViewListener {

    /** Every raw touch event on the globe, before gestures are recognised. */
    void onTouch(View view, MotionEvent event);

    /** A drag on the globe; distances are the change since the previous call, in pixels. */
    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /** A drag ended with a fling. */
    void onFling();

    /** A pinch step; the detector holds the scale factor since the previous step. */
    void onScale(ScaleGestureDetector detector);

    /** A pinch ended. */
    void onScaleEnd(ScaleGestureDetector detector);

    /** A tap on a marker: the point it shows and every point merged into it. */
    void onMarkerTap(MarkerPoint point, Set<MarkerPoint> points);

    /** A tap that hit no marker; returns whether it was handled. */
    boolean onNoMarkerTap();

    /** The camera moved. */
    void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent);

    /** The camera has stopped moving and no finger is down. */
    void onMapStop();

    /** The EarthMotion state changed (or was set again). */
    void onStateChanged(EarthState state);
}
