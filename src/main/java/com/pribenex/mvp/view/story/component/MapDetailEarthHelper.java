/*
 * Drives an EarthView globe for a story's map gallery: each gallery entry becomes a StoryPoint
 * marker shown through StoryMarkerAdapter, and consecutive entries are joined by dashed white line
 * graphics. The constructor runs initData, which registers a listener, shifts the view, builds
 * markers and route, sets an initial viewpoint, computes the expanded-panel offset and then
 * selects entry 0. Selection works both ways: onAddressSelected flies the camera to an entry and
 * highlights its marker, while tapping a marker moves the pager through MyViewPagerLayoutManager.
 * Zoom and fling gestures are reported to ShuJuMaiDianUtils, and onDestroy removes the route and
 * the listener.
 */
package com.pribenex.mvp.view.story.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ScaleGestureDetector;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.view.story.adapter.StoryMarkerAdapter;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.utils.EarthUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MapDetailEarthHelper {
    private Context mContext;
    /**
     * 当前
     */
    private int currentIndex;
    private EarthView mEarthView;
    private Camera mViewpointCamera;
    /**
     * 表示各个地址点
     */
    private List<StoryPoint> mStoryPointList = new ArrayList<>();
    /**
     * 路线
     */
    private List<Graphic> mPolylineList = new ArrayList<>();

    /**
     * 游记中各个地图点的信息
     */
    private List<StoryDetail.MapGalleryEntity> mMapGalleryEntities;

    /**
     * Computed once and reused; it stays null when the points are too close together to frame, and
     * the camera fallback is used instead.
     */
    private Viewpoint mViewpoint;
    private boolean isShowRoute = true;

    private StoryMarkerAdapter mStoryMarkerAdapter;
    private MyViewPagerLayoutManager mPagerManager;
    /**
     * Set to 90% of the altitude after the initial viewpoint, and used by every onAddressSelected
     * camera, so a selection ends slightly closer than the opening view.
     */
    private double mAltitude;
    private StoryDetail mStoryDetail;
    /**
     * Altitude at the end of the previous pinch; it starts at 0, so the first pinch that ends at a
     * positive altitude is reported as a zoom out.
     */
    private double mAltitude_for_maidian;
    private CustomEarthViewListener mEarthViewListener;

    public MapDetailEarthHelper(Context context, List<StoryDetail.MapGalleryEntity> mapGalleryEntities, MyViewPagerLayoutManager pagerLayoutManager, StoryDetail storyDetail) {
        mContext = context;


        mMapGalleryEntities = mapGalleryEntities;
        mPagerManager = pagerLayoutManager;
        mStoryDetail = storyDetail;
        initData();

    }

    /**
     * Order matters: refreshPath creates the marker adapter that onAddressSelected reads, and
     * calculateUnitY must run before the first selection for the offset to apply.
     */
    private void initData() {


        mEarthView = Utils.getEarthView();
        mEarthViewListener = new CustomEarthViewListener();
        mEarthView.addListener(mEarthViewListener);

        //当需要显示底部面板时调整
        float dip2px = DisplayUtils.dip2px(mContext, 105);
        // Moves the view up by the panel height minus half the status bar, e.g. a 72 px bar and
        // 105 dp = 315 px at density 3 give 36 - 315 = -279 px.
        float y = StatusBarUtils.getStatusBarHeight(mContext) / 2.0F - dip2px;
        mEarthView.setTranslationY(y);
        refreshPath();
        calculateUnitY();
        onAddressSelected(0);
    }

    /**
     * Latitude span matching 390 pixels of window height; it stays 0 if the extent is null or the
     * call throws.
     */
    private double calculateUnitY;

    private void calculateUnitY() {
        try {
            // Casts the context to Activity, so the helper must be built with an Activity context
            // or this step is silently skipped through the catch.
            double[] realAmbitus = EarthUtils.getRealAmbitus((Activity) mContext, mEarthView.getSceneView());
            if (realAmbitus != null) {
                // Index 3 is read as the top latitude and index 1 as the bottom. For example, top
                // minus bottom = 2.0 degrees and a window of 2000 px give 2.0 / 2000 * 390 = 0.39
                // degrees.
                double top = realAmbitus[3];
                double bottom = realAmbitus[1];
                calculateUnitY = (top - bottom)

                        / ScreenUtils.getWindowHeight()

                        * 390;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 镜头移动到指定的选择点位置
     */
    public void onAddressSelected(int currentItem) {
        currentIndex = currentItem;
        StoryDetail.MapGalleryEntity mapGalleryEntity = mMapGalleryEntities.get(currentItem);
        double lon = mapGalleryEntity.getLongitude();
        double lat = mapGalleryEntity.getLatitude();
        // With the panel expanded, the camera is moved south by calculateUnitY so the point shows
        // above the centre, e.g. latitude 30 with unit 0.39 puts the camera at 29.61. Heading,
        // pitch and roll are 0, so the camera looks straight down.
        Camera camera = new Camera(lat - (isPanelIsExpand ? calculateUnitY : 0), lon, mAltitude, 0, 0, 0);
        mEarthView.getSceneView().setViewpointCameraAsync(camera, 1f);
        // Highlighting is skipped when the adapter holds no markers.
        if (mStoryMarkerAdapter.getCount() > 0)
            mStoryMarkerAdapter.setSelectIndex(currentItem);
    }

    /**
     * Removes only this helper's route graphics and listener; the view itself is left in place.
     */
    public void onDestroy() {
        if (mEarthView != null) {
            hideRoute();
            if (mEarthViewListener != null) {
                mEarthView.removeListener(mEarthViewListener);
                mEarthViewListener = null;
            }
        }
    }

    /**
     * @param sceneview   线条所属的地球视图
     * @param pointsArray 传入坐标信息(经度,纬度)
     * @return Graphic
     */
    private Graphic createPolylineGraphics(EarthView sceneview, double[][] pointsArray) {
        // Each row is {longitude, latitude}, matching Point's x, y order in WGS84.
        PointCollection polygonPoints = new PointCollection(SpatialReferences.getWgs84());
        for (double[] aPointsArray : pointsArray) {
            polygonPoints.add(new Point(aPointsArray[0], aPointsArray[1]));
        }

        // 构造线条
        Polyline polylineGeometry = new Polyline(polygonPoints);
        //虚线样式
        SimpleLineSymbol pointSymbol =
                new SimpleLineSymbol(SimpleLineSymbol.Style.DASH, Color.WHITE,
                        0x1);

        Graphic graphic = new Graphic(polylineGeometry, pointSymbol);
        // Z-index 1 is applied to every route segment.
        graphic.setZIndex(1);
        sceneview.addGraphic(graphic);
        return graphic;
    }


    /**
     * 添加marker
     */
    private void refreshPath() {
        try {
            // Cleared first so that repeated refreshes do not accumulate markers.
            mStoryPointList.clear();
            for (int i = 0; i < mMapGalleryEntities.size(); i++) {
                StoryDetail.MapGalleryEntity entity = mMapGalleryEntities.get(i);
                double lon = entity.getLongitude();
                double lat = entity.getLatitude();
                StoryPoint storyPoint = new StoryPoint(lon, lat, i, entity.getArea_id(), entity.get_cover_thumb(), entity.get_position_name());
                mStoryPointList.add(storyPoint);
            }

            // The adapter is created and attached once; later refreshes only hand it the new list.
            if (mStoryMarkerAdapter == null) {
                mStoryMarkerAdapter = new StoryMarkerAdapter(mContext, mStoryPointList);
                mEarthView.setAdapter(mStoryMarkerAdapter);
            } else {
                mStoryMarkerAdapter.setData(mStoryPointList);
            }

            setShowRoute(isShowRoute);
            resetViewpoint();
        } catch (Exception e) {
            MSLog.e("MapDetailEarthHelper--->refreshPath", e);
        }
    }


    public void setShowRoute(boolean isShowRoute) {
        this.isShowRoute = isShowRoute;
        if (isShowRoute)
            showRoute();
        else
            hideRoute();
    }

    private void hideRoute() {
        for (Graphic graphic : mPolylineList) {
            mEarthView.removeGraphic(graphic);
        }
        mPolylineList.clear();
    }

    private void showRoute() {
        // Starting at 1 pairs each entry with its predecessor, so n entries give n - 1 segments
        // and fewer than two entries give none.
        for (int i = 1; i < mMapGalleryEntities.size(); i++) {
            StoryDetail.MapGalleryEntity storyPoint0 = mMapGalleryEntities.get(i - 1);
            double s0lon = storyPoint0.getLongitude();
            double s0lat = storyPoint0.getLatitude();
            StoryDetail.MapGalleryEntity storyPoint1 = mMapGalleryEntities.get(i);
            double s1lon = storyPoint1.getLongitude();
            double s1lat = storyPoint1.getLatitude();
            Graphic graphic = createPolylineGraphics(mEarthView, new double[][]{{s0lon, s0lat}, {s1lon, s1lat}});
            mPolylineList.add(graphic);
        }
    }

    private Viewpoint initViewpoint() {
        // Extremes start inverted so the first point sets all four bounds.
        double minLon = 180, maxLon = -180, minLat = 90, maxLat = -90;
        for (StoryDetail.MapGalleryEntity storyPoint : mMapGalleryEntities) {
            double lon = storyPoint.getLongitude();
            double lat = storyPoint.getLatitude();
            if (lon < minLon) {
                minLon = lon;
            }
            if (lon > maxLon) {
                maxLon = lon;
            }
            if (lat < minLat) {
                minLat = lat;
            }
            if (lat > maxLat) {
                maxLat = lat;
            }
        }


        double offsetRadio = 0.4;

        // 先扩展最小值, 再以扩展后的范围扩展最大值
        double xOffset = (maxLon - minLon) / 2 * offsetRadio;
        minLon -= xOffset;
        maxLon += (maxLon - minLon) / 2 * offsetRadio;
        double yOffset = (maxLat - minLat) / 2 * offsetRadio;
        minLat -= yOffset;
        maxLat += (maxLat - minLat) / 2 * offsetRadio;
        double x = minLon - maxLon, y = minLat - maxLat;
        MSLog.d("initViewpoint x:" + Math.abs(x));
        MSLog.d("initViewpoint y:" + Math.abs(y));
        // If either padded side is under 0.006 degrees, such as all points sharing one longitude,
        // it returns null so resetViewpoint uses the fixed camera.
        if (Math.abs(x) < 0.006 || Math.abs(y) < 0.006)
            return null;
        else {
            Envelope envelope = new Envelope(new Point(minLon, minLat, SpatialReferences.getWgs84()), new Point(maxLon, maxLat, SpatialReferences.getWgs84()));
            return new Viewpoint(envelope);

        }
    }

    /**
     * 比例调整视野扩大或缩小
     */
    private void resetViewpoint() {
        try {
            // Envelope framing is only tried with more than one entry; a single entry goes
            // straight to the camera. An empty list throws on get(0), which is caught here.
            if (mMapGalleryEntities.size() > 1) {
                if (mViewpoint == null)
                    mViewpoint = initViewpoint();

                if (mViewpoint != null) {
                    mEarthView.getSceneView().setViewpoint(mViewpoint);
                    return;
                }
            }

            if (mViewpointCamera == null) {
                double lon = mMapGalleryEntities.get(0).getLongitude();
                double lat = mMapGalleryEntities.get(0).getLatitude();
                // Built once, at 0.01 degrees north of the first entry and an altitude of 1500,
                // then reused.
                mViewpointCamera = new Camera(lat + 0.01F, lon, 1500, 0f, 0, 0);
            }

            mEarthView.getSceneView().setViewpointCamera(mViewpointCamera);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the early return and after exceptions alike, so mAltitude is always
            // refreshed from the view.
            mAltitude = mEarthView.getAltitude() * 0.9f;
        }
    }

    /**
     * Chooses whether onAddressSelected applies the calculateUnitY latitude shift.
     */
    private boolean isPanelIsExpand = false;


    /**
     * Maps globe gestures back to the pager and to the ShuJuMaiDianUtils event reports.
     */
    private class CustomEarthViewListener extends EarthViewListener {
        @Override
        public void onMarkerTap(MarkerPoint markerPoint, Set<MarkerPoint> set) {
            MSLog.d("onMarkerTap:" + markerPoint);
            try {
                if (markerPoint instanceof StoryPoint) {
                    StoryPoint storyPoint = (StoryPoint) markerPoint;
                    // Defaults to the first page when no entry shares the tapped marker's area id;
                    // the first match wins on duplicates.
                    int itemPos = 0;
                    for (int i = 0; i < mMapGalleryEntities.size(); i++) {
                        StoryDetail.MapGalleryEntity entity = mMapGalleryEntities.get(i);
                        if (storyPoint.areaId == entity.getArea_id()) {
                            itemPos = i;
                            break;
                        }
                    }
                    mPagerManager.setPagerPosition(itemPos);

                    ShuJuMaiDianUtils.mapClick(mStoryDetail.user_name, mStoryDetail.footprint_id + "", "地球上地点点击");
                }
            } catch (Exception e) {

            }
        }

        /**
         * 缩放结束
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            double altitude = mEarthView.getAltitude();
            // A higher altitude than after the last pinch means the view moved away, so it is
            // reported as a zoom out.
            if (mAltitude_for_maidian < altitude)
                ShuJuMaiDianUtils.earthHandMap("earthHandZoomOutMap");
            else
                ShuJuMaiDianUtils.earthHandMap("earthHandZoomInMap");
            mAltitude_for_maidian = altitude;
        }

        @Override
        public void onFling() {
            super.onFling();
            ShuJuMaiDianUtils.earthHandMap("earthHandMoveMap");
        }
    }



    /**
     * Re-selects the current entry so the camera immediately picks up or drops the panel offset.
     */
    public void setPanelIsExpand(boolean panelIsExpand) {
        isPanelIsExpand = panelIsExpand;
        onAddressSelected(currentIndex);
    }
}
