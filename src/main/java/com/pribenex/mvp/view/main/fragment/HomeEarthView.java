/*
 * Drives the home globe screen: it hosts the 3D earth view, wires the map toolbar buttons to
 * camera moves and presenter calls, and switches the chrome between browsing mode and a marker
 * gallery mode. The constructor inflates the layout, binds views, injects the earth view,
 * presenter, config and adapters, then runs setupData so the presenter loads its first data.
 * Camera and gesture callbacks come back through the inner listener, and the presenter calls back
 * into the EarthContract view and gallery methods. Weather text arrives either from a direct
 * request for a tapped marker or from an event-bus message for the user's own location.
 */
package com.pribenex.mvp.view.main.fragment;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.html.WebActivity;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.pribenex.di.component.DaggerEarthComponent;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.earth.ChengduPosition;
import com.pribenex.mvp.model.entity.earth.KepuPositon;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.adapter.EarthStatusAdapter;
import com.pribenex.mvp.view.main.component.EarthConfig;
import com.pribenex.mvp.view.main.component.IEarthView;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.pribenex.mvp.view.main.listener.HomeContentPanelListener;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.earthui.gallery.EarthMarkerShowView;
import com.cyletec.librxutils.entity.BaseResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only an activity that is a BaseAppActivity and also a Lifecycleable can host this view, because
 * the constructor and the panel and weather code cast the context to both.
 */
