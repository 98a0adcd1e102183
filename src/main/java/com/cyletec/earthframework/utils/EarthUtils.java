package com.cyletec.earthframework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewParent;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.cyletec.earthframework.EarthMotion;
import com.cyletec.earthframework.EarthState;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.listener.IFlytoListener;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Globe helpers: unit conversion, angles, the visible lon/lat range, and the camera animations
 * (fly-to along an arc, straight moves). A scene view runs one camera animation at a time: a new
 * one cancels the running one, which then reports false to its listener. An animation started
 * while its EarthMotion is in FLYTO also stops as soon as the motion leaves FLYTO (a touch, a
 * stopFlyTo, a pause), and sets the motion back to IDLE when it completes.
 */
public class EarthUtils {

    public static final String TAG = "EarthUtils";
    public static final double EARTH_RADIUS = 6378137d;
    /** Highest point of a fly-to arc, in metres. */
    public static final double MAX_ARC_ALTITUDE = 2.5e7;
    private static final long FRAME_MS = 16;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Map<SceneView, CameraAnimation> sAnimations = new WeakHashMap<>();

    private EarthUtils() {
    }

    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Angle in degrees of the screen vector from (x1, y1) to (x2, y2), in (-180, 180]. Screen y
     * points down, so 90 means straight down. Equal points give 0.
     */
    public static double calcDeg(double x1, double x2, double y1, double y2) {
        return Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** The scene view's first graphics overlay, created and added when there is none. */
    public static GraphicsOverlay getGraphicsOverlay(SceneView sceneView) {
        List<GraphicsOverlay> overlays = sceneView.getGraphicsOverlays();
        synchronized (overlays) {
            if (overlays.isEmpty()) {
                overlays.add(new GraphicsOverlay());
            }
            return overlays.get(0);
        }
    }

    /**
     * Whether the scene view's camera already is the given camera: within 1e-6 degrees of
     * longitude and latitude, 1 m of altitude and 0.01 degrees of heading, pitch and roll.
     */
    public static boolean checkCameraSame(SceneView sceneView, Camera camera) {
        Camera current = sceneView.getCurrentViewpointCamera();
        if (current == null || camera == null) return false;
        Point a = current.getLocation();
        Point b = camera.getLocation();
        return Math.abs(wrapLongitude(a.getX() - b.getX())) < 1e-6
                && Math.abs(a.getY() - b.getY()) < 1e-6
                && Math.abs(a.getZ() - b.getZ()) < 1
                && Math.abs(wrapLongitude(current.getHeading() - camera.getHeading())) < 0.01
                && Math.abs(current.getPitch() - camera.getPitch()) < 0.01
                && Math.abs(current.getRoll() - camera.getRoll()) < 0.01;
    }

    /**
     * The lon/lat range the scene view shows, as {minLon, minLat, maxLon, maxLat}, rounded to
     * 1e-4 degrees. The screen is sampled on a 9x9 grid; when some samples miss the globe the
     * whole cap visible from the camera is used. A range crossing the date line, or one that shows
     * a pole, spans all longitudes.
     */
    public static double[] getRealAmbitus(Context context, SceneView sceneView) {
        DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics()
                : sceneView.getResources().getDisplayMetrics();
        int width = sceneView.getWidth() > 0 ? sceneView.getWidth() : dm.widthPixels;
        int height = sceneView.getHeight() > 0 ? sceneView.getHeight() : dm.heightPixels;
        Camera camera = sceneView.getCurrentViewpointCamera();
        Point location = camera.getLocation();
        double lon0 = location.getX();
        double lat0 = location.getY();

        double minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        boolean missed = false;
        final int steps = 8;
        for (int i = 0; i <= steps; i++) {
            for (int j = 0; j <= steps; j++) {
                Point p = sceneView.screenToLocation(new android.graphics.Point(width * i / steps, height * j / steps));
                if (p == null) {
                    missed = true;
                    continue;
                }
                double lon = lon0 + wrapLongitude(p.getX() - lon0);
                minLon = Math.min(minLon, lon);
                maxLon = Math.max(maxLon, lon);
                minLat = Math.min(minLat, p.getY());
                maxLat = Math.max(maxLat, p.getY());
            }
        }
        if (missed || minLon == Double.MAX_VALUE) {
            // The cap seen from the camera: angular radius acos(R / (R + altitude)).
            double cap = Math.toDegrees(Math.acos(EARTH_RADIUS / (EARTH_RADIUS + Math.max(1, location.getZ()))));
            minLat = lat0 - cap;
            maxLat = lat0 + cap;
            double sinRatio = Math.sin(Math.toRadians(cap)) / Math.cos(Math.toRadians(lat0));
            if (maxLat >= 90 || minLat <= -90 || sinRatio >= 1) {
                minLon = -180;
                maxLon = 180;
            } else {
                double dLon = Math.toDegrees(Math.asin(sinRatio));
                minLon = lon0 - dLon;
                maxLon = lon0 + dLon;
            }
        }
        if (isVisible(sceneView, 90)) {
            maxLat = 90;
            minLon = -180;
            maxLon = 180;
        }
        if (isVisible(sceneView, -90)) {
            minLat = -90;
            minLon = -180;
            maxLon = 180;
        }
        if (minLon < -180 || maxLon > 180) {
            minLon = -180;
            maxLon = 180;
        }
        minLat = Math.max(-90, minLat);
        maxLat = Math.min(90, maxLat);
        return new double[]{round4(minLon), round4(minLat), round4(maxLon), round4(maxLat)};
    }

    /** Fly-to keeping the camera's current heading, pitch and roll; no completion listener. */
    public static void flyTo(SceneView sceneView, Point target, double minDuration, double maxDuration, EarthMotion motion) {
        flyTo(sceneView, target, minDuration, maxDuration, null, motion);
    }

    /** Fly-to keeping the camera's current heading, pitch and roll. */
    public static void flyTo(SceneView sceneView, Point target, double minDuration, double maxDuration,
                             IFlytoListener listener, EarthMotion motion) {
        Camera current = sceneView.getCurrentViewpointCamera();
        flyTo(sceneView, new Camera(target, current.getHeading(), current.getPitch(), current.getRoll()),
                minDuration, maxDuration, listener, motion);
    }

    /**
     * Flies the camera along a great circle, rising on an arc between far-apart places. The
     * duration (milliseconds) grows from minDuration to maxDuration with the distance and the
     * change of altitude. The listener gets true when the camera arrives and false when the
     * flight is cancelled.
     */
    public static void flyTo(SceneView sceneView, Camera target, double minDuration, double maxDuration,
                             IFlytoListener listener, EarthMotion motion) {
        Camera from = sceneView.getCurrentViewpointCamera();
        double angle = centralAngle(from.getLocation(), target.getLocation());
        double altFrom = Math.max(1, from.getLocation().getZ());
        double altTo = Math.max(1, target.getLocation().getZ());
        double distanceShare = Math.toDegrees(angle) / 180d;
        double altitudeShare = Math.abs(Math.log(altTo / altFrom)) / Math.log(1e4);
        double share = Math.min(1, Math.max(distanceShare, altitudeShare));
        long duration = checkCameraSame(sceneView, target) ? 0
                : (long) (minDuration + (maxDuration - minDuration) * share);
        double arc = Math.min(MAX_ARC_ALTITUDE, EARTH_RADIUS * angle * 0.8);
        double extra = Math.max(0, arc - Math.max(altFrom, altTo));
        start(new CameraAnimation(sceneView, from, target, duration, extra, listener, motion));
    }

    /**
     * Moves the camera in a straight line over durationSeconds. The listener gets true when the
     * camera arrives and false when the move is cancelled.
     */
    public static void moveMap(SceneView sceneView, Camera target, float durationSeconds, IFlytoListener listener) {
        Camera from = sceneView.getCurrentViewpointCamera();
        long duration = (long) (Math.max(0f, durationSeconds) * 1000);
        start(new CameraAnimation(sceneView, from, target, duration, 0, listener, findMotion(sceneView)));
    }

    /** Cancels the scene view's running camera animation, if any. */
    public static void cancelAnimation(SceneView sceneView) {
        CameraAnimation running;
        synchronized (sAnimations) {
            running = sAnimations.remove(sceneView);
        }
        if (running != null) running.cancel();
    }

    private static void start(CameraAnimation animation) {
        CameraAnimation previous;
        synchronized (sAnimations) {
            previous = sAnimations.put(animation.sceneView, animation);
        }
        if (previous != null) previous.cancel();
        sHandler.post(animation);
    }

    private static EarthMotion findMotion(SceneView sceneView) {
        ViewParent parent = sceneView.getParent();
        while (parent != null) {
            if (parent instanceof EarthView) return ((EarthView) parent).motion();
            parent = parent.getParent();
        }
        return null;
    }

    private static boolean isVisible(SceneView sceneView, double latitude) {
        return sceneView.locationToScreen(new Point(0, latitude, SpatialReferences.getWgs84())).getVisibility()
                == LocationToScreenResult.SceneLocationVisibility.VISIBLE;
    }

    private static double round4(double v) {
        return Math.round(v * 1e4) / 1e4;
    }

    static double wrapLongitude(double lon) {
        while (lon > 180) lon -= 360;
        while (lon <= -180) lon += 360;
        return lon;
    }

    /** Angle in radians between two WGS84 locations, seen from the globe's centre. */
    static double centralAngle(Point a, Point b) {
        double[] va = unit(a.getX(), a.getY());
        double[] vb = unit(b.getX(), b.getY());
        double dot = va[0] * vb[0] + va[1] * vb[1] + va[2] * vb[2];
        return Math.acos(Math.max(-1, Math.min(1, dot)));
    }

    private static double[] unit(double lonDeg, double latDeg) {
        double lon = Math.toRadians(lonDeg);
        double lat = Math.toRadians(latDeg);
        return new double[]{Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)};
    }

