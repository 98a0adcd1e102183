package com.cyletec.earthframework.marker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.cyletec.earthframework.utils.EarthUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Container of callout MarkerViews, one per HashPoint. While the camera moves the callouts keep
 * their place and only their lines follow the points; 300 ms after the last move every callout
 * is placed again. The two flags are static and apply to every MarkerView.
 */
public class MarkerLayout extends FrameLayout {

    /** Hide the callout boxes while the camera moves. */
    public static boolean HIDE_MARKER_WHEN_MOVING;
    /** Hide the connecting lines while the camera moves. */
    public static boolean HIDE_LINE_WHEN_MOVING;

    private static final long STOP_DELAY = 300;

    private SceneView mSceneView;
    private GraphicsOverlay mGraphicsOverlay;
    private final List<MarkerView> mMarkerViews = new ArrayList<>();
    private boolean isMapMoving;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStopRunnable = this::onMapStop;

    public MarkerLayout(Context context) {
        this(context, null);
    }

    public MarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /** Must be called before setPoints, with the scene view the callouts follow. */
    public void init(SceneView sceneView) {
        mSceneView = sceneView;
        mGraphicsOverlay = EarthUtils.getGraphicsOverlay(sceneView);
        sceneView.addViewpointChangedListener(event -> onViewpointChanged());
    }

    /** Replaces all callouts by one per point. */
    public void setPoints(List<HashPoint> points) {
        clearPoints();
        if (points == null || mSceneView == null) return;
        for (HashPoint point : points) {
            MarkerView view = new MarkerView(getContext(), point, mSceneView, mGraphicsOverlay);
            view.addToScreen(this);
            mMarkerViews.add(view);
        }
    }

    public void clearPoints() {
        for (MarkerView view : mMarkerViews) {
            view.removeFromScreen(this);
        }
        mMarkerViews.clear();
    }

    private void onViewpointChanged() {
        boolean startMove = !isMapMoving;
        isMapMoving = true;
        for (MarkerView view : mMarkerViews) {
            view.onViewpointChanged(true, startMove);
        }
        mHandler.removeCallbacks(mStopRunnable);
        mHandler.postDelayed(mStopRunnable, STOP_DELAY);
    }

    private void onMapStop() {
        isMapMoving = false;
        for (MarkerView view : mMarkerViews) {
            view.onMapStop();
        }
    }
}
