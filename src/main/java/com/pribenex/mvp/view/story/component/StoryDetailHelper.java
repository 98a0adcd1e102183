/*
 * Drives a story detail screen that pairs a horizontally paging photo list with a shared 3D globe:
 * each address's first photo supplies the coordinate for its marker, for the dashed route segments
 * between consecutive addresses and for camera flights. initData must run first. It attaches a
 * listener to the globe, builds the markers and route through refreshPath, and wires the pager so
 * that selecting page p flies the camera to list index p - 1. Marker taps move the pager the other
 * way. In edit mode, long-press drags reorder the caller's address list in place, and refreshPath
 * redraws the markers and route when the drag ends.
 */
package com.pribenex.mvp.view.story.component;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.story.adapter.StoryMarkerAdapter;
import com.pribenex.mvp.view.story.adapter.StoryPreviewAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.listener.EarthViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Holds the pager, the globe's marker adapter and the route graphics it has drawn; every redraw
 * reads the address list in its current order.
 */
public class StoryDetailHelper {

    private EarthView mEarthView;
    private List<PhotoAddress> mPhotoAddressList;
    /**
     * Rebuilt in place on each refreshPath, with one StoryPoint per address in list order, each
     * holding its index and address.
     */
    private List<StoryPoint> mStoryPointList = new ArrayList<>();
    /**
     * Every route segment currently on the globe, kept so hideRoute can remove exactly those
     * before new ones are drawn.
     */
    private List<Graphic> mPolylineList = new ArrayList<>();

    private StoryMarkerAdapter mStoryMarkerAdapter;
    public StoryPreviewAdapter mStoryPreviewAdapter;
    private RecyclerView rvPhoto;
    private ViewPagerLayoutManager mPagerManager;
    /**
     * Kept across refreshPath calls, so a redraw after reordering leaves the route shown or hidden
     * as it was.
     */
    private boolean isShowRoute = true;
    private ItemTouchHelper mItemTouchHelper;

    private Context mContext;
    /**
     * List index (pager position minus one) of the last selected address; clearView uses it to
     * restore the pager after a drag.
     */
    private int mSelectAddress;
    /**
     * Computed on the first resetViewpoint and reused afterwards, so later redraws return to the
     * same framing; mViewpointCamera below is cached the same way.
     */
    private Viewpoint mViewpoint;
    private Camera mViewpointCamera;
    /**
     * Camera altitude for address flights, set to 90% of the globe altitude after each
     * resetViewpoint.
     */
    private double mAltitude;
    /**
     * When true, showRoute creates each segment hidden.
     */
    private boolean isFlyTo;
    private CustomEarthViewListener mEarthViewListener;

    /**
     * Only stores references; nothing touches the globe until initData.
     */
    public StoryDetailHelper(Context mContext, RecyclerView rvPhoto, List<PhotoAddress> mPhotoAddressList) {
        this.mContext = mContext;
        this.rvPhoto = rvPhoto;
        this.mPhotoAddressList = mPhotoAddressList;
    }

