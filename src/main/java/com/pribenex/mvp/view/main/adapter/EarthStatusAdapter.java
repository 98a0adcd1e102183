/*
 * Wraps an EarthView and an EarthStatus to configure, save and restore the earth's state with
 * chained calls. The builder methods write camera, marker adapter, listener, touch listener and
 * altitude factor into the status from EarthStatus.instance(). saveStatus stops any running fly-to
 * and replaces that status with the one popped from the view, and restoreStatus hands the held
 * status back to the view, so builder calls made after saveStatus edit the popped status.
 */
package com.pribenex.mvp.view.main.adapter;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.pribenex.base.utilbox.ArrayUtils;
import com.cyletec.earthframework.EarthStatus;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.listener.IEarthViewListener;
import com.cyletec.earthframework.listener.IMarkerTouchListener;
import com.cyletec.earthframework.marker_static.MarkerLayout;

public class EarthStatusAdapter {

    private EarthView mEarthView;
    private EarthStatus mEarthStatus;

    public EarthStatusAdapter(EarthView earthView) {
        mEarthView = earthView;
        mEarthStatus = EarthStatus.instance();
    }

    public static EarthStatusAdapter instance(EarthView earthView) {
        return new EarthStatusAdapter(earthView);
    }

    public EarthStatusAdapter camera(Camera camera) {
        mEarthStatus.camera(camera);
        return this;
    }

    public EarthStatusAdapter markerAdapter(MarkerLayout.Adapter markerAdapter) {
        mEarthStatus.markerAdapter(markerAdapter);
        return this;
    }

    public EarthStatusAdapter earthViewListener(IEarthViewListener earthViewListener) {
        // The single listener is handed over as a one-element list.
        mEarthStatus.earthViewListener(ArrayUtils.createList(earthViewListener));
        return this;
    }

    public EarthStatusAdapter markerTouchListener(IMarkerTouchListener markerTouchListener) {
        mEarthStatus.markerTouchListener(markerTouchListener);
        return this;
    }

    public EarthStatusAdapter altitudeFactor(double altitudeFactor) {
        mEarthStatus.altitudeFactor(altitudeFactor);
        return this;
    }

    public void saveStatus() {
        // Stops any fly-to before the view's status is popped.
        mEarthView.motion().stopFlyTo();
        mEarthStatus = mEarthView.popStatus();
    }

    public void restoreStatus() {
        // Does nothing while no status is held, for example when popStatus returned null.
        if (mEarthStatus == null) {
            return;
        }
        mEarthView.restoreStatus(mEarthStatus);
    }

}
