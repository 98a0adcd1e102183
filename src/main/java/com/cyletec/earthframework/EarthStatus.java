/*
 * Collects the settings for an earth view through chained setters that each store one value and
 * return this. The constructor fills in defaults: a NoneMarkerAdapter, empty listener and graphic
 * lists, and an altitude factor of 1.0, while the camera and the touch listener stay null until
 * set. instance() builds a fresh object on every call.
 */
package com.cyletec.earthframework;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthframework.listener.IEarthViewListener;
import com.cyletec.earthframework.listener.IMarkerTouchListener;
import com.cyletec.earthframework.marker_static.MarkerConfig;
import com.cyletec.earthframework.marker_static.MarkerLayout;

import java.util.ArrayList;
import java.util.List;

public class EarthStatus {
    /**
     * These fields are package-private, so classes in this package read them directly.
     */
    Camera mCamera;
    List<IEarthViewListener> mEarthViewListener;
    MarkerLayout.Adapter mMarkerAdapter;
    IMarkerTouchListener mMarkerTouchListener;
    List<Graphic> mGraphics;
    double mAltitudeFactor;
    private MarkerConfig mMarkerConfig;

    public static EarthStatus instance() {
        return new EarthStatus();
    }

    public EarthStatus() {
        mMarkerAdapter = new NoneMarkerAdapter();
        mEarthViewListener = new ArrayList<>();
        mGraphics = new ArrayList<>();
        mAltitudeFactor = 1.0d;
    }

    public EarthStatus camera(Camera camera) {
        this.mCamera = camera;
        return this;
    }

    public EarthStatus markerAdapter(MarkerLayout.Adapter markerAdapter) {
        mMarkerAdapter = markerAdapter;
        return this;
    }

    public EarthStatus earthViewListener(List<IEarthViewListener> earthViewListener) {
        // Stores the caller's list itself in place of the default list.
        mEarthViewListener = earthViewListener;
        return this;
    }

    public EarthStatus markerTouchListener(IMarkerTouchListener markerTouchListener) {
        mMarkerTouchListener = markerTouchListener;
        return this;
    }

    public EarthStatus graphics(List<Graphic> graphics) {
        mGraphics = graphics;
        return this;
    }

    public EarthStatus altitudeFactor(double altitudeFactor) {
        mAltitudeFactor = altitudeFactor;
        return this;
    }

    public EarthStatus mMarkerConfig(MarkerConfig markerConfig) {
        mMarkerConfig = markerConfig;
        return this;
    }
}
