package com.cyletec.earthframework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthframework.listener.IEarthViewListener;
import com.cyletec.earthframework.listener.ILocationListener;
import com.cyletec.earthframework.listener.IMarkerTouchListener;
import com.cyletec.earthframework.marker_static.MarkerConfig;
import com.cyletec.earthframework.marker_static.MarkerLayout;
import com.cyletec.earthframework.utils.EarthConstants;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.earthframework.utils.GPSUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The globe: a FrameLayout holding the SceneView and, above it, the static marker layout.
 * Touches on the view go to the listeners (the default one, from initDefaultListener, pans and
 * zooms the camera), to the marker touch listener for presses that start on a marker, and through
 * gesture detection to onScroll/onFling/onScale/onScaleEnd and to onMarkerTap/onNoMarkerTap on a
 * tap. 300 ms after the camera stops, with no finger down, the listeners get onMapStop. The
 * camera is driven through motion().
 *
 * Subclasses may give a layout (layout()), which is inflated first; a SceneView and a static
 * MarkerLayout are found in it or added. initDefaultListener and initSceneView run once, from
 * init(...) or when the view is attached, after the subclass is fully built.
 */
public class EarthView extends FrameLayout {

    private static final String TAG = "EarthView";
    /** Quiet time after the last camera change before onMapStop, in ms. */
    public static final long MAP_STOP_DELAY = 300;
    /** While auto-rotating, onMapStop is sent this often (ms) so the shown region is refreshed. */
    public static final long ROTATION_REFRESH_PERIOD = 3000;
    /** Camera altitude after locating the user, in metres. */
    public static final double LOCATION_ALTITUDE = 3000d;

    protected SceneView mSceneView;
    private MarkerLayout mMarkerLayout;
    private final EarthMotion mMotion;
    /** The default listener first, then the added ones; shared with EarthMotion. */
    private final List<IEarthViewListener> mListeners = new CopyOnWriteArrayList<>();
    private IEarthViewListener mDefaultListener;
    private IEarthViewListener mViewpointChangedListener;
    private IMarkerTouchListener mMarkerTouchListener;
    private MarkerConfig mMarkerConfig;
    private final List<Graphic> mGraphics = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    private boolean mInitialized;
    private boolean mFingerDown;
    private boolean mAutoRotationSet;
    private MarkerLayout.MarkerHit mPressedMarker;
    private AMapLocationClient mLocationClient;
    /** Whether the next fix of the running location request flies the camera there. */
    private boolean mLocatingFlies;

    private final Runnable mMapStopRunnable = () -> dispatchMapStop(false);
    private final Runnable mRotationRefresh = () -> mHandler.post(() -> dispatchMapStop(true));

    public EarthView(Context context) {
        this(context, null);
    }

    public EarthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = layout();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        mSceneView = findChild(this, SceneView.class);
        if (mSceneView == null) {
            mSceneView = new SceneView(context);
            addView(mSceneView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mMarkerLayout = findChild(this, MarkerLayout.class);
        if (mMarkerLayout == null) {
            mMarkerLayout = new MarkerLayout(context);
            addView(mMarkerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mMotion = new EarthMotion(mSceneView, mListeners);
        mSceneView.setViewpointCamera(mMotion.getCamera());
        mSceneView.addViewpointChangedListener(this::onViewpointChanged);
        mMarkerLayout.init(mSceneView);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleGestureDetector.isInProgress()) return false;
                dispatch(listener -> listener.onScroll(e1, e2, distanceX, distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                dispatch(IEarthViewListener::onFling);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e);
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                dispatch(listener -> listener.onScale(detector));
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                dispatch(listener -> listener.onScaleEnd(detector));
            }
        });
    }

    /** Layout inflated into this view before the scene view is looked up; 0 for none. */
    protected int layout() {
        return 0;
    }

    /** The listener that gives the globe its own gesture handling; runs before all others. */
    protected IEarthViewListener initDefaultListener() {
        return new DefaultEarthViewListener();
    }

    /** Prepares the scene view; subclasses extend it to hook their own layers to mSceneView. */
    protected void initSceneView() {
        EarthUtils.getGraphicsOverlay(mSceneView);
        mMarkerLayout.init(mSceneView);
    }

    /**
     * Finishes setting the globe up (once) and then runs onReady on the main thread.
     */
    public void init(Runnable onReady) {
        setup();
        if (onReady != null) {
            mHandler.post(onReady);
        }
    }

