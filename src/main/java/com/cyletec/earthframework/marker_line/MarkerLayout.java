/*
 * Hosts one label view and one connector line per adapter item over an ArcGIS SceneView, and keeps
 * them placed as the camera moves. init wires the scene's viewpoint-changed events to
 * onViewpointChanged, and setAdapter or notifyDataSetChanged rebuilds every MarkerView through
 * initMarkers. During movement each MarkerView is told of every change, and onMapStop runs at most
 * about once per 300 ms and again 100 ms after a touch is lifted. onMapStop first reassigns label
 * angles through updateMarkers, which groups markers whose projected points lie close together on
 * screen, and then has each MarkerView re-project and reposition. init must run before setAdapter,
 * since building markers uses the scene view and its overlay.
 */
package com.cyletec.earthframework.marker_line;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.utils.EarthUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 地图标记布局容器
 * <li>思路为每个marker独立一个MarkerView，由Adapter适配
 * <li>每个marker同时有1个标记点和1个连接虚线
 */
public class MarkerLayout extends FrameLayout {

    /**
     * These flags are static and public, so every MarkerLayout shares them and every MarkerView
     * reads them directly; a change affects all markers from their next viewpoint event.
     */
    public static boolean HIDE_MARKER_WHEN_MOVING; //移动时隐藏marker
    public static boolean HIDE_LINE_WHEN_MOVING; //移动时隐藏线
    public static boolean MARKER_FOLLOW_EARTH; //移动时marker是否直接跟随地球(不采用动画过渡)

    private static final int MESSAGE_MAP_MOVE_STOP = 1;

    /* fields */
    private Context context;
    private SceneView mSceneView;
    private GraphicsOverlay mGraphicsOverlay; //标注点图形覆盖物
    private Adapter mAdapter; //视图适配器
    private Graphic mPointGraphic;

    /**
     * Both maps are keyed by adapter items, so items equal under MarkerPoint's equals and hashCode
     * share a single entry.
     */
    private Map<MarkerPoint, MarkerView> mMarkerMap = new LinkedHashMap<>(); //存放markerview
    /**
     * Filled lazily by getPosition and emptied at the start of each calcPoints, so it only holds
     * positions from the current relayout pass; points that were not visible are never stored.
     */
    private Map<MarkerPoint, android.graphics.Point> mMarkerPosition = new LinkedHashMap<>(); //缓存screen坐标点

    /**
     * Set on the first viewpoint change after a stop and cleared by onMapStop, so it tells whether
     * the next change starts a new movement.
     */
    private boolean isMapMoving; //是否为移动状态
    /**
     * Time of the last touch-down or throttled relayout; onViewpointChanged compares against it to
     * run onMapStop at most once per 300 ms while moving.
     */
    private long mMapStopTime;
    /**
     * Runs the delayed stop that onTouch posts. Returning false passes the message on to the
     * Handler's own handleMessage, which a plain Handler leaves empty.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MESSAGE_MAP_MOVE_STOP) {
                onMapStop();
            }
            return false;
        }
    });


    /**
     * 标注点适配器
     * @param <P> 自定义marker实体
     */
    public static abstract class Adapter<P extends MarkerPoint, VH extends ViewHolder> {
        /**
         * Back-reference set by setAdapter; notifyDataSetChanged goes through it, so an adapter
         * must be attached before it is notified.
         */
        private MarkerLayout mMarkerLayout;
        boolean isClear;
        private VH mHolder;

        public abstract P getItem(int position);

        public abstract int getCount();

        public abstract VH onCreateViewHolder();

        public abstract void onBindViewHolder(VH holder, P p);

        /**
         * 核心刷新函数,用此刷新数据
         */
        public final void notifyDataSetChanged() {
            mMarkerLayout.initMarkers();
        }

        /**
         * A fresh holder is created and bound for every item on each rebuild, with no reuse; the
         * creation time is only logged.
         */
        View getView(P p) {
            long l = System.currentTimeMillis();
            VH viewHolder = onCreateViewHolder();
            EarthUtils.logD("onCreateViewHolder:" + (System.currentTimeMillis() - l));
            onBindViewHolder(viewHolder, p);
            return viewHolder.itemView;
        }

    }

