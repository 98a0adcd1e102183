/*
 * Hosts the home-screen globe: it inflates the layout, has Dagger fill in the presenter, globe
 * view, gallery, marker adapters and config, and then asks the presenter for the first article
 * list. Button handlers turn user actions into camera moves, presenter calls and analytics events.
 * The inner listener turns globe events back into compass rotation, region updates and gesture
 * counts. The host drives the lifecycle through onResume/onPause and saveStatus/restoreStatus.
 * Gallery open and close swap which toolbars are visible, and both are forwarded to an optional
 * outside listener.
 */
package com.pribenex.mvp.view.main.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.di.component.DaggerEarthComponent;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.earth.ChengduAddress;
import com.pribenex.mvp.model.entity.earth.KepuAddress;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.adapter.EarthStatusAdapter;
import com.pribenex.mvp.view.main.component.gallery.EarthGalleryAdapter;
import com.pribenex.mvp.view.main.fragment.FragmentEarth;
import com.pribenex.mvp.view.search.activity.QRCodeActivity;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.LoginGuideDialogUtil;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.orhanobut.logger.Logger;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.earthui.gallery.EarthGalleryView;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.cyletec.librxpermission.RxPermissionUtils;
import com.pribenex.base.utilbox.Cache;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as both the home-tab page and the presenter's view. Every progress, message and activity
 * request is delegated to the hosting activity.
 */
public class HomeEarthView extends FrameLayout implements IHomeView, IEarthView, EarthContract.View, EarthContract.View.Gallery {
    @Inject
    EarthPresenter mPresenter;
    @Inject
    EarthView mEarthView;
    @Inject
    EarthGalleryView<ArticleItem,ArticlePoint> mEarthGalleryView;
    @Inject
    EarthGalleryAdapter mEarthGalleryAdapter;

    View btCardExplore;
    View btCardFlyTo;
    View bt_explore;
    View flChengdu;
    View flKepu;


    @BindView(R.id.iv_earth_for_guide)
    View iv_earth_for_guide;

    @BindView(R.id.ll_right_tools)
    View llRightTools;
    @BindView(R.id.ll_title_tools)
    View llTitleTools;
    @BindView(R.id.ll_earth_tools)
    View llEarthTools;
    @BindView(R.id.iv_compass)
    ImageView ivCompass;
    /**
     * The marker adapters are alternatives: the config's marker flag decides which one the globe
     * uses, both at construction and in onLayers.
     */
    @Inject
    EarthMarkerAdapter mMarkerAdapter;
    @Inject
    NoneMarkerAdapter mNoneMarkerAdapter;
    @Inject
    EarthConfig mEarthConfig;
    /**
     * Built in the constructor around the injected globe. It is used to save and restore the
     * camera and markers when the page is hidden and shown.
     */
    private EarthStatusAdapter mEarthStatusAdapter;
    /**
     * Holds the hosting activity. It serves as the Context for dialogs, permissions and analytics,
     * and is returned by getActivity.
     */
    private BaseAppActivity mContext;

    public HomeEarthView(Context context) {
        this(context, null);
    }