    /**
     * Builds a dashed white WGS84 polyline from rows of [longitude, latitude] at z-index 1, adds
     * it to the globe and returns it so the caller can remove it later.
     */
    public static Graphic createPolylineGraphics(EarthView mEarthView, double[][] mBorderData) {
        PointCollection polylinePoints = new PointCollection(SpatialReferences.getWgs84());
        for (double[] borderPoint : mBorderData) {
            polylinePoints.add(new Point(borderPoint[0], borderPoint[1]));
        }
        Polyline polyline = new Polyline(polylinePoints);
        SimpleLineSymbol polylineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.DASH, 0xFFFFFFFF, 1.0f);
        Graphic polylineGraphics = new Graphic(polyline, polylineSymbol);
        polylineGraphics.setZIndex(1);
        mEarthView.addGraphic(polylineGraphics);
        return polylineGraphics;
    }

    /**
     * The steps run in a fixed order: the globe is fetched before refreshPath draws on it, and the
     * pager manager exists before the delayed selection fires. isEdit changes the vertical offset
     * and turns on drag reordering; listener receives detail requests from the preview adapter.
     */
    public void initData(boolean isEdit, StoryPreviewAdapter.OnPreviewListener listener) {
        //地图
        mEarthView = Utils.getEarthView();
        mEarthViewListener = new CustomEarthViewListener();
        mEarthView.addListener(mEarthViewListener);
        //地图偏移位置
        float transLatitude = StatusBarUtils.getStatusBarHeight(mContext) / 2f - DisplayUtils.dip2px(mContext, isEdit ? 85 : 105);
        mEarthView.setTranslationY(transLatitude);
        //加载数据
        refreshPath();
        //照片列表
        mPagerManager = new ViewPagerLayoutManager(mContext, LinearLayoutManager.HORIZONTAL);
        rvPhoto.setLayoutManager(mPagerManager);
        mPagerManager.setOnViewPagerListener(new OnViewPagerListener() {
            // Selection tag of the currently highlighted page, hidden again when another page is
            // selected.
            View tagView;

            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (tagView != null) {
                    tagView.setVisibility(View.GONE);
                }
                // If the page view is not laid out yet or lacks the tag, the method returns before
                // onAddressSelected, so the camera does not move for that selection.
                View itemView = mPagerManager.findViewByPosition(position);
                if (itemView == null) return;
                tagView = itemView.findViewById(R.id.tag_select);
                if (tagView == null) return;
                tagView.setVisibility(View.VISIBLE);
                // Pager positions run one ahead of list indices: page 1 is address 0.
                onAddressSelected(position - 1);
            }
        });
        mStoryPreviewAdapter = new StoryPreviewAdapter(mContext, mPhotoAddressList);
        mStoryPreviewAdapter.setOnPreviewListener(new StoryPreviewAdapter.OnPreviewListener() {
            @Override
            public void onShowDetail(int selectIndex, PhotoAddress photoAddress, View ivPhoto) {
                if (listener != null) {
                    listener.onShowDetail(selectIndex, photoAddress, ivPhoto);
                }
            }

            @Override
            public void onFlyTo(PhotoAddress photoAddress) {
                // Flies straight to the address's first photo at height 1500 without changing
                // mSelectAddress.
                double lon = photoAddress.getPhotoList().get(0).getLongitude();
                double lat = photoAddress.getPhotoList().get(0).getLatitude();
                Point point = new Point(lon, lat, 1500.0);
                mEarthView.motion().flyToJust(point);
                CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-dianjifly");
            }
        });
        rvPhoto.setAdapter(mStoryPreviewAdapter);

        // Page 1 maps to address 0. The selection is posted 100 ms later on the main thread rather
        // than made at once.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                mPagerManager.setPagerPosition(1), 100);
        if (isEdit) {
            initTouch();
        }
    }

    /**
     * Installs tap-to-select, a manual long-press drag start and the drag callback.
     * mItemTouchHelper is assigned after the click listener is added, but it is only read when a
     * long press arrives.
     */
    private void initTouch() {
        rvPhoto.addOnItemTouchListener(new OnRecyclerItemClickListener(rvPhoto) {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
                mPagerManager.setPagerPosition(position);
            }

            @Override
            public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder) {
                // The drag starts here because isLongPressDragEnabled returns false; a 50 ms
                // vibration marks the start.
                mItemTouchHelper.startDrag(viewHolder);
                //定义一个vibrator服务
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                //调用vibrate()方法并传入震动的毫秒数
                vibrator.vibrate(50);
            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            private ObjectAnimator mObjectAnimator;
            private View mSelectView;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                //如果想支持上下滑动：ItemTouchHelper.UP | ItemTouchHelper.DOWN，随便写也行，尽情发挥。
                //如果想支持侧滑删除：ItemTouchHelper.START | ItemTouchHelper.END。
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                // swipeFlags of 0 disables swiping, so ItemTouchHelper never calls onSwiped;
                // dragging works in all four directions.
                int swipeFlags = 0;
                //创建之后，交给ItemTouchHelper。
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                //当用户移动一个item时回调
                int fromPosition = viewHolder.getAdapterPosition() - 1;
                if (fromPosition < 0) {
                    fromPosition = 0;
                } else {
                    if (fromPosition >= mPhotoAddressList.size()) {
                        fromPosition = mPhotoAddressList.size() - 1;
                    }
                }
                int toPosition = target.getAdapterPosition() - 1;
                if (toPosition < 0) {
                    toPosition = 0;
                } else {
                    if (toPosition >= mPhotoAddressList.size()) {
                        toPosition = mPhotoAddressList.size() - 1;
                    }
                }
                //逐个相邻交换，把item移到目标位置
                if (fromPosition < toPosition) {
                    // Example: dragging page 3 onto page 1 gives from 2 and to 0. The swaps (2,1)
                    // and then (1,0) move the item to the front and shift the two items before it
                    // right by one. Equal indices swap nothing.
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mPhotoAddressList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mPhotoAddressList, i, i - 1);
                    }
                }
                // The adapter is told about the clamped list indices, shifted to pager positions.
                mStoryPreviewAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
                CMobclickAgentUtils.onEvent(mContext, "zj-chuangjian-tiaozhengshunxu");
                // Returning true tells ItemTouchHelper the move was applied, so the drag continues
                // from the new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                //当用户侧滑item时回调
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A non-idle state here means a drag began. Idle with mSelectView set means the
                // drag that view began has ended.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //不等于空闲时，则是长按了一个item准备拖拽。
                    mSelectView = viewHolder.itemView;
                    //这里做了一个动画效果，将拦截到的item放大了一点点。
                    if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
                        // The running animation is cancelled first so that two animators never
                        // drive the same properties at once.
                        mObjectAnimator.cancel();
                    }
                    // Grows the item to 120% and fades it to half opacity over 300 ms.
                    PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f);
                    PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f);
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f);
                    mObjectAnimator = ObjectAnimator
                            .ofPropertyValuesHolder(viewHolder.itemView, scaleXHolder, scaleYHolder, alphaHolder);
                    mObjectAnimator.setDuration(300);
                    mObjectAnimator.start();
                } else if (mSelectView != null) {
                    //等于空闲时，则是拖拽结束了。
                    //还原动画效果。
                    if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
                        mObjectAnimator.cancel();
                    }
                    // Single-value holders start from the current values, even if an animation
                    // stopped midway, and return them to 1.0.
                    PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
                    PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f);
                    mObjectAnimator = ObjectAnimator
                            .ofPropertyValuesHolder(mSelectView, scaleXHolder, scaleYHolder, alphaHolder);
                    mObjectAnimator.setDuration(300);
                    mObjectAnimator.start();
                    // Cleared so that a later idle callback with no drag in progress neither
                    // animates nor redraws.
                    mSelectView = null;
                    // Redraws the markers and route segments in the new list order.
                    refreshPath();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                //当某个item拖拽完成，手指松下某个item后回调。
                super.clearView(recyclerView, viewHolder);
                // Rebinds every page to the reordered list. After 200 ms the pager returns to the
                // page for mSelectAddress, the last selected index.
                mStoryPreviewAdapter.notifyDataSetChanged();
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                        mPagerManager.setPagerPosition(mSelectAddress + 1), 200);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //返回false，拖拽由长按回调中手动调用startDrag触发。
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(rvPhoto);
    }

    /**
     * Flies the camera over the address's first photo at mAltitude, with zero heading, pitch and
     * roll, over 1 second, and highlights the matching marker. selectAddress must be a valid list
     * index.
     */
    private void onAddressSelected(int selectAddress) {
        MSLog.d("onAddressSelected:" + selectAddress);
        mSelectAddress = selectAddress;
        PhotoAddress photoAddress = mPhotoAddressList.get(selectAddress);
        double lon = photoAddress.getPhotoList().get(0).getLongitude();
        double lat = photoAddress.getPhotoList().get(0).getLatitude();
        Camera camera = new Camera(lat, lon, mAltitude, 0.0, 0.0, 0.0);
        mEarthView.getSceneView().setViewpointCameraAsync(camera, 1f);
        // Marker highlighting and its analytics event are skipped when the marker adapter has no
        // items.
        if (mStoryMarkerAdapter.getCount() > 0) {
            mStoryMarkerAdapter.setSelectIndex(mSelectAddress);
            CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-qiehuandidian");
        }
    }

    private void refreshPath() {
        // Any exception, such as an address with no photos, is logged and stops the rest of the
        // refresh, leaving whatever was already drawn.
        try {
            mStoryPointList.clear();
            for (int i = 0; i < mPhotoAddressList.size(); i++) {
                PhotoAddress photoAddress = mPhotoAddressList.get(i);
                double lon = photoAddress.getPhotoList().get(0).getLongitude();
                double lat = photoAddress.getPhotoList().get(0).getLatitude();
                //添加每个点位的坐标、序号和地址
                StoryPoint locationPoint = new StoryPoint(lon, lat, i, photoAddress);
                mStoryPointList.add(locationPoint);
            }
            // The marker adapter is created and attached once; later refreshes pass it the rebuilt
            // list.
            if (mStoryMarkerAdapter == null) {
                mStoryMarkerAdapter = new StoryMarkerAdapter(mContext, mStoryPointList);
                mEarthView.setAdapter(mStoryMarkerAdapter);
            } else {
                mStoryMarkerAdapter.setData(mStoryPointList);
            }
            // Existing segments are removed first so that setShowRoute(true) does not draw a
            // second copy over them.
            hideRoute();
            setShowRoute(isShowRoute);
            resetViewpoint();
        } catch (Exception e) {
            MSLog.e("StoryDetailHelper--->refreshPath", e);
        }
    }

    public boolean isShowRoute() {
        return isShowRoute;
    }

    public void setShowRoute(boolean showRoute) {
        // Stores the flag and draws or removes the segments at once.
        isShowRoute = showRoute;
        if (isShowRoute) {
            showRoute();
        } else {
            hideRoute();
        }
    }

    private void hideRoute() {
        for (Graphic polylineGraphics : mPolylineList) {
            mEarthView.removeGraphic(polylineGraphics);
        }
        mPolylineList.clear();
    }

    private void showRoute() {
        // One segment per consecutive pair: n addresses give n − 1 segments, and none are drawn
        // for zero or one address.
        for (int i = 1; i < mPhotoAddressList.size(); i++) {
            PhotoAddress preAddress = mPhotoAddressList.get(i - 1);
            double preLon = preAddress.getPhotoList().get(0).getLongitude();
            double preLat = preAddress.getPhotoList().get(0).getLatitude();
            PhotoAddress nextAddress = mPhotoAddressList.get(i);
            double nextLon = nextAddress.getPhotoList().get(0).getLongitude();
            double nextLat = nextAddress.getPhotoList().get(0).getLatitude();
            Graphic polylineGraphics = createPolylineGraphics(mEarthView, new double[][]{{preLon, preLat}, {nextLon, nextLat}});
            if (isFlyTo) {
                polylineGraphics.setVisible(false);
            }
            mPolylineList.add(polylineGraphics);
        }
    }

    /**
     * With more than one address, frames the padded bounding box. If that box is too thin, or
     * there is only one address, it falls back to a camera at height 1500 placed 0.01 degrees
     * north of the first address.
     */
    private void resetViewpoint() {
        MSLog.d("resetViewpoint:" + mPhotoAddressList.size());
        try {
            if (mPhotoAddressList.size() > 1) {
                if (mViewpoint == null) {
                    mViewpoint = initViewpoint();
                }
                if (mViewpoint != null) {
                    mEarthView.getSceneView().setViewpoint(mViewpoint);
                    return;
                }
            }
            if (mViewpointCamera == null) {
                double lon = mPhotoAddressList.get(0).getPhotoList().get(0).getLongitude();
                double lat = mPhotoAddressList.get(0).getPhotoList().get(0).getLatitude();
                mViewpointCamera = new Camera(lat + 0.01f, lon, 1500.0, 0.0, 0.0, 0);
            }
            mEarthView.getSceneView().setViewpointCamera(mViewpointCamera);
        } finally {
            // Runs even after the early return or an exception, so mAltitude follows whatever view
            // is current: an altitude of 10000 gives 9000.
            mAltitude = mEarthView.getAltitude() * 0.9f;
        }
    }

    /**
     * The bounds start inverted so that the first address sets all four. Returns null when the
     * padded box is less than 0.006 degrees wide or tall.
     */
    private Viewpoint initViewpoint() {
        double minLon = 180;
        double maxLon = -180;
        double minLat = 90;
        double maxLat = -90;
        for (PhotoAddress photoAddress : mPhotoAddressList) {
            double lon = photoAddress.getPhotoList().get(0).getLongitude();
            double lat = photoAddress.getPhotoList().get(0).getLatitude();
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
        //额外多加美化
        minLon = minLon - 0.4 * ((maxLon - minLon) / 2.0);
        maxLon = maxLon + 0.4 * ((maxLon - minLon) / 2.0);

        minLat = minLat - 0.4 * ((maxLat - minLat) / 2.0);
        maxLat = maxLat + 0.4 * ((maxLat - minLat) / 2.0);
        double x = minLon - maxLon;
        MSLog.d("initViewpoint x:" + Math.abs(x));
        double y = minLat - maxLat;
        MSLog.d("initViewpoint y:" + Math.abs(y));
        // Addresses sharing a latitude or a longitude leave a zero span even after padding, so
        // they fall back to the camera view.
        if (Math.abs(x) < 0.006 || Math.abs(y) < 0.006) {
            return null;
        }
        Envelope envelope = new Envelope(
                new Point(minLon, minLat, SpatialReferences.getWgs84()),
                new Point(maxLon, maxLat, SpatialReferences.getWgs84())
        );
        return new Viewpoint(envelope);
    }

    /**
     * The route graphics and the listener are removed from the shared globe. Markers stay
     * attached.
     */
    public void onDestroy() {
        if (mEarthView != null) {
            hideRoute();
            // Nulled after removal, so a second onDestroy skips removing the listener.
            if (mEarthViewListener != null) {
                mEarthView.removeListener(mEarthViewListener);
                mEarthViewListener = null;
            }
        }
    }

    /**
     * Maps a tapped marker back to a pager page by matching address names against the current
     * list. The first equal name wins, and when no name matches, page 1 is selected.
     */
    public class CustomEarthViewListener extends EarthViewListener {

        @Override
        public void onMarkerTap(MarkerPoint hashPoint, Set<MarkerPoint> markerPoints) {
            MSLog.d("onMarkerTap:" + hashPoint);
            try {
                if (hashPoint instanceof StoryPoint) {
                    StoryPoint storyPoint = (StoryPoint) hashPoint;
                    int position = 0;
                    for (int i = 0; i < mPhotoAddressList.size(); i++) {
                        PhotoAddress photoAddress = mPhotoAddressList.get(i);
                        if (TextUtils.equals(storyPoint.mPhotoAddress.getName(), photoAddress.getName())) {
                            position = i;
                            break;
                        }
                    }
                    mPagerManager.setPagerPosition(position + 1);
                }
            } catch (Exception e) {
            }
            // Errors above are ignored, and this event is sent for every tap, whether or not the
            // marker is a StoryPoint.
            CMobclickAgentUtils.onEvent(mContext, "zj-xiangqing-dianjididian");
        }
    }

}