    public static abstract class ViewHolder {
        protected View itemView;

        /**
         * Inflates without a parent, so the root view gets no layout params from one and the size
         * MarkerView.addToScreen passes to addView is what the layout uses.
         */
        public ViewHolder(Context context, int layoutId) {
            if (layoutId == 0) {
                throw new IllegalArgumentException("layoutId may not be 0");
            }
            itemView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        public ViewHolder(View view) {
            if (view == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            itemView = view;
        }

        public abstract float getWidth();

        public abstract float getHeight();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public MarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Children are not clipped to this layout's bounds, so labels and lines moved past its
        // edges by translation are still drawn.
        setClipChildren(false);
    }

    public MarkerLayout(Context context) {
        this(context, null);
    }

    /**
     * 必须调用初始化,入参是地球容器
     * Make sure to init MarkerLayout by setting a sceneView.
     * @param sceneView
     */
    public void init(SceneView sceneView) {
        // Must run before setAdapter, because initMarkers hands this scene view and overlay to
        // each new MarkerView.
        mSceneView = sceneView;
        mGraphicsOverlay = EarthUtils.getGraphicsOverlay(mSceneView);
        mSceneView.addViewpointChangedListener(
                viewpointChangedEvent -> onViewpointChanged());
    }

    /**
     * 设置显示marker内容，入参适配器
     * Set the adapter for Marker.
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The back-reference is set before building so later notifyDataSetChanged calls can reach
        // initMarkers.
        adapter.mMarkerLayout = this;
        initMarkers();
    }

    /**
     * 初始化标注点
     * init marker
     */
    private void initMarkers() {
        // Rebuilds from scratch: every child view and map entry is dropped before new MarkerViews
        // are made for the current adapter contents.
        clearMarkers(); //先清空
        if (mAdapter.getCount() <= 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MarkerPoint p = mAdapter.getItem(i);
            MarkerView markerView = new MarkerView(context, p, mSceneView, mGraphicsOverlay);
            View view = mAdapter.getView(p);
            markerView.setView(view);
            markerView.addToScreen(this);
            mMarkerMap.put(p, markerView);
        }
        // Angles and positions are applied at once; the update is repeated 300 ms later through
        // onViewpointChanged, which then also runs onMapStop unless a throttled one ran within the
        // last 300 ms.
        onMapStop();

        mHandler.postDelayed(
                () -> onViewpointChanged(),
                300);
    }

    /**
     * 清空标注点视图
     * clear marker views
     */
    private void clearMarkers() {
        mMarkerMap.clear();
        removeAllViews();
    }

    /**
     * 地球移动
     */
    private void onViewpointChanged() {
        // bMapMove is true only for the first change after a stop, so each MarkerView applies the
        // hide-while-moving flags once per movement; isMapMoving is always true when passed on
        // here.
        boolean bMapMove = true;
        if (!isMapMoving) {
            isMapMoving = true;
        } else {
            bMapMove = false;
        }

        for (Map.Entry<MarkerPoint, MarkerView> entry : mMarkerMap.entrySet()) {
            MarkerView mv = entry.getValue();
            if (mv != null) {
                mv.onViewpointChanged(isMapMoving, bMapMove);
            }
        }

        // With changes arriving continuously from a drag starting at t=0, relayouts happen at
        // about t=301, 602 and so on; each one also clears isMapMoving, so the next change counts
        // as a new start.
        long l = System.currentTimeMillis();
        if (l - mMapStopTime > 300) {
            onMapStop();
            mMapStopTime = l;
        }
    }

    /**
     * 地球停止移动
     */
    private void onMapStop() {
        EarthUtils.logD("onMapStop");
        // updateMarkers must run before the MarkerViews reposition, because they read the angles
        // it sets.
        isMapMoving = false;
        updateMarkers();
        for (Map.Entry<MarkerPoint, MarkerView> entry : mMarkerMap.entrySet()) {
            MarkerView mv = entry.getValue();
            if (mv != null) {
                mv.onMapStop();
            }
        }
    }

    /**
     * 标记当前定位点
     *
     * @param location
     */
    public void createPointGraphics(Location location) {
        // Removing the previous graphic first keeps at most one location point in the overlay.
        if (mPointGraphic != null) {
            mGraphicsOverlay.getGraphics().remove(mPointGraphic);
        }
        Point point  = new Point(
                location.getLongitude(),
                location.getLatitude(),
                SpatialReferences.getWgs84());

        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, -15863, 10.0f);  //橙黄色背景
        SimpleLineSymbol outlineLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.WHITE, 2.0f);
        simpleMarkerSymbol.setOutline(outlineLineSymbol);
        mPointGraphic = new Graphic(point, simpleMarkerSymbol);