    public HomeEarthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeEarthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires every host to be a BaseAppActivity; any other Context throws
        // ClassCastException here.
        mContext = (BaseAppActivity) context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_earth, this);
    ButterKnife.bind(this,view);

        // Injection must come after binding and before anything below, because the status adapter
        // and presenter calls read the injected fields.
        DaggerEarthComponent
                .builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()))
                .view(this)
                .build()
                .inject(this);

        // Sets the starting camera to latitude 23, longitude 104.309885 and an altitude of
        // 30,000,000 with no heading, pitch or roll. That altitude equals the ceiling that
        // onZoomOut enforces.
        mEarthStatusAdapter = EarthStatusAdapter.instance(mEarthView)
                .markerAdapter(mEarthConfig.isMarkerEnable() ? mMarkerAdapter : mNoneMarkerAdapter)
                .camera(new Camera(23d, 104.309885d, 30000000d, 0d, 0d, 0d))
                .earthViewListener(new CustomEarthViewListener());

        // The presenter is initialised first and then asked for the article list; the `true` flag
        // is the same one that every later refresh passes.
        mPresenter.initData();
        mPresenter.fetchArticleList(true);
        AppConfig.Bean consumeMap = Utils.mAppConfig.consume_map;
        flChengdu.setVisibility(View.GONE);
        AppConfig.Bean popularScienceBase = Utils.mAppConfig.popular_science_base;
        flKepu.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        mEarthGalleryView.onResume();

        // enable the required tile layers
        int config = mEarthConfig.getTileConfig() | 0x10 | 1;
        // The bitwise OR turns on bits 0x10 and 0x1 and keeps any others, so resuming repeatedly
        // changes nothing. For example, 0x04 becomes 0x15. The merged value is then pushed to the
        // shared tile adapter.
        mEarthConfig.setmTileConfig(config);
        MainActivity.getEarthTileAdapter().setConfig(mEarthConfig.getTileConfig());

        // enable auto rotate
        mPresenter.setupRotation();
        // show guide view
        showGuideViewRefresh();
    }

    @Override
    public void onPause() {
        mEarthGalleryView.onPause();
        // disable auto rotate
        mEarthView.autoRotate(false);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when no gallery was injected. Otherwise the gallery decides whether it
        // consumed the back press.
        return mEarthGalleryView != null && mEarthGalleryView.onBackPressed();
    }

    @Override
    public void saveStatus() {
        mEarthStatusAdapter.saveStatus();
        // The gallery is hidden while the page is stored away. restoreStatus shows it again and
        // has the presenter rebuild it.
        mEarthGalleryView.setVisibility(View.GONE);
    }

    @Override
    public void restoreStatus() {
        mEarthStatusAdapter.restoreStatus();
        mEarthGalleryView.setVisibility(View.VISIBLE);
        // reinitialize the gallery
        mPresenter.initGallery();
    }

    /**
     * Optional outside listener that is null until setGalleryListener is called. It receives the
     * same open and close events after this view updates its own toolbars.
     */
    private EarthContract.View.Gallery mGalleryListener;

    public void setGalleryListener(EarthContract.View.Gallery galleryListener) {
        mGalleryListener = galleryListener;
    }

    public void onScan() {
        // The scanner opens only if camera permission is granted and the activity is still
        // present. The analytics event is sent whatever the outcome.
        RxPermissionUtils.camera(mContext, granted -> {
            if (granted && getActivity() != null) {
                QRCodeActivity.start(getActivity());
            }
        });
        CMobclickAgentUtils.onEvent(mContext,"dq-saomiao");
    }

    public void onSearch() {
        FragmentSearchEntrance.start(MainActivity.getBaseFragment());
        CMobclickAgentUtils.onEvent(mContext,"dq-sousuo");
    }

    public void onCompass() {
        Point location = mEarthView.getSceneView().getCurrentViewpointCamera().getLocation();
        // Keeps the current position and altitude and zeroes heading, pitch and roll, so the globe
        // turns back to north-up over 2 seconds.
        mEarthView.getSceneView().setViewpointCameraAsync(new Camera(location.getY(), location.getX(), location.getZ(), 0d, 0d, 0d), 2);
        CMobclickAgentUtils.onEvent(mContext,"dq-fangxiangguiwei");
    }

    public void onContent() {
        // The callback stores the chosen content filter, moves the camera to the chosen district
        // and then reloads articles under the new filter.
        mEarthConfig.showContentOptionMenu((content, flyTo) -> {
            mEarthConfig.setmContentConfig(content);
            onContentFlayTo(flyTo);
            mPresenter.fetchArticleList(true);
        });
        CMobclickAgentUtils.onEvent(mContext,"dq-neirong");
    }

    private void onContentFlayTo(DistrictListBean flyTo) {
        // A null district leaves the camera where it is. The name, run through getEmptyStr with
        // "全球" as the fallback argument, selects one of three moves: "全球" resets through
        // onRefresh, "附近" starts locating the user, and any other name flies to the district's
        // longitude, latitude and fly-to height.
        if (flyTo != null) {

            String empty_0 = StrNumUtil.getEmptyStr(flyTo.getName(), "全球");
            if (TextUtils.equals(empty_0, "全球")) {
                onRefresh();
            } else if (TextUtils.equals(empty_0, "附近")) {
                mPresenter.startLocation();
            } else {
                mPresenter.flyToCity(flyTo.getLon(), flyTo.getLat(), flyTo.getFly_to_height());
            }
        }
    }

    public void onLayers() {
        // Swaps the globe's marker adapter to match the flag the menu returns.
        mEarthConfig.showLayerOptionMenu(markerEnable -> mEarthView.setAdapter(markerEnable ? mMarkerAdapter : mNoneMarkerAdapter));
        CMobclickAgentUtils.onEvent(mContext,"dq-tuceng");

    }

    public void onZoomIn() {
        LoginGuideDialogUtil.num_earth_touch(mContext);
        mEarthView.motion().stopRotation();
        Camera camera = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point location = camera.getLocation();
        // Each tap halves the altitude, and the move is skipped when the result would be 1000 or
        // less. For example, 8000 becomes 4000, while 1500 would give 750, so nothing moves.
        // Heading, pitch and roll are kept.
        double altitude = location.getZ() / 2;
        if (altitude > 1000) {
            if (mEarthView != null) {
                mEarthView.getSceneView()
                        .setViewpointCameraAsync(new Camera(location.getY(), location.getX(),
                                altitude, camera.getHeading(), camera.getPitch(), camera.getRoll()), 1);
            }
        }
        CMobclickAgentUtils.onEvent(mContext,"dq-fangda");

    }

    public void onZoomOut() {
        LoginGuideDialogUtil.num_earth_touch(mContext);
        mEarthView.motion().stopRotation();
        Camera camera = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point location = camera.getLocation();
        // Each tap doubles the altitude, capped at 30,000,000. For example, 20,000,000 gives
        // 40,000,000, which is clamped to 30,000,000. At or above the cap the camera stays put.
        if (location.getZ() < 30000000) {
            double altitude = location.getZ() * 2;
            if (altitude > 30000000) {
                altitude = 30000000;
            }
            if (mEarthView != null) {
                mEarthView.getSceneView()
                        .setViewpointCameraAsync(new Camera(location.getY(), location.getX(),
                                altitude, camera.getHeading(), camera.getPitch(), camera.getRoll()), 1);
            }
        }
        CMobclickAgentUtils.onEvent(mContext,"dq-suoxiao");

    }

    public void onZoomRestore() {
        LoginGuideDialogUtil.num_earth_touch(mContext);
        // The reset's completion result is ignored. Unlike onRefresh, this does not reload
        // articles.
        mEarthView.motion().resetMap(result -> {});
    }

    public void onLocation() {
        mPresenter.startLocation();
        CMobclickAgentUtils.onEvent(mContext,"dq-dingwei");
        LoginGuideDialogUtil.num_earth_location(mContext);
    }

    public void onExplore() {
        mPresenter.exploreArticle();
        CMobclickAgentUtils.onEvent(mContext,"dq-tansuo");
        LoginGuideDialogUtil.num_earth_explore(mContext);
        mEarthView.getMarkerLayout().removeLocationGraphic();
    }

    public void onFlyTo() {
        mPresenter.flyToArticle();
    }

    //成都分站
    public void onChengdu() {
        FragmentEarth.start(MainActivity.getBaseFragment(), new ChengduAddress(), false);
    }

    public void onKepu() {
        FragmentEarth.start(MainActivity.getBaseFragment(), new KepuAddress(), true);
    }

    public void onChengduRemove() {
        this.flChengdu.setVisibility(View.GONE);
    }

    public void onKepuRemove() {
        this.flKepu.setVisibility(View.GONE);
    }

    /**
     * Clears the location marker and resets the map, and only reloads articles once the reset
     * reports back. Any exception is logged, and the analytics event is sent either way.
     */
    public void onRefresh() {
        try {
            mEarthView.getMarkerLayout().removeLocationGraphic();
            mEarthView.motion().resetMap(result -> {
                if (mPresenter != null) {
                    mPresenter.fetchArticleList(true);
                }
            });
        } catch (Exception e) {
            Logger.e(e, "HomeEarthView-> onRefresh");
        }
        CMobclickAgentUtils.onEvent(mContext,"dq-shuaxin");

    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public void displayProgress(String msg) {
        mContext.displayProgress(msg);
    }

    @Override
    public void dismissProgress() {
        mContext.dismissProgress();
    }

    @Override
    public void showMessage(String mes){
        mContext.showMessage(mes);
    }

    @Override
    public void onGalleryOpen(List<ArticleItem> articles) {
        // hide title tools, right tools, and earth tools
        llRightTools.setVisibility(View.GONE);
        btCardExplore.setVisibility(View.VISIBLE);
        btCardFlyTo.setVisibility(View.VISIBLE);
        llEarthTools.setVisibility(View.GONE);
        llTitleTools.setVisibility(View.GONE);
        // notify the gallery listener
        if (mGalleryListener != null) {
            // The outside listener is told after the toolbars are hidden, so it sees the final
            // layout.
            mGalleryListener.onGalleryOpen(articles);
        }
        LoginGuideDialogUtil.num_earth_position(mContext);
    }

    @Override
    public void onGalleryClose() {
        // show title tools, right tools, and earth tools
        llRightTools.setVisibility(View.VISIBLE);
        btCardExplore.setVisibility(View.GONE);
        btCardFlyTo.setVisibility(View.GONE);
        llEarthTools.setVisibility(View.VISIBLE);
        llTitleTools.setVisibility(View.VISIBLE);
        // notify the gallery listener
        if (mGalleryListener != null) {
            // Mirrors onGalleryOpen: every toolbar hidden there is shown again here, and the two
            // card buttons are hidden.
            mGalleryListener.onGalleryClose();
        }
    }

    private void showGuideViewRefresh() {
        iv_earth_for_guide.postDelayed(() -> {
            // The flag is written before the guide is shown, so the guide appears at most once
            // even if it is never dismissed. The 300 ms delay gives the anchor view time to be
            // laid out.
            if (!Cache.readBoolean("hasShowEarthRefreshGuide", false)) {
                Cache.writeBoolean("hasShowEarthRefreshGuide", true);
                new GuideViewHelper(mContext)
                        .addView(iv_earth_for_guide,new MyGuideLayoutStyle(R.layout.layout_view_guide_earth_refresh, 1))
                        .type(LightType.Oval)
                        .onDismiss(() -> {
                            // Dismissing the refresh guide refreshes the globe and then chains to
                            // the explore guide.
                            onRefresh();
                            showGuideViewExplore();
                        }).show();
            }
        }, 300);
    }

    private void showGuideViewExplore() {
        if (!Cache.readBoolean("hasShowEarthExploreGuide", false)) {
            Cache.writeBoolean("hasShowEarthExploreGuide", true);
            // Shown at most once, and only after the refresh guide has been dismissed. Dismissing
            // it runs onExplore as if the user had tapped the button.
            new GuideViewHelper(mContext)
                    .addView(bt_explore, new MyGuideLayoutStyle(R.layout.layout_view_guide_earth_explore, 0))
                    .type(LightType.Rectangle)
                    .onDismiss(this::onExplore)
                    .show();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Receives globe events while the page is active and maps them to UI updates, presenter calls
     * and analytics.
     */
    public class CustomEarthViewListener extends EarthViewListener {
        /**
         * Altitude recorded at the end of the previous pinch, starting at 0. The first pinch is
         * therefore logged as zoom-out whenever the altitude is above 0.
         */
        private double mAltitude;

        @Override
        public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
            Camera camera = mEarthView.getSceneView().getCurrentViewpointCamera();
            // The compass turns against the camera heading: a heading of 90 gives a rotation of
            // 270.
            ivCompass.setRotation(360.0F - (float) camera.getHeading());
        }

        @Override
        public void onMapStop() {
            Logger.d("onMapStop");
            // Markers follow the visible region only while the gallery is closed, so the gallery's
            // articles are not replaced while it is open.
            if (!mEarthGalleryView.isGalleryShowing()) {
                // change article markers by ambitus
                mPresenter.setRegionAmbitus(EarthUtils.getRealAmbitus(mContext,mEarthView.getSceneView()),
                        false);
            }
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            double altitude = mEarthView.getAltitude();
            // Compares the new altitude with the stored one: higher now means the pinch zoomed
            // out, otherwise it zoomed in.
            CMobclickAgentUtils.onEvent(mContext, mAltitude < altitude ? "dq-shoushisuoxiao" : "dq-shoushifangda");
            mAltitude = altitude;
        }

        @Override
        public void onTouch(View view, MotionEvent event) {
            // Counting only ACTION_DOWN records one touch per gesture rather than one per move
            // event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                LoginGuideDialogUtil.num_earth_touch(mContext);
            }
        }
    }
}
