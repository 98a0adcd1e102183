/*
 * Manages one marker: a shared bitmap drawn as a picture graphic at the item's WGS84 point in the
 * scene overlay, plus a label view and a thin line view added to a parent layout. addToScreen
 * creates all three and places them if the point is visible; the owning layout then calls
 * onViewpointChanged during movement and onMapStop to re-project. Positioning puts the label
 * center at an elliptical offset from the projected point along mAngle, anchors the label box to
 * that center by quadrant, and moves it directly or by a 300 ms animation. drawLine stretches,
 * rotates and moves the line so it joins the projected point to the label center.
 */
package com.cyletec.earthframework.marker_line;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.R;
import com.cyletec.earthframework.utils.EarthUtils;

/**
 * marker控件管理包装类
 */
public class MarkerView {

    /**
     * Unscaled pixel width of the line view; drawLine scales it by length / mLineLength.
     * mLineLengthMax and mLineLengthMin are the horizontal and vertical semi-axes of the label
     * offset, and mLineLengthMin also caps the horizontal offset.
     */
    public static final float mLineLength = 100.0f; //虚线长度
    public static final float mLineLengthMax = 200f;
    public static final float mLineLengthMin = 100f;
    /**
     * Decoded once by the first MarkerView constructed and reused by all later ones.
     */
    private static Bitmap mBitmapPoint;

    /* fields */
    private float mWidth, mHeight; //大小
    /**
     * Degrees in screen coordinates where y grows downward, so the default 90 puts the label below
     * its point.
     */
    private float mAngle = 90; //角度,指示方向
    private Context context;
    private SceneView mSceneView;
    private GraphicsOverlay mGraphicsOverlay; //标注点图形覆盖物

    private MarkerPoint mHashPoint; //包装markerpoint
    private Graphic mGraphicPoint; //包装点标记对象
    private View mView; //layout对象
    public View mLine; //虚线对象

    /**
     * Stays null until a visible projection has positioned the label; drawLine does nothing while
     * it is null.
     */
    private android.graphics.Point mMarkerCenter; //marker中心点
    private android.graphics.Point mMarkerPosition; //marker位置的左上坐标

    private ObjectAnimator mObjectAnimator;

    /**
     * constructer, input args
     */
    public MarkerView(Context context, MarkerPoint hashPoint, SceneView sceneView, GraphicsOverlay graphicsOverlay) {
        this.context = context;
        mHashPoint = hashPoint;
        mSceneView = sceneView;
        mGraphicsOverlay = graphicsOverlay;

        // setSize changes these later, but the label's layout params only match if it is called
        // before addToScreen.
        mWidth = EarthUtils.dip2px(context, 84);
        mHeight = EarthUtils.dip2px(context, 22);

        if (mBitmapPoint == null) {
            mBitmapPoint = BitmapFactory.decodeResource(context.getResources(), R.mipmap.marker_point);
        }

    }

    /**
     * set marker layout
     */
    public void setView(View view) {
        mView = view;
    }

    /**
     * set layout size
     */
    public void setSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * 设置角度
     *
     * @param angle
     */
    public void setAngle(float angle) {
        mAngle = angle;
    }

