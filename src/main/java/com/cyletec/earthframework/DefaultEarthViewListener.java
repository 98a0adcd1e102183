package com.cyletec.earthframework;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.cyletec.earthframework.listener.EarthViewListener;

/**
 * The globe's own handling of gestures, installed first by EarthView (see
 * EarthView.initDefaultListener). A finger going down stops auto-rotation and any camera flight
 * and puts the motion in TOUCH; lifting it returns to IDLE and asks for rotation again. Drags pan
 * the camera so the ground under the finger follows it, pinches change the altitude. Any state
 * other than IDLE stops auto-rotation; IDLE asks for it again.
 */
public class DefaultEarthViewListener extends EarthViewListener {

    /** Lowest and highest camera altitude a pinch can reach, in metres. */
    public static final double MIN_ALTITUDE = 100d;
    public static final double MAX_ALTITUDE = 3e7;
    private static final double METERS_PER_DEGREE = 111320d;

    private EarthView mEarthView;

    public DefaultEarthViewListener() {
    }

    /** Called by EarthView when it installs this listener. */
    void attach(EarthView earthView) {
        mEarthView = earthView;
    }

    protected EarthView earthView() {
        return mEarthView;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        if (mEarthView == null) return;
        EarthMotion motion = mEarthView.motion();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                motion.stopRotation();
                if (motion.getState() == EarthState.FLYTO) {
                    motion.stopFlyTo();
                }
                motion.setState(EarthState.TOUCH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (motion.getState() == EarthState.TOUCH) {
                    motion.setState(EarthState.IDLE);
                }
                motion.requestRotation();
                break;
            default:
                break;
        }
    }

    /**
     * Auto-rotation keeps its own copy of the camera: it stops when the state leaves IDLE (a
     * flight, a touch) and is asked for again, from the camera as it then stands, on return.
     */
    @Override
    public void onStateChanged(EarthState state) {
        if (mEarthView == null) return;
        if (state == EarthState.IDLE) {
            mEarthView.motion().requestRotation();
        } else {
            mEarthView.motion().stopRotation();
        }
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mEarthView == null || e2 == null) return;
        SceneView sceneView = mEarthView.getSceneView();
        Camera camera = sceneView.getCurrentViewpointCamera();
        Point location = camera.getLocation();
        double dLon;
        double dLat;
        Point before = sceneView.screenToLocation(new android.graphics.Point(
                Math.round(e2.getX() + distanceX), Math.round(e2.getY() + distanceY)));
        Point after = sceneView.screenToLocation(new android.graphics.Point(
                Math.round(e2.getX()), Math.round(e2.getY())));
        if (before != null && after != null) {
            // Keep the ground point under the finger: move the camera by the opposite offset.
            dLon = wrap(before.getX() - after.getX());
            dLat = before.getY() - after.getY();
        } else {
            // Off the globe: move by the ground distance one pixel covers at the camera's altitude.
            int height = sceneView.getHeight() > 0 ? sceneView.getHeight()
                    : sceneView.getResources().getDisplayMetrics().heightPixels;
            double focal = (height / 2d) / Math.tan(Math.toRadians(30));
            double metersPerPixel = location.getZ() / focal;
            double heading = Math.toRadians(camera.getHeading());
            // Screen right is (cos h, -sin h) and screen up is (sin h, cos h) in east/north metres.
            double east = (distanceX * Math.cos(heading) - distanceY * Math.sin(heading)) * metersPerPixel;
            double north = (-distanceX * Math.sin(heading) - distanceY * Math.cos(heading)) * metersPerPixel;
            dLat = north / METERS_PER_DEGREE;
            dLon = east / (METERS_PER_DEGREE * Math.max(0.01, Math.cos(Math.toRadians(location.getY()))));
        }
        double lat = Math.max(-89.9, Math.min(89.9, location.getY() + dLat));
        double lon = wrap(location.getX() + dLon);
        sceneView.setViewpointCamera(camera.moveTo(new Point(lon, lat, location.getZ())));
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        if (mEarthView == null) return;
        float factor = detector.getScaleFactor();
        if (factor <= 0 || Float.isNaN(factor)) return;
        SceneView sceneView = mEarthView.getSceneView();
        Camera camera = sceneView.getCurrentViewpointCamera();
        Point location = camera.getLocation();
        double altitude = Math.max(MIN_ALTITUDE, Math.min(MAX_ALTITUDE, location.getZ() / factor));
        sceneView.setViewpointCamera(camera.moveTo(new Point(location.getX(), location.getY(), altitude)));
    }

    private static double wrap(double lon) {
        while (lon > 180) lon -= 360;
        while (lon < -180) lon += 360;
        return lon;
    }
}