public class HomeEarthView extends FrameLayout implements IHomeView, IEarthView, EarthContract.View, EarthContract.View.Gallery {
    /**
     * The fields below marked Inject stay null until the Dagger component runs in the constructor,
     * so nothing may use them before that point.
     */
    @Inject
    EarthView mEarthView;
    @Inject
    EarthPresenter mPresenter;
    @Inject
    EarthConfig mEarthConfig;
    @Inject
    EarthMarkerAdapter mMarkerAdapter;
    @Inject
    NoneMarkerAdapter mNoneMarkerAdapter;
    @Inject
    EarthMarkerInfoShowAdapter mEarthMarkerInfoShowAdapter;
    @BindView(R.id.searchView)
    View searchView;
    @BindView(R.id.ivCompass)
    ImageView ivCompass;
    @BindView(R.id.layerView)
    View layerView;
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.locationView)
    View locationView;
    @BindView(R.id.afterLocationInfoTv)
    TextView afterLocationInfoTv;
    @BindView(R.id.weatherView)
    View weatherView;
    @BindView(R.id.llRightTools)
    View llRightTools;
    @BindView(R.id.weatherDefaultInfoTv)
    TextView weatherDefaultInfoTv;
    @BindView(R.id.weatherDefaultAddressTv)
    TextView weatherDefaultAddressTv;
    @BindView(R.id.btCardSearch)
    View btCardSearch;
    @BindView(R.id.btCardExplore)
    View btCardExplore;
    @BindView(R.id.btCardFlyTo)
    View btCardFlyTo;
    @BindView(R.id.markerAddressView)
    View markerAddressView;
    @BindView(R.id.markerAddressTv)
    TextView markerAddressTv;
    @BindView(R.id.markerWeatherView)
    View markerWeatherView;
    @BindView(R.id.markerWeather)
    TextView markerWeatherTv;
    /**
     * Gallery widget that reports open and close back to this view; onBackPressed and the panel's
     * close action both go through it.
     */
    @Inject
    EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView;
    @BindView(R.id.sitePanelViewContainer)
    FrameLayout sitePanelViewContainer;
    /**
     * Optional second receiver for gallery open and close; it stays null unless setGalleryListener
     * is called, and both forwards check for null.
     */
    private EarthContract.View.Gallery mGalleryListener;
    private BaseAppActivity mContext;
    /**
     * Needed to build the site panel; while it is null, showMarkerInfoPanel only makes the empty
     * container visible.
     */
    private FragmentManager fragmentManager;
    @BindView(R.id.flChengdu)
    View flChengdu;
    @BindView(R.id.flKepu)
    View flKepu;
    @BindView(R.id.googleProtocolTv)
    TextView googleProtocolTv;
    @BindView(R.id.iv_earth_for_guide)
    View iv_earth_for_guide;
    @BindView(R.id.bt_explore)
    View bt_explore;
    @BindView(R.id.titleShadowView)
    View titleShadowView;

    /**
     * Created in setupData; saveStatus and restoreStatus depend on it, so they must not run before
     * construction finishes.
     */
    private EarthStatusAdapter mEarthStatusAdapter;


    public HomeEarthView(Context context) {
        this(context, null, 0);
    }

    public HomeEarthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HomeEarthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBusManager.getInstance().register(this);
        // The cast throws ClassCastException for any other context type.
        mContext = (BaseAppActivity) context;
        View hoimeContainer = LayoutInflater.from(mContext).inflate(R.layout.home_earth, this);
        // Views are bound before injection and before setupData, because the later steps touch
        // bound views such as flChengdu and googleProtocolTv.
        ButterKnife.bind(this, hoimeContainer);
        DaggerEarthComponent
                .builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()))
                .view(this)
                .build().inject(this);
        flChengdu.setVisibility(View.GONE);
        flKepu.setVisibility(View.GONE);
        // Each level of the config chain is checked for null, and any exception is logged rather
        // than stopping construction, so the default label stays if the config is incomplete.
        try {
            if (Utils.mAppConfig.other_activity != null) {
                if (Utils.mAppConfig.other_activity.show_google_map_protocol != null) {
                    AppConfig.CustomData data = Utils.mAppConfig.other_activity.show_google_map_protocol.custom_data;
                    if (data != null && !TextUtils.isEmpty(data.title)) {
                        googleProtocolTv.setText(data.title);
                    }
                }
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
        // Runs last because it needs every injected member and the bound views.
        setupData();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Installs the marker adapter on the globe, then builds the status adapter that holds the home
     * camera (latitude 23, longitude 104.309885, altitude 30,000,000, with no heading, pitch or
     * roll) and the listener, and only then lets the presenter load its initial and live-article
     * data.
     */
    public void setupData() {
        mMarkerAdapter.setMarketType(1);
        mEarthView.setAdapter(mMarkerAdapter);
        mEarthStatusAdapter = EarthStatusAdapter
                .instance(mEarthView)
                .markerAdapter(mEarthConfig.isMarkerEnable() ? mMarkerAdapter : mNoneMarkerAdapter)
                .camera(new Camera(23.0, 104.309885, 30000000, 0, 0, 0))
                .earthViewListener(new CustomEarthViewListener());

        mPresenter.initData();
        mPresenter.fetchArticleLiveList();
    }


    /**
     * Turns globe camera and gesture callbacks into compass updates, region reloads, analytics
     * events and hiding of the location banner.
     */
    public class CustomEarthViewListener extends EarthViewListener {
        /**
         * Altitude after the previous pinch; it starts at 0, so the first pinch always compares as
         * a zoom out.
         */
        private double mAltitude;

        @Override
        public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
            Camera cameraNow = mEarthView.getSceneView().getCurrentViewpointCamera();
            // The icon is turned the opposite way to the camera, so a heading of 90 gives a
            // rotation of 270 and north on the compass keeps pointing at north on the globe.
            ivCompass.setRotation((360 - (float) cameraNow.getHeading()));
        }

        @Override
        public void onMapStop() {
            MSLog.d("onMapStop");
            // The visible region is sent to the presenter only while the gallery is closed, so
            // moving the camera to a marker does not reload the region.
            if (!mEarthMarkerShowView.isGalleryShowing()) {
                mPresenter.setRegionAmbitus(EarthUtils.getRealAmbitus(mContext, mEarthView.getSceneView()), false);
            }
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            try {
                double altitude = mEarthView.getAltitude();
                // Zoom direction comes from comparing with the last pinch: altitude 5000 after
                // 2000 counts as zoom out, 1000 after 2000 as zoom in.
                CMobclickAgentUtils.onEvent(mContext, mAltitude < altitude ? "dq-shoushisuoxiao" : "dq-shoushifangda");
                if (mAltitude < altitude) {
                    ShuJuMaiDianUtils.onEventEarthHandZoomOut();
                    ShenCeMaiDianUtils.PageFunctionUse("缩小");
                } else {
                    ShuJuMaiDianUtils.onEventEarthHandZoomIn();
                    ShenCeMaiDianUtils.PageFunctionUse("放大");
                }
                mAltitude = altitude;
                // Above 3000 the area banner is dropped, as in the zoom-out and reset handlers;
                // any exception in this handler is swallowed.
                if (altitude > 3000)
                    showUserLocationInfo(false, "");
            } catch (Exception e) {
            }
        }

        @Override
        public void onTouch(View view, MotionEvent event) {
            // Only the first touch-down of a gesture is counted, not each move event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                GuideLoginAndShareDialogUtil.num_earth_touch(mContext);
            }
        }

        @Override
        public void onMarkerTap(MarkerPoint markerPointGroup, Set<MarkerPoint> markerPoints) {
            // The base class runs first; after that the location banner is always collapsed,
            // whichever marker was tapped.
            super.onMarkerTap(markerPointGroup, markerPoints);
            CMobclickAgentUtils.onEvent(mContext, "diqiu_dianjineirongdian");
            showUserLocationInfo(false, "");
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onFling() {
            super.onFling();
            ShuJuMaiDianUtils.onEventEarthHandMove();
            ShenCeMaiDianUtils.PageFunctionUse("滑动");
        }
    }

    @Override
    public void onResume() {
        // Add tile flags 0x10 and 0x1 to the current tile config
        int tileType = mEarthConfig.getTileConfig() | 0x10 | 1;
        mEarthConfig.setmTileConfig(tileType);
        // The shared tile adapter from MainActivity is updated with the combined value so the
        // tiles shown match the config.
        MainActivity.getEarthTileAdapter().setConfig(mEarthConfig.getTileConfig());


        mPresenter.setupRotation();

        // Schedules the one-time refresh guide; it shows nothing if that guide was already seen.
        showGuideViewRefresh();

        // The start time is saved here so the page view reported in onPause can cover the time on
        // screen.
        ShuJuMaiDianUtils.startEarthViewTime = System.currentTimeMillis();
        ShuJuMaiDianUtils.maidianPageName = "地球";
        ShenCeMaiDianUtils.PageView();
        ShenCeMaiDianUtils.PageLeave_End();
        ShenCeMaiDianUtils.PageLeave_Start("地球", "");
    }

    @Override
    public void onPause() {
        // Stops auto-rotation while the page is hidden; onResume asks the presenter to set
        // rotation up again.
        mEarthView.autoRotate(false);
        ShuJuMaiDianUtils.onEventEarthPageView();
        ShenCeMaiDianUtils.PageLeave_End();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the gallery view exists and handled the press itself, so the host
        // can then skip its own back handling.
        return mEarthMarkerShowView != null && mEarthMarkerShowView.onBackPressed();
    }

    @Override
    public void saveStatus() {
        mEarthStatusAdapter.saveStatus();
    }

    @Override
    public void restoreStatus() {
        // Restores the saved camera and marker state, then rebuilds the gallery through the
        // presenter.
        mEarthStatusAdapter.restoreStatus();
        mPresenter.initGallery();

        CMobclickAgentUtils.onEvent(mContext, "diqiu_fuyuan");
    }

    public void setGalleryListener(EarthContract.View.Gallery listener) {
        this.mGalleryListener = listener;
    }

    // 查询
    @OnClick({R.id.bt_card_search, R.id.rl_search})
    public void onSearch(View v) {
        // The search entrance gets a different source label depending on whether the card button
        // or the search bar was tapped.
        FragmentSearchEntrance.start(v.getId() == R.id.bt_card_search ? "地球骰子" : "地球");
        CMobclickAgentUtils.onEvent(mContext, "dq-sousuo");
    }

    // 校正地图
    @OnClick(R.id.ivCompass)
    public void onCompass() {
        ShuJuMaiDianUtils.startEarthCompassTime = System.currentTimeMillis();

        // Keeps the camera's position and altitude but zeroes heading, pitch and roll, animating
        // over 2 seconds so the globe faces north and looks straight down.
        Camera cameraNow = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point pot_now = cameraNow.getLocation();
        mEarthView.getSceneView()
                .setViewpointCameraAsync(new Camera(pot_now.getY(), pot_now.getX(), pot_now.getZ(), 0, 0, 0), 2.0f);

        CMobclickAgentUtils.onEvent(mContext, "dq-fangxiangguiwei");
        ShuJuMaiDianUtils.onEventEarthCompass();
    }

    // 内容
    @OnClick(R.id.contentView)
    public void onContent() {
        // The menu callback gets the new content settings and the district to fly to; the settings
        // are stored before the article list is fetched again so the fetch uses them.
        mEarthConfig.showContentOptionMenu((start, end) -> {
            ShuJuMaiDianUtils.startEarthContentSetTime = System.currentTimeMillis();

            mEarthConfig.setmContentConfig(start);
            onContentFlayTo(end);
            mPresenter.fetchArticleList(true, false);
            try {
                List<Integer> data = new ArrayList<>();
                // Each category adds its code when its first option is selected, so live and foot
                // selected report "[1, 3]"; an empty list makes get(0) throw, and the catch then
                // skips the report without undoing the changes already made.
                if (start.getLive().get(0).isSelect()) {
                    data.add(1);
                }
                if (start.getVideo().get(0).isSelect()) {
                    data.add(2);
                }
                if (start.getFoot().get(0).isSelect()) {
                    data.add(3);
                }
                if (start.getDiscover().get(0).isSelect()) {
                    data.add(4);
                }
                ShuJuMaiDianUtils.onEventEarthContentSet(System.currentTimeMillis() - ShuJuMaiDianUtils.startEarthContentSetTime, data.toString());
            } catch (Exception e) {
            }

        });
        CMobclickAgentUtils.onEvent(mContext, "dq-neirong");
        ShenCeMaiDianUtils.PageFuctionClick("内容");
    }

    /**
     * Does nothing for a null district; otherwise the name picks the action: one literal resets
     * and refreshes, another starts location with no callback, and any other name flies to the
     * district's lon/lat at its fly-to height.
     */
    private void onContentFlayTo(DistrictListBean bean) {
        if (bean != null) {
            String name = StrNumUtil.getEmptyStr(bean.getName(), "全球");
            if (TextUtils.equals(name, "全球")) {
                onRefresh();
            } else if (TextUtils.equals(name, "附近")) {
                mPresenter.startLocation(null);
            } else {
                mPresenter.flyToCity(bean.getLon(), bean.getLat(), bean.getFly_to_height());
            }
        }
    }

    // 图层
    @OnClick(R.id.layerView)
    public void onLayers() {
        // Showing the layer swaps in the marker adapter, hiding it swaps in the no-marker adapter.
        mEarthConfig.showLayerOptionMenu(show -> mEarthView.setAdapter(show ? mMarkerAdapter : mNoneMarkerAdapter));
        CMobclickAgentUtils.onEvent(mContext, "dq-tuceng");
        ShenCeMaiDianUtils.PageFuctionClick("图层");
    }

    // 天气
    @OnClick({R.id.weatherView})
    public void onWeather() {
        // A configured weather URL wins and the method returns early, so the analytics event at
        // the end fires only on the fallback path.
        if (Utils.mAppConfig != null && Utils.mAppConfig.other_activity != null) {
            AppConfig.Bean bean = Utils.mAppConfig.other_activity.weather_to_h5;
            if (bean != null && !TextUtils.isEmpty(bean.skip_url)) {
                // Longitude and latitude are added as plain query parameters, giving skip_url
                // followed by "?lon=X&lat=Y".
                String url = bean.skip_url + "?lon=" + Utils.mLocation.getX() + "&lat=" + Utils.mLocation.getY();
                WebActivity.start(getContext(), url);
                return;
            }
        }
        // Opening the site detail requires a known address; the coordinates for it are read from
        // Utils.mLocation.
        if (Utils.mAddress != null) {
            Position position = new Position();
            position.setLat(String.valueOf(Utils.mLocation.getY()));
            position.setLon(String.valueOf(Utils.mLocation.getX()));
            position.setCity(Utils.mAddress.getCity());
            position.setShow_address(Utils.mAddress.getCity());
            position.setPosition_type(20);
            FragmentSiteDetail.start(position, true);
        }
        MobclickAgent.onEvent(mContext, "diqiu_dianjitianqi");
    }

    // 放大
    @OnClick(R.id.btZoomIn)
    public void onZoomIn() {
        // Auto-rotation is stopped first so the animated camera is not taken over by the rotation.
        GuideLoginAndShareDialogUtil.num_earth_touch(mContext);
        mEarthView.motion().stopRotation();
        Camera cameraNow = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point pot_now = cameraNow.getLocation();
        // Halves the altitude, keeping heading, pitch and roll; the move happens only if the
        // result is above 1000, so from 1500 the result 750 leaves the camera where it is.
        double altitude = pot_now.getZ() / 2;
        if (altitude > 1000) {
            if (mEarthView != null) {
                mEarthView.getSceneView()
                        .setViewpointCameraAsync(new Camera(pot_now.getY(), pot_now.getX(), altitude, cameraNow.getHeading(), cameraNow.getPitch(), cameraNow.getRoll()), 1f);
            }
        }
        CMobclickAgentUtils.onEvent(mContext, "dq-fangda");
        ShuJuMaiDianUtils.onEventEarthZoomIn();
        ShenCeMaiDianUtils.PageFuctionClick("+");
    }

    // 缩小
    @OnClick(R.id.btZoomOut)
    public void onZoomOut() {
        GuideLoginAndShareDialogUtil.num_earth_touch(mContext);


        mEarthView.motion().stopRotation();
        Camera cameraNow = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point pot_now = cameraNow.getLocation();
        double pot_now_Z = pot_now.getZ();
        // Doubles the altitude up to the 30,000,000 limit, the same altitude as the home camera:
        // 20,000,000 becomes 40,000,000 and is clamped to 30,000,000, while a camera already at
        // the limit does not move.
        if (pot_now_Z < 30000000) {
            double altitude = pot_now.getZ() * 2;
            if (altitude > 30000000) {
                altitude = 30000000;
            }
            if (mEarthView != null) {
                mEarthView.getSceneView()
                        .setViewpointCameraAsync(new Camera(pot_now.getY(), pot_now.getX(), altitude, cameraNow.getHeading(), cameraNow.getPitch(), cameraNow.getRoll()), 1f);
            }
            // As with pinch zoom, going above 3000 collapses the area banner.
            if (altitude > 3000) {
                showUserLocationInfo(false, "");
            }
        }
        CMobclickAgentUtils.onEvent(mContext, "dq-suoxiao");
        ShuJuMaiDianUtils.onEventEarthZoomOut();
        ShenCeMaiDianUtils.PageFuctionClick("-");
    }

    // 重置
    @OnClick(R.id.btZoomReset)
    public void onZoomRestore() {
        GuideLoginAndShareDialogUtil.num_earth_touch(mContext);


        // Resets the map with an empty completion callback, unlike onRefresh, which reloads
        // articles after its reset.
        mEarthView.motion().resetMap(isCancelled -> {
        });

        ShuJuMaiDianUtils.onEventEarthReset();
        showUserLocationInfo(false, "");
        ShenCeMaiDianUtils.PageFuctionClick("复位");
    }

    @OnClick(R.id.locationView)
    public void onLocation() {
        // The callback reads Utils.mAddress once location finishes, so it depends on the presenter
        // having filled that address before it runs.
        mPresenter.startLocation(() -> getUserPositionInfo(Utils.mAddress.getLongitude(), Utils.mAddress.getLatitude()));
        CMobclickAgentUtils.onEvent(mContext, "dq-dingwei");
        GuideLoginAndShareDialogUtil.num_earth_location(mContext);
        ShenCeMaiDianUtils.PageFuctionClick("定位");
    }

    @OnClick(R.id.bt_explore)
    public void onExplore() {
        // Any exception from explore, analytics or removing the location graphic is swallowed, so
        // a failure only skips the remaining steps.
        try {
            ShuJuMaiDianUtils.startEarthExploreTime = System.currentTimeMillis();
            mPresenter.exploreArticle(true);
            CMobclickAgentUtils.onEvent(mContext, "dq-tansuo");
            GuideLoginAndShareDialogUtil.num_earth_explore(mContext);
            mEarthView.getMarkerLayout().removeLocationGraphic();
            showUserLocationInfo(false, "");
            ShenCeMaiDianUtils.PageFuctionClick("随机");
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.btCardFlyTo, R.id.markerAddressView})
    public void onFlyTo() {
        // Used by both the fly-to card and the marker address line; the presenter chooses the
        // article to fly to.
        mPresenter.flyToArticle();
    }

    @OnClick(R.id.flChengdu)
    public void onChengdu() {
        // Both shortcut tiles open site detail with a fixed position object; the constructor hides
        // the tiles, and the remove buttons hide them again.
        FragmentSiteDetail.start(new ChengduPosition(), false);
    }

    @OnClick(R.id.flKepu)
    public void onKepu() {
        FragmentSiteDetail.start(new KepuPositon(), false);
    }

    @OnClick(R.id.ivChengduRemove)
    public void onChengduRemove() {
        flChengdu.setVisibility(GONE);
    }

    @OnClick(R.id.ivKepuRemove)
    public void onKepuRemove() {
        flKepu.setVisibility(GONE);
    }

    @OnClick(R.id.btRefresh)
    public void onRefresh() {
        // The location pin is cleared before the reset; articles reload only in the reset
        // callback, and they reload whether or not the reset was cancelled.
        try {
            mEarthView.getMarkerLayout().removeLocationGraphic();
            mEarthView.motion().resetMap(isCancelled -> {
                if (mPresenter != null)
                    mPresenter.fetchArticleListRefresh();
            });
        } catch (Exception e) {
            MSLog.e(e, "HomeEarthView-> onRefresh");
        }
        CMobclickAgentUtils.onEvent(mContext, "dq-shuaxin");
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public void displayProgress(String message) {
        // Progress, messages and the activity itself are all passed through to the host activity
        // cast in the constructor.
        mContext.displayProgress(message);
    }

    @Override
    public void dismissProgress() {
        mContext.dismissProgress();
    }

    @Override
    public void showMessage(String message) {
        mContext.showMessage(message);
    }

    @Override
    public void onGalleryOpen(ArticleItem bean) {
        // Hides the browsing toolbar and shows the card buttons and marker info; onGalleryClose
        // restores exactly these views in reverse.
        llRightTools.setVisibility(GONE);
        searchView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        layerView.setVisibility(GONE);
        locationView.setVisibility(GONE);
        weatherView.setVisibility(GONE);

        btCardExplore.setVisibility(VISIBLE);
        btCardSearch.setVisibility(VISIBLE);
        btCardFlyTo.setVisibility(VISIBLE);
        markerAddressView.setVisibility(VISIBLE);
        markerWeatherView.setVisibility(VISIBLE);
        // The weather line is cleared and tagged with this marker before any request, so a reply
        // for an earlier marker can tell it is out of date.
        markerWeatherTv.setText("");
        markerWeatherTv.setTag(bean);
        markerAddressTv.setText(bean.getShowPosition());
        // Weather is requested only when the marker has a position that allows weather; otherwise
        // the line stays empty.
        if (bean.position != null && bean.position.isShowWeather()) {
            getLocationWeatherInfo(markerWeatherTv, bean.getLon(), bean.getLat());
        }
        // The gallery event is passed on after the local views are updated, then the panel and
        // analytics follow.
        if (mGalleryListener != null)
            mGalleryListener.onGalleryOpen(bean);
        GuideLoginAndShareDialogUtil.num_earth_position(mContext);

        showMarkerInfoPanel(bean);
        Map<String, String> map = new HashMap<>();
        map.put("neirongid", String.valueOf(bean.getId()));
        map.put("neirongbiaoti", bean.getTitle());
        map.put("neirongleixing", String.valueOf(bean.getContent_type()));
        CMobclickAgentUtils.onEvent(mContext, "diqiu_dianjineirngdian", map);

    }

    @Override
    public void onGalleryClose() {
        llRightTools.setVisibility(VISIBLE);
        searchView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        layerView.setVisibility(VISIBLE);
        locationView.setVisibility(VISIBLE);
        weatherView.setVisibility(VISIBLE);

        btCardExplore.setVisibility(GONE);
        btCardSearch.setVisibility(GONE);
        btCardFlyTo.setVisibility(GONE);
        markerAddressView.setVisibility(GONE);
        markerWeatherView.setVisibility(GONE);
        if (mGalleryListener != null)
            mGalleryListener.onGalleryClose();
        // The panel is removed so the next open builds a new one, and the null tag makes any
        // weather reply still in flight ignore itself.
        sitePanelViewContainer.setVisibility(GONE);
        sitePanelViewContainer.removeAllViews();
        markerAddressTv.setText("");
        markerWeatherTv.setText("");
        markerWeatherTv.setTag(null);

    }

    /**
     * The container is made visible even without a fragment manager, in which case it stays empty;
     * with one, any old panel is removed before the new one is injected.
     */
    private void showMarkerInfoPanel(ArticleItem bean) {
        sitePanelViewContainer.setVisibility(VISIBLE);
        if (fragmentManager != null) {
            sitePanelViewContainer.removeAllViews();
            SiteEarthPanelView mPanelView = new SiteEarthPanelView(mContext, (Lifecycleable) mContext, fragmentManager, bean.position, bean);
            mPanelView.setHomeContentPanelListener(new HomeContentPanelListener() {
                @Override
                public void onPanelStateChanged(boolean isOpen) {
                }

                @Override
                public void onClosePanel() {
                    // Closing the panel goes through the gallery's back handling, the same path as
                    // the hardware back key.
                    mEarthMarkerShowView.onBackPressed();
                }
            });
            CommonViewUtil.homeSecondViewInjectToContainer(sitePanelViewContainer, mPanelView);
        }
    }


    /**
     * flag true shows the area text under a 150dp shadow; false clears the text and shrinks the
     * shadow to 72dp; any failure, such as a missing layout, is ignored.
     */
    private void showUserLocationInfo(boolean flag, String locationInfo) {
        try {
            /*头部阴影的高度分别设为150dp、72dp*/
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleShadowView.getLayoutParams();
            float heightDp = flag ? 150 : 72;
            params.height = UIUtil.dip2px(getContext(), heightDp);
            titleShadowView.setLayoutParams(params);

            String content = flag ? locationInfo : "";
            afterLocationInfoTv.setText(content);
        } catch (Exception e) {
        }
    }


    /**
     * 显示刷新的提示动画
     */
    private void showGuideViewRefresh() {
        //一般建议延迟一下显示ViewGuide
        iv_earth_for_guide.postDelayed(() -> {
            // The flag is written before the guide is shown, so the guide appears at most once
            // even if showing fails; it runs 300 ms after resume from the guide anchor view.
            if (!Cache.readBoolean("hasShowEarthRefreshGuide", false)) {
                Cache.writeBoolean("hasShowEarthRefreshGuide", true);

                new GuideViewHelper(mContext)
                        .addView(iv_earth_for_guide, new MyGuideLayoutStyle(R.layout.layout_view_guide_earth_refresh, 1))
                        .type(LightType.Oval)
                        .onDismiss(() -> {
                            // Dismissing the refresh guide also refreshes the globe and then
                            // chains to the explore guide, so the two guides appear in that order.
                            onRefresh();
                            showGuideViewExplore();
                        })
                        .show();
            }
        }, 300);
    }

    /**
     * 显示探索的提示动画
     */
    private void showGuideViewExplore() {
        // Same show-once rule as the refresh guide, under its own cache key; it has no dismiss
        // action.
        if (!Cache.readBoolean("hasShowEarthExploreGuide", false)) {
            Cache.writeBoolean("hasShowEarthExploreGuide", true);

            new GuideViewHelper(mContext)
                    .addView(bt_explore, new MyGuideLayoutStyle(R.layout.layout_view_guide_earth_explore, 0))
                    .type(LightType.Rectangle)
                    .show();
        }
    }

    /**
     * Must be called before a marker opens; otherwise the marker panel is never built.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private void getLocationWeatherInfo(TextView tv, String lon, String lat) {
        // The tag at request time is captured so the reply can check it still belongs to the same
        // marker.
        final Object requestTag = tv.getTag();
        RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).weather_list_get(lon, lat)).subscribe(new HandleSubscriber<WeatherEntity>() {
            @Override
            public void onNext(WeatherEntity weatherEntity) {
                // Compares by reference: if the gallery closed (tag null) or another marker opened
                // (new bean), the reply is dropped and the line is left alone.
                if (requestTag != tv.getTag()) {
                    return;
                }
                List<WeatherEntity.WeatherBean> weather_list = weatherEntity.weather_list;
                // Only the first weather entry is shown, as week, condition and temperature joined
                // by spaces; an empty list leaves the line blank.
                if (StrNumUtil.notEmptyList(weather_list)) {
                    WeatherEntity.WeatherBean day = weather_list.get(0);
                    String weaText = day.week + " " + day.wea + " " + day.tem;
                    tv.setText(weaText);
                }
            }
        });
    }

    /**
     * Receives every object posted on the bus on the main thread and acts only on BaseResponse
     * with code 31.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object obj) {
        if (obj instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) obj;
            // 31: home weather result
            if (baseResponse.getErrcode() == 31) {
                try {
                    WeatherEntity.WeatherBean day = (WeatherEntity.WeatherBean) baseResponse.getData();
                    // A weather bean shows the widget as "temperature condition >" with the city
                    // when the address is known, while a null bean hides it; a payload of another
                    // type fails the cast and is ignored.
                    if (day != null) {
                        weatherView.setVisibility(VISIBLE);
                        String weaText = String.format("%s %s >", day.tem, day.wea);
                        weatherDefaultInfoTv.setText(weaText);
                        if (Utils.mAddress != null) {
                            weatherDefaultAddressTv.setText(Utils.mAddress.getCity());
                        }
                    } else {
                        weatherView.setVisibility(GONE);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Sends one coordinate pair, each value turned into a string, to reverse geocoding and shows
     * the first address's area in the expanded banner.
     */
    private void getUserPositionInfo(double lon, double lat) {
        mPresenter.point2Address(new String[][]{{"" + lon, "" + lat}}).subscribe(new HandleSubscriber<List<Address>>() {
            @Override
            public void onNext(List<Address> addressList) {
                try {
                    // An empty result, a null first entry or any exception leaves the banner as it
                    // was.
                    if (!ArrayUtils.isEmpty(addressList)) {
                        Address address = addressList.get(0);
                        if (address != null) {
                            Utils.print("mAddress", address);
                            showUserLocationInfo(true, address.getArea());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