    /**
     * 将marker布局添加到屏幕并进行布局
     * create graphic point
     * create layout
     */
    public void addToScreen(ViewGroup viewGroup) {

        //create graphic point
        Point point = new Point(
                mHashPoint.x,
                mHashPoint.y,
                SpatialReferences.getWgs84());
        mGraphicPoint = new Graphic(point, new PictureMarkerSymbol(new BitmapDrawable(mBitmapPoint)));

        mGraphicsOverlay.getGraphics().add(mGraphicPoint);

        //create bounding layout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) mWidth, (int) mHeight);
        // The label is placed purely by translation, so it sits at the parent's top-left corner
        // until first positioned.
        viewGroup.addView(mView, layoutParams);

        //添加虚线
        mLine = new View(context);
        mLine.setBackgroundResource(R.drawable.marker_line);
        layoutParams = new FrameLayout.LayoutParams((int) mLineLength, 2);
        viewGroup.addView(mLine, layoutParams);

        //first located
        LocationToScreenResult result = mSceneView.locationToScreen(point);
        EarthUtils.logD("getVisibility:" + result.getVisibility());
        // drawLine(false) keeps the hide-while-moving check from skipping this first draw; an
        // invisible point leaves label and line unplaced until a later onMapStop.
        if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            updateMarkerPosition(result.getScreenPoint());
            drawLine(false);
        }
    }

    /**
     * 从屏幕移除
     *
     * @param viewGroup
     */
    public void removeFromScreen(ViewGroup viewGroup) {
        // Undoes each of the three additions addToScreen made.
        mGraphicsOverlay.getGraphics().remove(mGraphicPoint);
        viewGroup.removeView(mView);
        viewGroup.removeView(mLine);
    }

    /**
     * 地球移动
     *
     * @param startMove     是否刚刚开始移动
     */
    public void onViewpointChanged(boolean isMapMoving, boolean startMove) {

        // startMove is true only at the first change of a movement; visibility comes back through
        // onMapStop, drawLine or the animation end.
        if (startMove) {
            //隐藏虚线
            if (MarkerLayout.HIDE_LINE_WHEN_MOVING) {
                mLine.setVisibility(View.INVISIBLE);
            }
            //隐藏标记
            if (MarkerLayout.HIDE_MARKER_WHEN_MOVING) {
                mView.setVisibility(View.INVISIBLE);
            }
        }
        // Following the earth re-projects and moves the label on every change; otherwise the label
        // stays put and only the line's end at the projected point moves.
        if (MarkerLayout.MARKER_FOLLOW_EARTH) {
            onMapStop();
        } else {
            drawLine(isMapMoving);
        }
    }

    /**
     * 地球停止移动
     */
    public void onMapStop() {
        LocationToScreenResult result = mSceneView.locationToScreen(
                new Point(
                        mHashPoint.x,
                        mHashPoint.y,
                        SpatialReferences.getWgs84()));
        EarthUtils.logD("getVisibility:" + result.getVisibility());
        if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            //刷新标记
            mView.setVisibility(View.VISIBLE);
            updateMarkerPosition(result.getScreenPoint());
            drawLine(false);
        } else {
            mView.setVisibility(View.INVISIBLE);
            mLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 触屏
     *
     * @param motionEvent
     */
    public void onTouch(MotionEvent motionEvent) {

    }

    /**
     * 计算更新当前标注层位置和角度
     *
     * @param point 屏幕坐标点
     */
    private void updateMarkerPosition(android.graphics.Point point) {
        // Offset on an ellipse 200 wide and 100 tall: at 90 degrees x is about 0 and y is 100,
        // putting the label center 100 px below the point.
        double x = mLineLengthMax * Math.cos(Math.toRadians(mAngle));
        double y = mLineLengthMin * Math.sin(Math.toRadians(mAngle));
        // Horizontal offsets beyond 100 are clamped and y recomputed along the same direction; at
        // 30 degrees x = 173.2 becomes 100 and y = 100 * tan 30 = 57.7.
        if (Math.abs(x) > mLineLengthMin) { //水平超出指定长度
            if (x > 0) {
                x = mLineLengthMin;
            } else {
                x = -mLineLengthMin;
            }
            y = x * Math.tan(Math.toRadians(mAngle));
        }
        mMarkerCenter = new android.graphics.Point((int) (point.x + x), (int) (point.y + y));
        android.graphics.Point leftPoint;

        //left position
        if (mAngle > -45 && mAngle <= 45) { //marker在右侧
            leftPoint = new android.graphics.Point(mMarkerCenter.x, (int) (mMarkerCenter.y - mHeight / 2));
        } else if (mAngle > -135 && mAngle <= -45) { //marker在上方
            leftPoint = new android.graphics.Point((int) (mMarkerCenter.x - mWidth / 2), (int) (mMarkerCenter.y - mHeight));
        } else if (mAngle > 45 && mAngle <= 135) { //marker在下方
            leftPoint = new android.graphics.Point((int) (mMarkerCenter.x - mWidth / 2), mMarkerCenter.y);
        } else { //marker在左侧
            leftPoint = new android.graphics.Point((int) (mMarkerCenter.x - mWidth), (int) (mMarkerCenter.y - mHeight / 2));
        }

        if (MarkerLayout.MARKER_FOLLOW_EARTH) {
            // Set directly with no animator, so the end listener that reshows the line is not
            // attached on this path.
            mView.setTranslationX(leftPoint.x);
            mView.setTranslationY(leftPoint.y);
            return;
        }

        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", leftPoint.x);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", leftPoint.y);

        // A running animation is cancelled so two animators never drive the same translation at
        // once.
        if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
            mObjectAnimator.cancel();
        }
        mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mView, translationX, translationY);
        mObjectAnimator.setDuration(300);
        mObjectAnimator.start();

        mMarkerPosition = leftPoint;
        // Attached right after start on the same thread, before any frame can end the animation;
        // it reshows the line only when lines are hidden while moving.
        mObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (MarkerLayout.HIDE_LINE_WHEN_MOVING) {
                    mLine.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private boolean flag; //分段画线标志位
    /**
     * 画点坐标和中心的线
     *
     * @param isMapMoving
     */
    private void drawLine(boolean isMapMoving) {
        // While moving with lines hidden, drawing is skipped unless flag is true.
        if (MarkerLayout.HIDE_LINE_WHEN_MOVING && isMapMoving && !flag) {
            return;
        }

        if (mMarkerCenter == null) {
            return;
        }

        LocationToScreenResult result = mSceneView.locationToScreen(
                new Point(
                        mHashPoint.x,
                        mHashPoint.y,
                        SpatialReferences.getWgs84()));
        android.graphics.Point point = result.getScreenPoint();
        EarthUtils.logD("getVisibility:" + result.getVisibility());
        if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
            mLine.setVisibility(View.VISIBLE);

            // Example: point (0,0) and center (100,57) give length about 115.1, so scaleX is about
            // 1.151.
            double length = Math.sqrt((point.x - mMarkerCenter.x) * (point.x - mMarkerCenter.x) + (point.y - mMarkerCenter.y) * (point.y - mMarkerCenter.y));

            //虚线比例控制缩放
            mLine.setScaleX((float) (length / mLineLength));
            //虚线角度
            mLine.setRotation((float) EarthUtils.calcDeg(point.x, mMarkerCenter.x, point.y, mMarkerCenter.y));
            // The view's left edge goes to the midpoint minus half its unscaled width, putting its
            // center, around which scale and rotation apply, on the midpoint; for (0,0) and
            // (100,57) translationX is 0, so the center lands at x = 50.
            mLine.setTranslationX((point.x + mMarkerCenter.x - mLineLength) / 2);
            mLine.setTranslationY((point.y + mMarkerCenter.y) / 2);
        } else {
            mLine.setVisibility(View.INVISIBLE);
        }
    }
}