    private void setup() {
        if (mInitialized) return;
        mInitialized = true;
        mDefaultListener = initDefaultListener();
        if (mDefaultListener instanceof DefaultEarthViewListener) {
            ((DefaultEarthViewListener) mDefaultListener).attach(this);
        }
        if (mDefaultListener != null) {
            mListeners.add(0, mDefaultListener);
        }
        initSceneView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setup();
    }

    public SceneView getSceneView() {
        return mSceneView;
    }

    public EarthMotion motion() {
        return mMotion;
    }

    public MarkerLayout getMarkerLayout() {
        return mMarkerLayout;
    }

    /** Current camera altitude in metres. */
    public double getAltitude() {
        return mSceneView.getCurrentViewpointCamera().getLocation().getZ();
    }

    public EarthView scene(ArcGISScene scene) {
        mSceneView.setScene(scene);
        return this;
    }

    /** Places resetMap may return to, each {longitude, latitude}; one is picked at random. */
    public EarthView resetPosition(double[][] positions) {
        mMotion.setResetPosition(positions);
        return this;
    }

    /** Uses the config's bitmaps for the location, search and marker-point pins. */
    public EarthView markerConfig(MarkerConfig config) {
        if (config == null) return this;
        mMarkerConfig = config.sceneView(mSceneView).init(getContext());
        mMarkerLayout.setMarkerConfig(mMarkerConfig);
        return this;
    }

    /** The marker config, a default one being made on first use. */
    public MarkerConfig markerConfig() {
        if (mMarkerConfig == null) {
            markerConfig(MarkerConfig.instance());
        }
        return mMarkerConfig;
    }

    public void setAdapter(MarkerLayout.Adapter adapter) {
        mMarkerLayout.setAdapter(adapter);
    }

    /** Builds all marker views again from the adapter. */
    public void initMarkers() {
        mMarkerLayout.requestUpdate(true);
    }

    /**
     * Adds a listener. A listener of the same class made by the same enclosing object (the same
     * screen setting itself up again) replaces the earlier one instead of being added twice.
     */
    public EarthView addListener(IEarthViewListener listener) {
        if (listener == null) return this;
        for (IEarthViewListener old : mListeners) {
            if (old != mDefaultListener && sameOwner(old, listener)) {
                mListeners.remove(old);
            }
        }
        mListeners.add(listener);
        return this;
    }

