/*
 * Drives the shared EarthView, obtained from Utils.getEarthView, for a list of scenery points. On
 * construction it turns each SceneryPointEntity into a StoryPoint marker and frames the view
 * around all points. It then flies the camera to the first point, and it can also draw dashed
 * segments joining consecutive points. onAddressSelected moves the camera and marker selection to
 * one point, and a marker tap is mapped back to a list index and reported through the IntListener.
 * onDestroy removes the route graphics and the listener from the view.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.graphics.Color;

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
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.pribenex.mvp.view.story.component.StoryPoint;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.listener.EarthViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SceneryDetailEarthHelper {


    private EarthView mEarthView;
    private Context mContext;
    /**
     * Held by reference and read live by every method; construction indexes entry 0, so it must
     * hold at least one point.
     */
    private List<SceneryPointEntity> galleryEntities;
    private CommonAdapterListener.IntListener positionListener;

    private SceneryMarkerAdapter mSceneryMarkerAdapter;
    /**
     * Rebuilt in place by refreshPath; the same list object is passed to the marker adapter each
     * time.
     */
    private List<StoryPoint> mStoryPointList = new ArrayList<>();
    /**
     * Route segments currently on the EarthView, kept so hideRoute removes exactly these graphics.
     */
    private List<Graphic> mPolylineList = new ArrayList<>();
    /**
     * Built on the first reset that needs them and reused by later resets.
     */
    private Viewpoint mViewpoint;
    private Camera mViewpointCamera;
    private double mAltitude;

    private boolean isShowRoute = false;
    private CustomEarthViewListener mEarthViewListener;

    public SceneryDetailEarthHelper(Context context, List<SceneryPointEntity> galleryEntities, CommonAdapterListener.IntListener positionListener) {
        this.mContext = context;
        this.galleryEntities = galleryEntities;
        this.positionListener = positionListener;
        initData();
    }

    /**
     * refreshPath must run before onAddressSelected(0), because it creates mSceneryMarkerAdapter,
     * which that method dereferences.
     */
    private void initData() {
        mEarthView = Utils.getEarthView();
        mEarthViewListener = new CustomEarthViewListener();
        mEarthView.addListener(mEarthViewListener);
        refreshPath();
        onAddressSelected(0);
    }

    public void onAddressSelected(int position){
        SceneryPointEntity entity = galleryEntities.get( position);
        double lng = entity.getLongitude();
        double lat = entity.getLatitude();
        // Moves over one second with heading, pitch and roll zero; the Camera constructor takes
        // latitude before longitude.
        mEarthView.getSceneView().setViewpointCameraAsync(new Camera(lat, lng, entity.getAltitude(), 0, 0, 0), 1f);
        if (mSceneryMarkerAdapter.getCount() > 0) {
            mSceneryMarkerAdapter.setSelectIndex(position);
        }
    }

    /**
     * Removes the route graphics and this helper's listener from the earth view.
     */
    public void onDestroy(){
        // A second call finds the listener already null and only walks the emptied route list.
        if (null != mEarthView){
            hideRoute();
            if (mEarthViewListener != null) {
                mEarthView.removeListener(mEarthViewListener);
                mEarthViewListener = null;
            }
        }
    }

    /**
     * 画路线
     */
    private Graphic createPolylineGraphics(EarthView earthView, double[][] mBorderData) {
        // Each pair is read as longitude then latitude in WGS84.
        PointCollection pointCollection = new PointCollection(SpatialReferences.getWgs84());
        for(double[] item: mBorderData){
            Point point = new Point(item[0], item[1]);
            pointCollection.add(point);
        }
        Polyline polyline = new Polyline(pointCollection);
        // white dashed line symbol for the route
        SimpleLineSymbol polylineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.DASH, Color.WHITE, 1);
        Graphic graphic = new Graphic(polyline, polylineSymbol);
        graphic.setZIndex(1);
        earthView.addGraphic(graphic);
        return graphic;
    }

    /**
     * 初始化热点信息
     *
     */
    private void refreshPath() {
        mStoryPointList.clear();
        for (int i=0; i<galleryEntities.size(); i++) {
            SceneryPointEntity galleryEntity = galleryEntities.get(i);
            double lon = galleryEntity.getLongitude();
            double lat = galleryEntity.getLatitude();
            // Each marker carries its list index i and the entry's viewpoint_id, which onMarkerTap
            // later matches against.
            StoryPoint point = new StoryPoint(lon, lat, i, galleryEntity.viewpoint_id, galleryEntity.get_cover_thumb(), galleryEntity.title);
            mStoryPointList.add(point);
        }

        // The adapter is created and attached to the view once; later refreshes hand it the
        // rebuilt list.
        if (null == mSceneryMarkerAdapter) {
            mSceneryMarkerAdapter = new SceneryMarkerAdapter(mContext, mStoryPointList);
            mEarthView.setAdapter(mSceneryMarkerAdapter);
        } else {
            mSceneryMarkerAdapter.setData(mStoryPointList);
        }

        // Reapplies the stored route flag, which starts false, so construction draws no route.
        setShowRoute( isShowRoute);

        resetViewpoint();

    }

    /**
     * hideRoute removes every segment recorded in mPolylineList, and showRoute appends one new
     * segment per adjacent pair.
     */
    public void setShowRoute(boolean show) {
        isShowRoute = show;
        if (isShowRoute) {
            showRoute();
        } else {
            hideRoute();
        }
    }

    private void hideRoute() {
        for (Graphic g:mPolylineList) {
            mEarthView.removeGraphic(g);
        }
        mPolylineList.clear();
    }

    private void showRoute() {
        // n points give n - 1 segments and fewer than two give none; for example, points A, B and
        // C yield A-B and B-C.
        for (int i=1; i<galleryEntities.size(); i++) {
            SceneryPointEntity galleryEntity = galleryEntities.get( i - 1);
            double lon1 = galleryEntity.getLongitude();
            double lat1 = galleryEntity.getLatitude();

            galleryEntity = galleryEntities.get( i);
            double lon2 = galleryEntity.getLongitude();
            double lat2 = galleryEntity.getLatitude();

            Graphic gp = createPolylineGraphics(mEarthView, new double[][]{{lon1, lat1}, {lon2, lat2}});

            mPolylineList.add(gp);
        }
    }

    /**
     * 根据自身常量、热点坐标，获取viewpoint
     */
    private Viewpoint initViewpoint() {
        // The extent starts inverted so the first point sets both corners.
        double[] xy1 = new double[]{180, 90};         // 最小左下角x,y
        double[] xy2 = new double[]{-180, -90};         // 最大右上角x,y
        for (SceneryPointEntity gallery:galleryEntities) {
            double lon = gallery.getLongitude();
            double lat = gallery.getLatitude();
            if (lon < xy1[0]) xy1[0] = lon; // 最小左下角x
            if (lon > xy2[0]) xy2[0] = lon; // 最大右上角x
            if (lat < xy1[1]) xy1[1] = lat; // 最小左下角y
            if (lat > xy2[1]) xy2[1] = lat; // 最大右上角y
        }
        double ratio = 0.4;
        // 增大画幅
        xy1[0] -= ((xy2[0] - xy1[0]) / 2) * ratio;
        xy2[0] += ((xy2[0] - xy1[0]) / 2) * ratio;
        xy1[1] -= ((xy2[1] - xy1[1]) / 2) * ratio;
        xy2[1] += ((xy2[1] - xy1[1]) / 2) * ratio;
        // 最大比例尺控制
        double diffx = xy1[0] - xy2[0];
        MSLog.d("initViewpoint x:" + Math.abs(diffx));
        double diffy = xy1[1] - xy2[1];
        MSLog.d("initViewpoint y:" + Math.abs(diffy));
        // If either padded span is under 0.006 degrees, null is returned and resetViewpoint falls
        // back to the camera view.
        if (Math.abs(diffx) < 0.006 || Math.abs(diffy) < 0.006)
            return null;
        // 分别设定点的一角
        Point upperLeft = new Point(xy1[0], xy1[1], SpatialReferences.getWgs84());
        Point lowerRight = new Point(xy2[0], xy2[1], SpatialReferences.getWgs84());
        // 根据一角设定地图范围
        Envelope envelope = new Envelope(upperLeft, lowerRight);
        return new Viewpoint(envelope);
    }

    /**
     * 重置视图（多个热点时使用viewpoint，否则使用摄像机）
     *
     */
    private void resetViewpoint() {
        MSLog.d("resetViewpoint:" + galleryEntities.size());
        try {
            // 热点大于1时，使用Viewpoint
            if (galleryEntities.size() > 1) {
                // A null result is not stored, so it is recomputed on each reset; a non-null one
                // is kept even if the points change later.
                if (mViewpoint == null) {
                    mViewpoint = initViewpoint();
                }
                if (mViewpoint != null) {
                    //设置经纬度和缩放比例，重置观察点
                    mEarthView.getSceneView().setViewpoint(mViewpoint);
                    return;
                }
            }
            // 否则使用第一个热点的摄像机视图
            if (mViewpointCamera == null) {
                SceneryPointEntity gallery = galleryEntities.get(0);
                double x1 = gallery.getLongitude();
                double y1 = gallery.getLatitude();
                double z1 = 1500;
                double heading1 = 0;    // 北
                double pitch1 = 0;      // 俯仰角
                double roll1 = 0;      // 翻滚角
                // The camera sits 0.01 degrees of latitude from the first point at altitude 1500,
                // and it is built once and reused.
                mViewpointCamera = new Camera(y1 + 0.01f, x1, z1, heading1, pitch1, roll1);
            }
            // 恢复摄像机视图
            mEarthView.getSceneView().setViewpointCamera(mViewpointCamera);
        } finally {
            // Runs on every path, including the early return after setViewpoint, storing 90% of
            // the altitude the view reports right after being set.
            mAltitude = mEarthView.getAltitude();
            mAltitude *= 0.9f;
        }
    }


    private class CustomEarthViewListener extends EarthViewListener{
        @Override
        public void onMarkerTap(MarkerPoint markerPoint, Set<MarkerPoint> markerPoints) {
            MSLog.d("onMarkerTap:" + markerPoint);

            try {
                StoryPoint storyPoint;
                if (markerPoint instanceof StoryPoint) {
                    storyPoint = (StoryPoint)markerPoint;
                    int position = 0;
                    // Matching is on viewpoint_id, not the stored index; when no entry matches,
                    // position stays 0 and the first point is reported. Markers that are not
                    // StoryPoint are ignored.
                    for (int i=0; i<galleryEntities.size(); i++) {
                        SceneryPointEntity e = galleryEntities.get( i);
                        if (storyPoint.areaId == e.viewpoint_id){
                            position = i;
                            break;
                        }
                    }
                    positionListener.onClick( position);
                }
            } catch (Exception e) {
                // Any exception from the lookup or the listener is logged here instead of reaching
                // the earth view's callback.
                MSLog.e("", e);
            }
        }
    }

}
