/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a plain android View that keeps the scene, the current Camera and the graphics overlays, and
 * tells viewpoint-changed listeners (on the main thread) when the camera moves. Camera moves are
 * applied at once; the futures of the async calls are already done. locationToScreen and
 * screenToLocation use a simple deterministic projection: a pinhole camera with a 60 degree
 * vertical field of view, at the camera location, looking straight down at a sphere of radius
 * 6378137 m, the screen's top pointing along the camera heading (pitch and roll are not drawn).
 * onDraw paints the globe disc and the graphics so snapshots show something. */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class SceneView extends View {

    /** Sphere radius used by the projection, in metres. */
    public static final double EARTH_RADIUS = 6378137.0;
    /** Vertical field of view of the projection, in degrees. */
    public static final double FIELD_OF_VIEW = 60.0;
    private static final double WEB_MERCATOR_HALF = 20037508.3427892;

    private volatile Camera mCamera = new Camera(0, 0, 3e7, 0, 0, 0);
    private ArcGISScene mScene;
    private final List<GraphicsOverlay> mGraphicsOverlays = new CopyOnWriteArrayList<>();
    private final List<ViewpointChangedListener> mViewpointChangedListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mEventPending;
    private volatile boolean mPaused;
    private volatile boolean mDisposed;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SceneView(Context context) {
        this(context, null);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScene(ArcGISScene scene) {
        mScene = scene;
        postInvalidate();
    }

    public ArcGISScene getScene() {
        return mScene;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return mGraphicsOverlays;
    }

    public Camera getCurrentViewpointCamera() {
        return mCamera;
    }

    /** Moves the camera at once; listeners hear of it only when the camera really changed. */
    public void setViewpointCamera(Camera camera) {
        if (camera == null || mDisposed) return;
        if (camera.equals(mCamera)) return;
        mCamera = camera;
        postInvalidate();
        fireViewpointChanged();
    }

    /** Same as setViewpointCamera; the returned future is already done with true. */
    public ListenableFuture<Boolean> setViewpointCameraAsync(Camera camera) {
        setViewpointCamera(camera);
        return new DoneFuture<>(camera != null && !mDisposed);
    }

    /** The stand-in does not animate: the duration (seconds) is ignored and the move is immediate. */
    public ListenableFuture<Boolean> setViewpointCameraAsync(Camera camera, float durationSeconds) {
        return setViewpointCameraAsync(camera);
    }

    /** Points the camera straight down at the centre of the viewpoint's extent, high enough to show all of it. */
    public void setViewpoint(Viewpoint viewpoint) {
        if (viewpoint == null || viewpoint.getTargetGeometry() == null) return;
        Envelope extent = viewpoint.getTargetGeometry().getExtent();
        double[] min = toLonLat(extent.getXMin(), extent.getYMin(), extent.getSpatialReference());
        double[] max = toLonLat(extent.getXMax(), extent.getYMax(), extent.getSpatialReference());
        double lonC = (min[0] + max[0]) / 2;
        double latC = (min[1] + max[1]) / 2;
        double widthM = Math.toRadians(Math.abs(max[0] - min[0])) * EARTH_RADIUS * Math.cos(Math.toRadians(latC));
        double heightM = Math.toRadians(Math.abs(max[1] - min[1])) * EARTH_RADIUS;
        double t = Math.tan(Math.toRadians(FIELD_OF_VIEW / 2));
        double aspect = (double) viewWidth() / viewHeight();
        double altitude = Math.max(heightM / 2 / t, widthM / 2 / (t * aspect)) * 1.1;
        altitude = Math.max(100, Math.min(3e7, altitude));
        setViewpointCamera(new Camera(latC, lonC, altitude, 0, 0, 0));
    }

    public void addViewpointChangedListener(ViewpointChangedListener listener) {
        if (listener != null) mViewpointChangedListeners.add(listener);
    }

    public boolean removeViewpointChangedListener(ViewpointChangedListener listener) {
        return mViewpointChangedListeners.remove(listener);
    }

    /** Screen position of a location for the current camera. */
    public LocationToScreenResult locationToScreen(Point location) {
        Projection pr = new Projection(mCamera, viewWidth(), viewHeight());
        double[] ll = toLonLat(location.getX(), location.getY(), location.getSpatialReference());
        double h = Double.isNaN(location.getZ()) ? 0 : location.getZ();
        return pr.toScreen(ll[0], ll[1], h);
    }

    /** The WGS84 location on the globe under a screen position, or null when the ray misses the globe. */
    public Point screenToLocation(android.graphics.Point screenPoint) {
        Projection pr = new Projection(mCamera, viewWidth(), viewHeight());
        return pr.toLocation(screenPoint.x, screenPoint.y);
    }

    /** Draws the view into a bitmap; the future is already done. */
    public ListenableFuture<Bitmap> exportImageAsync() {
        Bitmap bitmap = Bitmap.createBitmap(viewWidth(), viewHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return new DoneFuture<>(bitmap);
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
        postInvalidate();
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** Releases the view: listeners and overlays are dropped, later camera calls are ignored. */
    public void dispose() {
        mDisposed = true;
        mViewpointChangedListeners.clear();
        mGraphicsOverlays.clear();
    }

    private void fireViewpointChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchViewpointChanged();
        } else if (!mEventPending) {
            // Camera moves from other threads (e.g. a rotation timer) are folded into one event.
            mEventPending = true;
            mMainHandler.post(() -> {
                mEventPending = false;
                dispatchViewpointChanged();
            });
        }
    }

    private void dispatchViewpointChanged() {
        if (mDisposed) return;
        ViewpointChangedEvent event = new ViewpointChangedEvent(this);
        for (ViewpointChangedListener listener : mViewpointChangedListeners) {
            listener.viewpointChanged(event);
        }
    }

    private int viewWidth() {
        int w = getWidth();
        return w > 0 ? w : Math.max(1, getResources().getDisplayMetrics().widthPixels);
    }

    private int viewHeight() {
        int h = getHeight();
        return h > 0 ? h : Math.max(1, getResources().getDisplayMetrics().heightPixels);
    }

    private static double[] toLonLat(double x, double y, SpatialReference sr) {
        if (sr != null && sr.equals(SpatialReferences.getWebMercator())) {
            double lon = x / WEB_MERCATOR_HALF * 180.0;
            double lat = Math.toDegrees(Math.atan(Math.sinh(y / EARTH_RADIUS)));
            return new double[]{lon, lat};
        }
        return new double[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = viewWidth();
        int h = viewHeight();
        canvas.drawColor(Color.BLACK);
        Projection pr = new Projection(mCamera, w, h);
        // Globe disc: the horizon seen from the camera.
        double d = EARTH_RADIUS + mCamera.getLocation().getZ();
        double horizon = Math.asin(Math.min(1.0, EARTH_RADIUS / d));
        float radius = (float) Math.min(Math.max(w, h) * 4.0, Math.tan(horizon) * pr.f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF1B3A5C);
        canvas.drawCircle(w / 2f, h / 2f, radius, mPaint);

        List<Graphic> all = new ArrayList<>();
        for (GraphicsOverlay overlay : mGraphicsOverlays) all.addAll(overlay.getGraphics());
        Collections.sort(all, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
        float density = getResources().getDisplayMetrics().density;
        for (Graphic g : all) {
            if (g.isVisible()) drawGraphic(canvas, pr, g, density);
        }
    }

    private void drawGraphic(Canvas canvas, Projection pr, Graphic g, float density) {
        Geometry geometry = g.getGeometry();
        Symbol symbol = g.getSymbol();
        if (geometry instanceof Point) {
            Point p = (Point) geometry;
            double[] ll = toLonLat(p.getX(), p.getY(), p.getSpatialReference());
            LocationToScreenResult r = pr.toScreen(ll[0], ll[1], 0);
            if (r.getVisibility() != LocationToScreenResult.SceneLocationVisibility.VISIBLE) return;
            android.graphics.Point sp = r.getScreenPoint();
            if (symbol instanceof PictureMarkerSymbol && ((PictureMarkerSymbol) symbol).getImage() != null) {
                Bitmap b = ((PictureMarkerSymbol) symbol).getImage().getBitmap();
                if (b != null && !b.isRecycled()) {
                    canvas.drawBitmap(b, sp.x - b.getWidth() / 2f, sp.y - b.getHeight() / 2f, null);
                }
            } else if (symbol instanceof SimpleMarkerSymbol) {
                SimpleMarkerSymbol s = (SimpleMarkerSymbol) symbol;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(s.getColor());
                canvas.drawCircle(sp.x, sp.y, s.getSize() * density / 2f, mPaint);
            }
        } else if (geometry instanceof Multipart) {
            List<Point> points = ((Multipart) geometry).getPoints();
            Path path = new Path();
            boolean started = false;
            for (Point p : points) {
                double[] ll = toLonLat(p.getX(), p.getY(), p.getSpatialReference());
                LocationToScreenResult r = pr.toScreen(ll[0], ll[1], 0);
                if (r.getVisibility() == LocationToScreenResult.SceneLocationVisibility.HIDDEN_BY_BASE_SURFACE) {
                    started = false;
                    continue;
                }
                android.graphics.Point sp = r.getScreenPoint();
                if (!started) {
                    path.moveTo(sp.x, sp.y);
                    started = true;
                } else {
                    path.lineTo(sp.x, sp.y);
                }
            }
            if (geometry instanceof Polygon && symbol instanceof SimpleFillSymbol) {
                path.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(((SimpleFillSymbol) symbol).getColor());
                canvas.drawPath(path, mPaint);
            } else if (symbol instanceof SimpleLineSymbol) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(((SimpleLineSymbol) symbol).getColor());
                mPaint.setStrokeWidth(((SimpleLineSymbol) symbol).getWidth() * density);
                canvas.drawPath(path, mPaint);
            }
        }
    }

    /**
     * The pinhole projection for one camera and view size. Local frame at the camera's nadir:
     * E (east), N (north), U (up); the camera sits at distance D from the globe's centre along U.
     */
    private static final class Projection {
        final double w, h, cx, cy, f, d, cosH, sinH;
        final double[] e, n, u;

        Projection(Camera camera, int width, int height) {
            Point loc = camera.getLocation();
            double lon0 = Math.toRadians(loc.getX());
            double lat0 = Math.toRadians(loc.getY());
            w = width;
            h = height;
            cx = width / 2.0;
            cy = height / 2.0;
            f = cy / Math.tan(Math.toRadians(FIELD_OF_VIEW / 2));
            d = EARTH_RADIUS + Math.max(1.0, loc.getZ());
            double heading = Math.toRadians(camera.getHeading());
            cosH = Math.cos(heading);
            sinH = Math.sin(heading);
            e = new double[]{-Math.sin(lon0), Math.cos(lon0), 0};
            n = new double[]{-Math.sin(lat0) * Math.cos(lon0), -Math.sin(lat0) * Math.sin(lon0), Math.cos(lat0)};
            u = new double[]{Math.cos(lat0) * Math.cos(lon0), Math.cos(lat0) * Math.sin(lon0), Math.sin(lat0)};
        }

        LocationToScreenResult toScreen(double lonDeg, double latDeg, double height) {
            double lon = Math.toRadians(lonDeg);
            double lat = Math.toRadians(latDeg);
            double r = EARTH_RADIUS + height;
            double[] p = {r * Math.cos(lat) * Math.cos(lon), r * Math.cos(lat) * Math.sin(lon), r * Math.sin(lat)};
            double[] c = {d * u[0], d * u[1], d * u[2]};
            double[] v = {p[0] - c[0], p[1] - c[1], p[2] - c[2]};
            double ve = dot(v, e), vn = dot(v, n), vu = dot(v, u);
            // Facing the camera when the camera lies above the point's tangent plane.
            boolean front = dot(p, c) > r * r && vu < 0;
            if (!front) {
                return new LocationToScreenResult(new android.graphics.Point(-1, -1),
                        LocationToScreenResult.SceneLocationVisibility.HIDDEN_BY_BASE_SURFACE);
            }
            double a = ve / -vu;
            double b = vn / -vu;
            double xr = a * cosH - b * sinH;
            double yu = a * sinH + b * cosH;
            double px = cx + xr * f;
            double py = cy - yu * f;
            android.graphics.Point sp = new android.graphics.Point((int) Math.round(px), (int) Math.round(py));
            boolean onScreen = px >= 0 && px <= w && py >= 0 && py <= h;
            return new LocationToScreenResult(sp, onScreen
                    ? LocationToScreenResult.SceneLocationVisibility.VISIBLE
                    : LocationToScreenResult.SceneLocationVisibility.NOT_ON_SCREEN);
        }

        Point toLocation(double px, double py) {
            double xr = (px - cx) / f;
            double yu = (cy - py) / f;
            double a = xr * cosH + yu * sinH;
            double b = -xr * sinH + yu * cosH;
            double len = Math.sqrt(a * a + b * b + 1);
            // Ray C + t*dir with dir = (a*E + b*N - U) / len, C = d*U.
            double disc = d * d / (len * len) - d * d + EARTH_RADIUS * EARTH_RADIUS;
            if (disc < 0) return null;
            double t = d / len - Math.sqrt(disc);
            double le = t * a / len, ln = t * b / len, lu = d - t / len;
            double x = le * e[0] + ln * n[0] + lu * u[0];
            double y = le * e[1] + ln * n[1] + lu * u[1];
            double z = le * e[2] + ln * n[2] + lu * u[2];
            double lat = Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, z / EARTH_RADIUS))));
            double lon = Math.toDegrees(Math.atan2(y, x));
            return new Point(lon, lat, 0, SpatialReferences.getWgs84());
        }

        private static double dot(double[] a, double[] b) {
            return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
        }
    }

    /** A future that is complete from the start. */
    private static final class DoneFuture<V> implements ListenableFuture<V> {
        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addDoneListener(Runnable listener) {
            if (listener != null) listener.run();
        }

        @Override
        public boolean removeDoneListener(Runnable listener) {
            return false;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