    /** Same class and, for inner classes, the same enclosing instance. */
    private static boolean sameOwner(Object a, Object b) {
        if (a == b) return true;
        if (a.getClass() != b.getClass()) return false;
        for (Class<?> c = a.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isSynthetic() && field.getName().startsWith("this$")) {
                    try {
                        field.setAccessible(true);
                        if (field.get(a) != field.get(b)) return false;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Runs the call on every listener; one failing listener does not stop the others. */
    private void dispatch(ListenerCall call) {
        for (IEarthViewListener listener : mListeners) {
            try {
                call.on(listener);
            } catch (RuntimeException e) {
                Log.e(TAG, "listener " + listener.getClass().getName() + " failed", e);
            }
        }
    }

    private interface ListenerCall {
        void on(IEarthViewListener listener);
    }

    public EarthView removeListener(IEarthViewListener listener) {
        if (listener != mDefaultListener) {
            mListeners.remove(listener);
        }
        return this;
    }

    /** Listeners added with addListener (the default listener not included). */
    public List<IEarthViewListener> getListeners() {
        List<IEarthViewListener> list = new ArrayList<>(mListeners);
        list.remove(mDefaultListener);
        return list;
    }

    /** A separate listener that only hears of camera changes. */
    public EarthView setViewpointChangedListener(IEarthViewListener listener) {
        mViewpointChangedListener = listener;
        return this;
    }

    /** Sees the events of every press that starts on a marker. */
    public EarthView setMarkerTouchListener(IMarkerTouchListener listener) {
        mMarkerTouchListener = listener;
        return this;
    }

    public void addGraphic(Graphic graphic) {
        if (graphic == null) return;
        EarthUtils.getGraphicsOverlay(mSceneView).getGraphics().add(graphic);
        mGraphics.add(graphic);
        mSceneView.postInvalidate();
    }

    public void removeGraphic(Graphic graphic) {
        if (graphic == null) return;
        EarthUtils.getGraphicsOverlay(mSceneView).getGraphics().remove(graphic);
        mGraphics.remove(graphic);
        mSceneView.postInvalidate();
    }

    /**
     * Turns idle auto-rotation on or off. Once on, rotation starts when requested
     * (motion().requestRotation) and the camera is high enough.
     */
    public void autoRotate(boolean enable) {
        if (enable) {
            if (!mAutoRotationSet) {
                mAutoRotationSet = true;
                mMotion.setAutoRotation(EarthConstants.ROTATE_DELAY, mRotationRefresh, ROTATION_REFRESH_PERIOD);
            }
            mMotion.setRotatable(true);
        } else if (mAutoRotationSet) {
            mMotion.setRotatable(false);
        }
    }

    /**
     * Takes the view's current set-up (camera, added listeners, marker adapter and touch
     * listener, added graphics, altitude factor) out of it and returns it; the view is left with
     * no markers, listeners or graphics until restoreStatus.
     */
    public EarthStatus popStatus() {
        EarthStatus status = EarthStatus.instance()
                .camera(mSceneView.getCurrentViewpointCamera())
                .earthViewListener(getListeners())
                .markerTouchListener(mMarkerTouchListener)
                .graphics(new ArrayList<>(mGraphics))
                .altitudeFactor(mMotion.getAltitudeFactor());
        MarkerLayout.Adapter adapter = mMarkerLayout.getAdapter();
        if (adapter != null) {
            status.markerAdapter(adapter);
        }
        for (IEarthViewListener listener : getListeners()) {
            mListeners.remove(listener);
        }
        mMarkerTouchListener = null;
        for (Graphic graphic : new ArrayList<>(mGraphics)) {
            removeGraphic(graphic);
        }
        mMarkerLayout.setAdapter(new NoneMarkerAdapter());
        return status;
    }

    /** Puts a set-up taken by popStatus (or built with EarthStatus) back on the view. */
    public void restoreStatus(EarthStatus status) {
        if (status == null) return;
        for (IEarthViewListener listener : getListeners()) {
            mListeners.remove(listener);
        }
        if (status.mEarthViewListener != null) {
            for (IEarthViewListener listener : status.mEarthViewListener) {
                addListener(listener);
            }
        }
        mMarkerTouchListener = status.mMarkerTouchListener;
        for (Graphic graphic : new ArrayList<>(mGraphics)) {
            removeGraphic(graphic);
        }
        if (status.mGraphics != null) {
            for (Graphic graphic : status.mGraphics) {
                addGraphic(graphic);
            }
        }
        mMotion.setAltitudeFactor(status.mAltitudeFactor);
        mMarkerLayout.setAdapter(status.mMarkerAdapter != null ? status.mMarkerAdapter : new NoneMarkerAdapter());
        if (status.mCamera != null) {
            EarthUtils.cancelAnimation(mSceneView);
            mSceneView.setViewpointCamera(status.mCamera);
        }
    }

    public void resume() {
        mSceneView.resume();
        if (mMotion.getState() == EarthState.PAUSE) {
            mMotion.setState(EarthState.IDLE);
        }
        mMotion.requestRotation();
    }

    public void pause() {
        mMotion.stopRotation();
        mMotion.setState(EarthState.PAUSE);
        mSceneView.pause();
    }

    public void onDestroy() {
        mMotion.stopRotation();
        mMotion.setState(EarthState.DESTROY);
        EarthUtils.cancelAnimation(mSceneView);
        stopLocation();
        mHandler.removeCallbacksAndMessages(null);
        if (mMarkerConfig != null) {
            mMarkerConfig.onDestroy();
        }
        mSceneView.dispose();
    }

    /**
     * Locates the user once with AMap (the fix is turned into globe coordinates first) and hands
     * the result to the listener.
     *
     * @param flyTo        fly the camera down to the user when located
     * @param showLocation put the location pin there
     * @param keepLocating keep locating (the pin follows) instead of locating once
     */
    public void startLocation(boolean flyTo, boolean showLocation, boolean keepLocating, ILocationListener listener) {
        startLocation(flyTo, showLocation, keepLocating, listener, EarthConstants.FYLTO_MIN_DURATION, EarthConstants.FYLTO_MAX_DURATION);
    }

    /** Locates once, puts the pin there and flies there quickly (1–2 s). */
    public void startLocationFastFlayToForHomeStoryView(ILocationListener listener) {
        startLocation(true, true, false, listener, 1000d, 2000d);
    }

    private void startLocation(final boolean flyTo, final boolean showLocation, final boolean keepLocating,
                               final ILocationListener listener, final double minDuration, final double maxDuration) {
        stopLocation();
        try {
            final AMapLocationClient client = new AMapLocationClient(getContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(!keepLocating);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                if (!keepLocating) {
                    stopLocation();
                }
                onLocated(location, flyTo, showLocation, listener, minDuration, maxDuration);
                // Later fixes of a continuous location only move the pin.
                if (keepLocating && location != null && location.getErrorCode() == 0) {
                    mLocatingFlies = false;
                }
            });
            mLocationClient = client;
            mLocatingFlies = flyTo;
            client.startLocation();
        } catch (Throwable t) {
            Log.e(TAG, "startLocation failed", t);
            if (listener != null) {
                mHandler.post(() -> listener.onLocationChanged(null));
            }
        }
    }

    private void onLocated(AMapLocation location, boolean flyTo, boolean showLocation, final ILocationListener listener,
                           double minDuration, double maxDuration) {
        boolean located = location != null && location.getErrorCode() == 0;
        if (located) {
            double[] wgs = GPSUtils.fixAMap(location.getLatitude(), location.getLongitude());
            location.setLatitude(wgs[0]);
            location.setLongitude(wgs[1]);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (!located) return;
        if (showLocation) {
            mMarkerLayout.createLocationGraphic(location.getLongitude(), location.getLatitude());
        }
        if (flyTo && mLocatingFlies) {
            Point target = new Point(location.getLongitude(), location.getLatitude(), LOCATION_ALTITUDE);
            mMotion.flyToJust(target, complete -> {
                if (listener != null) listener.onFlyToLocation();
            }, minDuration, maxDuration);
        }
    }

    public void stopLocation() {
        AMapLocationClient client = mLocationClient;
        mLocationClient = null;
        if (client != null) {
            try {
                client.stopLocation();
                client.onDestroy();
            } catch (Throwable t) {
                Log.e(TAG, "stopLocation failed", t);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mFingerDown = true;
            mHandler.removeCallbacks(mMapStopRunnable);
            mPressedMarker = mMarkerLayout.hitTest(event.getX(), event.getY());
        }
        dispatch(listener -> listener.onTouch(mSceneView, event));
        if (mPressedMarker != null && mMarkerTouchListener != null) {
            try {
                mMarkerTouchListener.onTouch(mPressedMarker.point, mPressedMarker.points, event);
            } catch (RuntimeException e) {
                Log.e(TAG, "marker touch listener failed", e);
            }
        }
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mFingerDown = false;
            mPressedMarker = null;
            scheduleMapStop();
        }
        return true;
    }

    /** A tap: on a marker (the one pressed at the start of the tap) or on the bare globe. */
    private void onTap(MotionEvent event) {
        MarkerLayout.MarkerHit hit = mPressedMarker != null ? mPressedMarker
                : mMarkerLayout.hitTest(event.getX(), event.getY());
        if (hit != null) {
            dispatch(listener -> listener.onMarkerTap(hit.point, hit.points));
        } else {
            for (IEarthViewListener listener : mListeners) {
                try {
                    if (listener.onNoMarkerTap()) break;
                } catch (RuntimeException e) {
                    Log.e(TAG, "listener " + listener.getClass().getName() + " failed", e);
                }
            }
        }
    }

    private void onViewpointChanged(ViewpointChangedEvent event) {
        dispatch(listener -> listener.viewpointChanged(event));
        IEarthViewListener viewpointListener = mViewpointChangedListener;
        if (viewpointListener != null) {
            try {
                viewpointListener.viewpointChanged(event);
            } catch (RuntimeException e) {
                Log.e(TAG, "viewpoint listener failed", e);
            }
        }
        if (!mFingerDown) {
            scheduleMapStop();
        }
    }

    private void scheduleMapStop() {
        mHandler.removeCallbacks(mMapStopRunnable);
        mHandler.postDelayed(mMapStopRunnable, MAP_STOP_DELAY);
    }

    /**
     * The camera came to rest (or, from rotation, a refresh is due): a gesture state turns IDLE,
     * listeners hear onMapStop, and rotation is asked for again.
     */
    private void dispatchMapStop(boolean fromRotation) {
        if (mFingerDown || mMotion.getState() == EarthState.DESTROY) return;
        EarthState state = mMotion.getState();
        if (state == EarthState.TOUCH || state == EarthState.INERTIA) {
            mMotion.setState(EarthState.IDLE);
        }
        dispatch(IEarthViewListener::onMapStop);
        if (!fromRotation) {
            mMotion.requestRotation();
        }
    }

    private static <T extends View> T findChild(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup && !(child instanceof EarthView)) {
                T found = findChild((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