        mGraphicsOverlay.getGraphics().add(mPointGraphic);
    }

    /**
     * 触屏事件,用于控制动画效果
     *
     * @param motionEvent
     * @return
     */
    public boolean onTouch(MotionEvent motionEvent) {
        // Touch-down resets the throttle clock, so the first in-drag relayout waits 300 ms from
        // when the finger lands.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mMapStopTime = System.currentTimeMillis();

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // On lift the current camera is set again as the viewpoint, any pending stop is
            // dropped and a single stop is scheduled 100 ms later; only ACTION_UP reports the
            // event as handled.
            mSceneView.setViewpointCamera(mSceneView.getCurrentViewpointCamera());
            mHandler.removeMessages(MESSAGE_MAP_MOVE_STOP);
            mHandler.sendEmptyMessageDelayed(MESSAGE_MAP_MOVE_STOP, 100);

            return true;
        }
        return false;
    }

    /**
     * 修改MarkerView的角度，采用将标志布局分布尽量合理的方案
     */
    private void updateMarkers() {
        // Does nothing until both init and setAdapter have run.
        if (mSceneView == null || mAdapter == null) {
            return;
        }

        Map<MarkerPoint, Set<MarkerPoint>> map = calcPoints();
        EarthUtils.logD("map:" + map.keySet().size());

        for (Map.Entry<MarkerPoint, Set<MarkerPoint>> entry : map.entrySet()) {
            Set<MarkerPoint> set = entry.getValue();
            // A marker alone in its group keeps whatever angle it already has, 90 by default.
            if (set.size() > 1) { //重叠至少两点
                android.graphics.Point newPoint1 = null, newPoint2 = null;
                int count = set.size();
                double x = 0.0, y = 0.0;
                // Every member here has a cached position, because isOverlap only groups points
                // whose projections were both visible. The first two positions in the set's
                // iteration order are kept for the two-point case.
                for (MarkerPoint hp : set) {
                    android.graphics.Point p = mMarkerPosition.get(hp);
                    x += p.x;
                    y += p.y;
                    if (newPoint1 == null) {
                        newPoint1 = p;
                    } else if (newPoint2 == null) {
                        newPoint2 = p;
                    }
                }

                // With two points the centroid would be their midpoint; a third point is added at
                // that midpoint plus random jitter of up to 0.75 times the larger axis distance
                // either way. Example: (0,0) and (100,40) give sums 100 and 40 and lineLength 100,
                // the third x is 50 + j with |j| <= 75, so centerX = (150 + j) / 3 = 50 + j/3.
                if (count == 2) { //如果只有两点，添加一个标志点，让三角形最小
                    double lineLength = Math.max(Math.abs(newPoint1.x - newPoint2.x), Math.abs(newPoint1.y - newPoint2.y));
                    double f = 1.5;
                    x += x / 2 + (Math.random() - 0.5) * lineLength * f;
                    y += y / 2 + (Math.random() - 0.5) * lineLength * f;
                    count++;
                }

                double centerX = x / count;
                double centerY = y / count;

                // Each member gets the angle EarthUtils.calcDeg returns for the centroid and its
                // own screen point; the MarkerView uses it at its next repositioning.
                for (MarkerPoint hp : set) {
                    android.graphics.Point p = mMarkerPosition.get(hp);
                    float deg = (float)EarthUtils.calcDeg(centerX, p.x, centerY, p.y);
                    MarkerView mv = mMarkerMap.get(hp);
                    mv.setAngle(deg);
                }
            }
        }
    }

    /**
     * 计算标点集合,聚类分析,将几点距离近的点归到同一类,即归入一个集合
     *
     * @return <center>, <points>
     */
    private Map<MarkerPoint, Set<MarkerPoint>> calcPoints() {
        // Returns each group's head point mapped to all points in its group, head included.
        Map<MarkerPoint, Set<MarkerPoint>> map = new LinkedHashMap<>();

        //init list
        if (mAdapter.getCount() <= 0) {
            return map;
        }
        // Each item starts as the head of its own one-element group.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MarkerPoint p = mAdapter.getItem(i);
            Set<MarkerPoint> set = new HashSet<>();
            set.add(p);
            map.put(p, set);
        }

        // Emptied so this pass re-projects every point for the current camera.
        mMarkerPosition.clear();
        List<MarkerPoint> list = new ArrayList(map.keySet());
        // Greedy single pass: a head absorbs each later point that is still a head and overlaps
        // the head itself, not the other members, and that point's own group is removed. Example:
        // A near B, B near C, A far from C gives {A, B} and {C}.
        for (int i = 0; i < list.size(); i++) {
            MarkerPoint p = list.get(i);
            Set<MarkerPoint> set = map.get(p);
            if (set != null) {
                for (int j = i + 1; j < list.size(); j++) { //遍历到各个集合的首点
                    MarkerPoint p2 = list.get(j);
                    if (map.get(p2) != null && isOverlap(p, p2)) { //不为空，说明当前点为首点
                        set.add(p2);
                        EarthUtils.logD("isOverlap:" + i + "," + j);
                        EarthUtils.logD("isOverlap size:" + map.keySet().size());
                        map.remove(p2);
                    }
                }
            }
        }

        return map;
    }


    /**
     * 判断是否重叠
     *
     * @param pA
     * @param pB
     * @return
     */
    private boolean isOverlap(MarkerPoint pA, MarkerPoint pB) {
        // An invisible point yields null here and so never overlaps anything.
        android.graphics.Point pAx = getPosition(pA);
        android.graphics.Point pBx = getPosition(pB);

        if (pAx != null && pBx != null) {
            // Box test: with w = EarthUtils.dip2px(context, 84), points overlap when |dx| < (w +
            // 100) * 2 and |dy| < (w + 200) * 2; if w is 168, that is 536 across and 736 down.
            return Math.abs(pAx.x - pBx.x) < (EarthUtils.dip2px(context, 84)
                    + MarkerView.mLineLengthMin) * 2
                    && Math.abs(pAx.y - pBx.y) < (EarthUtils.dip2px(context, 84)
                    + MarkerView.mLineLengthMax) * 2;
        }

        return false;
    }

    /**
     * 经纬度坐标转屏幕坐标
     */
    private android.graphics.Point getPosition(MarkerPoint point) {
        // Invisible results are not cached, so each later call in the same pass projects that
        // point again.
        android.graphics.Point sp = mMarkerPosition.get(point); //优先从缓存中取
        if (sp == null) {
            LocationToScreenResult result = mSceneView.locationToScreen(
                    new com.esri.arcgisruntime.geometry.Point(point.x, point.y, SpatialReferences.getWgs84()));
            if (result.getVisibility() == LocationToScreenResult.SceneLocationVisibility.VISIBLE) {
                sp = getPosition(result.getScreenPoint());
                mMarkerPosition.put(point, sp);
            }
        }

        return sp;
    }

    /**
     * Returns its argument unchanged.
     */
    private android.graphics.Point getPosition(android.graphics.Point p) {
        return p;
    }

}
