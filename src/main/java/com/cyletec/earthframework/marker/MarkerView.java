/*
 * Shows a label view for one geographic point above a SceneView, with a blue circle graphic at the
 * point and a two-piece white leader line joining them. addToScreen must run first, because it
 * creates the graphic and both line views, adds all three views to the parent and places them when
 * the point projects as visible; removeFromScreen undoes this. While the camera moves,
 * onViewpointChanged redraws or hides the leader against the label's last anchor. onMapStop
 * re-projects the point, moves the label (animated after its first placement) and redraws the
 * leader.
 */
package com.cyletec.earthframework.marker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.cyletec.earthframework.R;
import com.cyletec.earthframework.utils.EarthUtils;

public class MarkerView extends FrameLayout {
    private HashPoint mHashPoint;
    public View mLine;
    public View mExtendLine;
    /**
     * Current move animation, kept so a new move can cancel it first.
     */
    private ObjectAnimator mObjectAnimator;
    /**
     * Parent-pixel corner of the label where the leader ends; null until updateMarkerPosition
     * first runs, and drawLine does nothing while it is null.
     */
    private Point mMarkerCenter;
    /**
     * Top-left margin of the label; null means not yet placed, which makes the next placement
     * immediate rather than animated.
     */
    private Point mMarkerPosition;
    private boolean flag;
    private Context context;
    private SceneView mSceneView;
    private GraphicsOverlay mGraphicsOverlay;
    private Graphic mGraphic;

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.marker_info, this);
    }


    /**
     * Only this constructor sets the point, scene view and overlay that addToScreen and the
     * projection code dereference.
     */
    public MarkerView(Context context, HashPoint hashPoint, SceneView sceneView, GraphicsOverlay graphicsOverlay) {
        this(context);
        this.mHashPoint = hashPoint;
        this.mSceneView = sceneView;
        this.mGraphicsOverlay = graphicsOverlay;
    }


    public void addToScreen(ViewGroup parent) {
        com.esri.arcgisruntime.geometry.Point point1 = new com.esri.arcgisruntime.geometry.Point(mHashPoint.x,
                mHashPoint.y, SpatialReferences.getWgs84());
        SimpleMarkerSymbol pointSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, 0xFF779BF1, 10);
        pointSymbol.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.WHITE, 2));
        mGraphic = new Graphic(point1, pointSymbol);
        mGraphicsOverlay.getGraphics().add(mGraphic);

        // updateMarkerPosition relies on this 120 by 34 size to put its anchor on a bottom corner
        // of the label.
        parent.addView(this, new LayoutParams((int) EarthUtils.dip2px(context, 120), (int) EarthUtils.dip2px(context, 34)));

        // Both leader pieces start invisible with a placeholder 100-pixel width; drawLine sets
        // their real size, position and visibility.
        mLine = new View(context);
        mLine.setBackgroundColor(Color.WHITE);
        mLine.setVisibility(View.INVISIBLE);
        parent.addView(this.mLine, new FrameLayout.LayoutParams(100, (int) EarthUtils.dip2px(context, 1)));

        mExtendLine = new View(context);
        mExtendLine.setBackgroundColor(Color.WHITE);
        mExtendLine.setVisibility(View.INVISIBLE);
        parent.addView(mExtendLine, new FrameLayout.LayoutParams(100, (int) EarthUtils.dip2px(context, 1)));
        final com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(mHashPoint.x,
                mHashPoint.y, SpatialReferences.getWgs84());
        LocationToScreenResult result = mSceneView.locationToScreen(point);
        EarthUtils.logD("getVisibility:" + result.getVisibility());
        // If the point is not visible nothing is placed, so mMarkerCenter stays null and drawLine
        // returns early until onMapStop finds the point visible.
        if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            updateMarkerPosition(result.getScreenPoint());
            drawLine(false);
        }
    }

    public void removeFromScreen(ViewGroup parent) {
        mGraphicsOverlay.getGraphics().remove(mGraphic);
        parent.removeView(this);
        parent.removeView(mLine);
        parent.removeView(mExtendLine);
    }

    /**
     * The label is not moved here; only the leader is redrawn from the point's new projection to
     * the old anchor. With HIDE_LINE_WHEN_MOVING set and isMapMoving true, drawLine returns early,
     * so lines hidden above stay hidden.
     */
    public void onViewpointChanged(boolean isMapMoving, boolean hasPreviouslyMoved) {
        if (hasPreviouslyMoved) {
            if (MarkerLayout.HIDE_LINE_WHEN_MOVING) {
                mLine.setVisibility(View.INVISIBLE);
                mExtendLine.setVisibility(View.INVISIBLE);
            }
            if (MarkerLayout.HIDE_MARKER_WHEN_MOVING) {
                this.setVisibility(View.INVISIBLE);
            }
        }
        drawLine(isMapMoving);

    }

    /**
     * Called once the camera rests: a visible point gets the label shown and moved beside it,
     * while any other visibility hides the label and both lines.
     */
    public void onMapStop() {
        final com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(mHashPoint.x,
                mHashPoint.y, SpatialReferences.getWgs84());
        LocationToScreenResult result = mSceneView.locationToScreen(point);
        EarthUtils.logD("getVisibility:" + result.getVisibility());
        if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            this.setVisibility(View.VISIBLE);
            updateMarkerPosition(result.getScreenPoint());
            drawLine(false);
        } else {
            this.setVisibility(View.INVISIBLE);
            mLine.setVisibility(View.INVISIBLE);
            mExtendLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places the label right of the point when dip2px(190) more still fits in the screen width,
     * else left. On the right the anchor is the label's bottom-left corner (top y-64 plus height
     * 34 gives y-30); on the left it is the bottom-right corner (left x-180 plus width 120 gives
     * x-60). With a factor of 3, a point at (500, 800) gives anchor (680, 710) and top-left (680,
     * 608).
     */
    private void updateMarkerPosition(Point currentScreenPoint) {
        Point newPoint;
        if ((currentScreenPoint.x + EarthUtils.dip2px(context, 190) <
                ScreenUtils.getWidth())) {
            mMarkerCenter = new Point((int) (currentScreenPoint.x + EarthUtils.dip2px(context, 60)),
                    (int) (currentScreenPoint.y - EarthUtils.dip2px(context, 30)));
            newPoint = new Point((int) (currentScreenPoint.x + EarthUtils.dip2px(context, 60)),
                    (int) (currentScreenPoint.y - EarthUtils.dip2px(context, 64)));
        } else {
            mMarkerCenter = new Point((int) (currentScreenPoint.x - EarthUtils.dip2px(context, 60)),
                    (int) (currentScreenPoint.y - EarthUtils.dip2px(context, 30)));
            newPoint = new Point((int) (currentScreenPoint.x - EarthUtils.dip2px(context, 180)),
                    (int) (currentScreenPoint.y - EarthUtils.dip2px(context, 64)));
        }
        // Later placements slide the label by translation over 300 ms; the end listener clears the
        // translation and commits the new margins, so layout and drawing agree.
        if (mMarkerPosition != null) {
            EarthUtils.logD("ObjectAnimator");
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", 0, newPoint.x - mMarkerPosition.x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0, newPoint.y - mMarkerPosition.y);
            // Cancelling fires the old listener's onAnimationEnd while mMarkerPosition still holds
            // the old target, so the view snaps there and the new deltas, measured from that
            // target, stay correct.
            if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
                mObjectAnimator.cancel();
            }
            mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY);
            mObjectAnimator.setDuration(300);
            mObjectAnimator.start();
            mMarkerPosition = newPoint;
            mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setTranslationX(0);
                    setTranslationY(0);
                    ViewUtils.setMargins(MarkerView.this, mMarkerPosition.x, mMarkerPosition.y, 0, 0);
                    if (MarkerLayout.HIDE_LINE_WHEN_MOVING) {
                        MarkerView.this.mLine.setVisibility(View.VISIBLE);
                        MarkerView.this.mExtendLine.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mMarkerPosition = newPoint;
            ViewUtils.setMargins(MarkerView.this, mMarkerPosition.x, mMarkerPosition.y, 0, 0);
        }
    }

    public void onTouch(MotionEvent event) {

    }

    /**
     * Draws the leader as a 45-degree segment from the point's screen position plus a straight
     * extension along the longer axis to mMarkerCenter.
     */
    private void drawLine(boolean isMapMoving) {
        if ((MarkerLayout.HIDE_LINE_WHEN_MOVING && isMapMoving) && !flag) return;
        if (this.mMarkerCenter == null) return;

        final com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(mHashPoint.x,
                mHashPoint.y, SpatialReferences.getWgs84());
        LocationToScreenResult result = mSceneView.locationToScreen(point);
        Point screenPoint = result.getScreenPoint();
        EarthUtils.logD("getVisibility:" + result.getVisibility());
        if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            this.mLine.setVisibility(View.VISIBLE);
            this.mExtendLine.setVisibility(View.VISIBLE);
        } else {
            this.mLine.setVisibility(View.INVISIBLE);
            this.mExtendLine.setVisibility(View.INVISIBLE);
            return;
        }
        Point lineEndPoint;
        // The axis with the larger distance gets the extension. For point (100, 100) and anchor
        // (400, 200), dx 300 beats dy 100 and the point lies left, so the diagonal ends at (200,
        // 200).
        if (Math.abs(screenPoint.x - mMarkerCenter.x) > Math.abs(screenPoint.y - mMarkerCenter.y)) {
            if (screenPoint.x < mMarkerCenter.x) {
                lineEndPoint = new Point(screenPoint.x + Math.abs(screenPoint.y - mMarkerCenter.y), mMarkerCenter.y);
            } else {
                lineEndPoint = new Point(screenPoint.x - Math.abs(screenPoint.y - mMarkerCenter.y), mMarkerCenter.y);
            }
        } else {
            if (screenPoint.y < mMarkerCenter.y) {
                lineEndPoint = new Point(mMarkerCenter.x, screenPoint.y + Math.abs(screenPoint.x - mMarkerCenter.x));
            } else {
                lineEndPoint = new Point(mMarkerCenter.x, screenPoint.y - Math.abs(screenPoint.x - mMarkerCenter.x));
            }
        }
        // The segment is a horizontal view as long as the segment, centred on its midpoint and
        // rotated about its centre: in the example, length 141, left margin (100 + 200 - 141) / 2
        // = 79, top 150, angle 45.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) this.mLine.getLayoutParams();
        layoutParams.width = (int) Math.sqrt(((screenPoint.x - lineEndPoint.x) * (screenPoint.x - lineEndPoint.x)) +
                ((screenPoint.y - lineEndPoint.y) * (screenPoint.y - lineEndPoint.y)));
        this.mLine.setLayoutParams(layoutParams);
        ViewUtils.setMargins(this.mLine,
                (screenPoint.x + lineEndPoint.x - layoutParams.width) / 2,
                (screenPoint.y + lineEndPoint.y) / 2, 0, 0);
        this.mLine.setRotation(calcDeg(screenPoint.x, lineEndPoint.x, screenPoint.y, lineEndPoint.y));


        if (Math.abs(screenPoint.x - mMarkerCenter.x) > Math.abs(screenPoint.y - mMarkerCenter.y)) {
            FrameLayout.LayoutParams extendLineParams = (LayoutParams) mExtendLine.getLayoutParams();
            // Length is the difference of the axis distances, the part the diagonal did not cover,
            // and it spans from the anchor to the diagonal's end: x 200 to 400 at y 200 in the
            // example.
            extendLineParams.width = Math.abs(Math.abs(screenPoint.x - mMarkerCenter.x) - Math.abs(screenPoint.y - mMarkerCenter.y));
            extendLineParams.height = (int) EarthUtils.dip2px(context, 1);
            mExtendLine.setLayoutParams(extendLineParams);
            if (screenPoint.x < mMarkerCenter.x) {
                ViewUtils.setMargins(this.mExtendLine, mMarkerCenter.x - extendLineParams.width, mMarkerCenter.y, 0, 0);
            } else {
                ViewUtils.setMargins(this.mExtendLine, mMarkerCenter.x, mMarkerCenter.y, 0, 0);
            }
        } else {
            FrameLayout.LayoutParams extendLineParams = (LayoutParams) mExtendLine.getLayoutParams();
            extendLineParams.width = (int) EarthUtils.dip2px(context, 1);
            extendLineParams.height = Math.abs(Math.abs(screenPoint.x - mMarkerCenter.x) - Math.abs(screenPoint.y - mMarkerCenter.y));
            mExtendLine.setLayoutParams(extendLineParams);
            if (screenPoint.y < mMarkerCenter.y) {
                ViewUtils.setMargins(this.mExtendLine, mMarkerCenter.x, mMarkerCenter.y - extendLineParams.height, 0, 0);
            } else {
                ViewUtils.setMargins(this.mExtendLine, mMarkerCenter.x, mMarkerCenter.y, 0, 0);
            }

        }


    }

    // Angle in degrees of the line from (x1, y1) to (x2, y2)
    private float calcDeg(float x1, float x2, float y1, float y2) {
        float angle;
        // Arguments come as x1, x2, y1, y2, matching the call in drawLine. A vertical line would
        // divide by zero, so it gets plus or minus 90 directly.
        if (x1 == x2) {
            angle = y2 > y1 ? 90 : -90;
        } else {
            angle = (float) (Math.atan((y2 - y1) / (x2 - x1)) / Math.PI * 180.0);
        }
        // atan covers only -90 to 90, so lines pointing left are turned 180 toward y2's side: (0,
        // 0) to (-1, 1) gives -45, then 135.
        if (x2 < x1) {
            angle = y2 > y1 ? angle + 180 : angle - 180;
        }
        return angle;
    }
}