    /** One camera animation, stepped on the main looper every 16 ms. */
    private static final class CameraAnimation implements Runnable {
        final SceneView sceneView;
        final Camera from;
        final Camera to;
        final long duration;
        final double arcExtra;
        final IFlytoListener listener;
        final EarthMotion motion;
        final boolean guardState;
        long startTime = -1;
        boolean finished;

        CameraAnimation(SceneView sceneView, Camera from, Camera to, long duration, double arcExtra,
                        IFlytoListener listener, EarthMotion motion) {
            this.sceneView = sceneView;
            this.from = from;
            this.to = to;
            this.duration = duration;
            this.arcExtra = arcExtra;
            this.listener = listener;
            this.motion = motion;
            // Only a move started in FLYTO is tied to the motion state.
            this.guardState = motion != null && motion.getState() == EarthState.FLYTO;
        }

        @Override
        public void run() {
            if (finished) return;
            if (guardState && motion.getState() != EarthState.FLYTO) {
                finish(false);
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (startTime < 0) startTime = now;
            double t = duration <= 0 ? 1 : Math.min(1, (now - startTime) / (double) duration);
            sceneView.setViewpointCamera(t >= 1 ? to : interpolate(t));
            if (t >= 1) {
                finish(true);
            } else {
                sHandler.postDelayed(this, FRAME_MS);
            }
        }

        void cancel() {
            if (finished) return;
            sHandler.removeCallbacks(this);
            finished = true;
            if (listener != null) listener.onFlyToLocation(false);
        }

        private void finish(boolean arrived) {
            finished = true;
            synchronized (sAnimations) {
                if (sAnimations.get(sceneView) == this) sAnimations.remove(sceneView);
            }
            if (arrived && guardState && motion.getState() == EarthState.FLYTO) {
                motion.setState(EarthState.IDLE);
            }
            if (listener != null) listener.onFlyToLocation(arrived);
        }

        private Camera interpolate(double t) {
            double e = t * t * (3 - 2 * t); // smoothstep easing
            Point a = from.getLocation();
            Point b = to.getLocation();
            double[] va = unit(a.getX(), a.getY());
            double[] vb = unit(b.getX(), b.getY());
            double omega = Math.acos(Math.max(-1, Math.min(1, va[0] * vb[0] + va[1] * vb[1] + va[2] * vb[2])));
            double[] v = new double[3];
            if (omega < 1e-9) {
                for (int i = 0; i < 3; i++) v[i] = va[i] + (vb[i] - va[i]) * e;
            } else {
                double s = Math.sin(omega);
                double wa = Math.sin((1 - e) * omega) / s;
                double wb = Math.sin(e * omega) / s;
                for (int i = 0; i < 3; i++) v[i] = va[i] * wa + vb[i] * wb;
            }
            double lat = Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, v[2] / Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2])))));
            double lon = Math.toDegrees(Math.atan2(v[1], v[0]));
            double altitude = a.getZ() + (b.getZ() - a.getZ()) * e + arcExtra * Math.sin(Math.PI * t);
            double heading = from.getHeading() + wrapLongitude(to.getHeading() - from.getHeading()) * e;
            double pitch = from.getPitch() + (to.getPitch() - from.getPitch()) * e;
            double roll = from.getRoll() + (to.getRoll() - from.getRoll()) * e;
            return new Camera(lat, lon, altitude, heading, pitch, roll);
        }
    }
}
