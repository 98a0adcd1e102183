/*
 * An Android FrameLayout that hosts an injected 3D globe and its overlay controls: compass,
 * weather header, search, layer and location buttons, zoom buttons and gallery card buttons. The
 * constructor inflates the layout, binds the views, then has Dagger fill the globe, marker
 * adapters, config, presenter and marker gallery. setUpEarthData must run before saveStatus or
 * restoreStatus, because it creates the status adapter those two use. Button clicks become camera
 * moves on the scene view or calls into the presenter, and contentType picks both the content
 * filter config and which analytics events fire. onGalleryOpen and onGalleryClose swap the header
 * controls for the card buttons and back, pass the event on to an optional listener, and build or
 * clear the site panel.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.html.WebActivity;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.pribenex.base.view.views.StatusBarHeightView;
import com.pribenex.di.component.DaggerEarthComponent;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.ColumnsChildBean;
import com.pribenex.mvp.model.ColumnsGroupBean;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.adapter.EarthStatusAdapter;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.main.fragment.SiteEarthPanelView;
import com.pribenex.mvp.view.main.listener.HomeContentPanelListener;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.earthui.gallery.EarthMarkerShowView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and also as the gallery callback target, passing each gallery
 * event on to mGalleryListener after updating its own controls.
 */
public class EarthControlView extends FrameLayout implements IHomeView, IEarthView, EarthContract.View, EarthContract.View.Gallery {

    @BindView(R.id.controlBar)
    StatusBarHeightView controlBar;
    @BindView(R.id.ivCompass)
    ImageView ivCompass;
    @BindView(R.id.head_weather_view)
    View headWeatherView;
    @BindView(R.id.weather_default_address_tv)
    TextView weatherDefaultAddressTv;
    @BindView(R.id.weather_default_info_tv)
    TextView weatherDefaultInfoTv;

    @BindView(R.id.control_layout)
    View controlLayout;

    @BindView(R.id.head_search_btn)
    View headSearchBtn;
    @BindView(R.id.head_layer_btn)
    View headLayerBtn;
    @BindView(R.id.head_location_btn)
    View headLocationBtn;


    @BindView(R.id.bt_card_search)
    View btCardSearch;
    @BindView(R.id.bt_card_explore)
    View btCardExplore;
    @BindView(R.id.bt_card_fly_to)
    View btCardFlyTo;

    @Inject
    EarthView mEarthView;
    @Inject
    EarthMarkerAdapter mMarkerAdapter;
    @Inject
    NoneMarkerAdapter mNoneMarkerAdapter;
    @Inject
    EarthConfig mEarthConfig;
    @Inject
    EarthPresenter mPresenter;
    @Inject
    EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView;

    @BindView(R.id.sitePanelViewContainer)
    FrameLayout sitePanelViewContainer;

    /**
     * Stays null until setFragmentManager is called, and while it is null showMarkerInfoPanel
     * builds no panel.
     */
    private FragmentManager fragmentManager;

    @Inject
    EarthMarkerInfoShowAdapter mEarthMarkerInfoShowAdapter;

    /**
     * Holds the constructor's context cast to BaseAppActivity, so the view must be inflated inside
     * such an activity or construction throws ClassCastException.
     */
    private BaseAppActivity mContext;
    /**
     * Created only in setUpEarthData, so calling saveStatus or restoreStatus before that throws
     * NullPointerException.
     */
    private EarthStatusAdapter mEarthStatusAdapter;
    private EarthContract.View.Gallery mGalleryListener;

    /**
     * Holds the value given to setContentType; the values 1 and 2 also decide which analytics
     * event names the zoom, location and explore handlers send.
     */
    private int contentType;
    /**
     * True until the first onExplore, which calls exploreArticle twice on that first tap only.
     */
    private boolean firstExplore = true;

    public EarthControlView(Context context) {
        this(context, null);
    }

    public EarthControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast comes before inflation because the activity is used both as the inflater source
        // and for the AppComponent lookup.
        mContext = (BaseAppActivity) context;
        LayoutInflater.from(mContext).inflate(R.layout.view_earth_control, this);
        // Binding must follow inflation so that every @BindView id resolves inside the inflated
        // view_earth_control layout.
        ButterKnife.bind(this);

        // 注入
        DaggerEarthComponent.builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(this.getActivity()))
                .view(this).build().inject(this);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void displayProgress(String msg) {
    }

    @Override
    public void showMessage(String message) {
        mContext.showMessage(message);
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * 设置地球信息
     */
    public void setUpEarthData(int markerType) {
        // The marker type is set before the adapter is attached, so the globe's first marker pass
        // already uses it.
        mMarkerAdapter.setMarketType(markerType);

        mEarthView.setAdapter(mMarkerAdapter);

        // The status adapter gets the real marker adapter only when markers are enabled in config,
        // and the empty adapter otherwise. Its camera starts at latitude 23.0, longitude
        // 104.309885, altitude 3E07 (the same ceiling onZoomOut clamps to), with heading, pitch
        // and roll all zero.
        mEarthStatusAdapter = EarthStatusAdapter
                .instance(mEarthView)
                .markerAdapter(mEarthConfig.isMarkerEnable() ? mMarkerAdapter : mNoneMarkerAdapter)
                .camera(new Camera(23.0, 104.309885, 3E07, 0.0, 0.0, 0.0))
                .earthViewListener(new CustomEarthControlViewListener());

        mPresenter.initData();

        // 在当前的瓦片配置上追加标志位
        int mCurrentTileType = mEarthConfig.getTileConfig() | 0x10 | 1;

        // ORing in the flags is idempotent, so repeated setup does not change the value further.
        // For example, a config of 0x04 becomes 0x15. The combined value is then pushed to the
        // shared tile adapter.
        mEarthConfig.setmTileConfig(mCurrentTileType);

        MainActivity.getEarthTileAdapter().setConfig(mEarthConfig.getTileConfig());
        // This is a second listener instance, separate from the one given to the status adapter,
        // so each keeps its own mAltitude.
        mEarthView.setViewpointChangedListener(new CustomEarthControlViewListener());

        // 设置天气数据
        try {
            // Weather comes from a global field. The header is shown only when that data exists,
            // and the city is filled in only when an address is known. Any exception here is
            // logged and not rethrown, so the rest of setup is not affected.
            WeatherEntity.WeatherBean weatherBean = CustomApplication.GlobalInfo.weatherBean;
            if (weatherBean != null) {
                headWeatherView.setVisibility(View.VISIBLE);
                // For example, tem "25" and wea "Sunny" are shown as "25 Sunny >".
                weatherDefaultInfoTv.setText(String.format("%s %s >", weatherBean.tem, weatherBean.wea));
                if (Utils.mAddress != null) {
                    weatherDefaultAddressTv.setText(Utils.mAddress.getCity());
                }
            } else {
                headWeatherView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * 加载所有分类的的数据
     */
    public void fetchArticleListAll() {
        // Makes the same presenter call that onRefresh makes after the map reset finishes.
        mPresenter.fetchArticleList(true, false);
    }


    /**
     * 加载Live的数据
     */
    public void fetchArticleLiveList() {
        mPresenter.fetchArticleLiveList();
    }

    /**
     * 加载Tv的数据
     */
    public void fetchArticleLiveTvList() {
        mPresenter.fetchArticleTVLiveList();
    }

    /**
     * 加载Video的数据
     */
    public void fetchArticleVideoList() {
        mPresenter.fetchArticleVideoList();
    }

    /**
     * 加载发现的数据
     */
    public void fetchArticleDiscoveryList(int groupId) {
        mPresenter.fetchArticleDiscoveryList(groupId);
    }

    /**
     * 设置类型
     */
    public void setContentType(int contentType) {
        // The stored value is read later by the click handlers to choose analytics events.
        this.contentType = contentType;

        // 配置
        ColumnsGroupBean columnsGroupBean = new ColumnsGroupBean();

        List<ColumnsChildBean> mChildClassify = new ArrayList<>();
        // One list with a single entry (id -100) is shared by every category set below. The same
        // list instance goes to each setter.
        mChildClassify.add(new ColumnsChildBean("全部", "all", -100, true));

        // Case 0 fills all five categories and cases 1 to 4 fill one each. Any other value leaves
        // the group bean empty, but it is still applied to the config.
        switch (contentType) {
            case 0:
                // 设置通用的过滤规则
                columnsGroupBean.setDiscover(mChildClassify);
                // 设置独特的过滤规则
                columnsGroupBean.setVideo(mChildClassify);
                columnsGroupBean.setLive(mChildClassify);
                columnsGroupBean.setFoot(mChildClassify);
                columnsGroupBean.setLiveTv(mChildClassify);
                break;
            case 1:
                columnsGroupBean.setLive(mChildClassify);
                break;
            case 2:
                columnsGroupBean.setVideo(mChildClassify);
                break;
            case 3:
                columnsGroupBean.setLiveTv(mChildClassify);
                break;
            case 4:
                columnsGroupBean.setDiscover(mChildClassify);
                break;
            default:
                break;
        }

        // Each call replaces the whole content config with the newly built group bean.
        mEarthConfig.setmContentConfig(columnsGroupBean);
    }

    /**
     * 设置头
     */
    public void setControlBarShow(boolean isShow) {
        // The null check covers calls made before binding.
        if (controlBar != null) {
            controlBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Any exception from setupRotation is printed and swallowed, so resuming never fails here.
        try {
            mPresenter.setupRotation();
        } catch (Exception e) {
            Utils.print(EarthControlView.class.getName(), e);
        }

    }

    @Override
    public void onPause() {
        // Only auto-rotation is stopped on pause; onResume hands rotation back to the presenter.
        mEarthView.autoRotate(false);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the gallery exists and consumes the back press, and false
        // otherwise.
        return mEarthMarkerShowView != null && mEarthMarkerShowView.onBackPressed();
    }

    @Override
    public void saveStatus() {
        mEarthStatusAdapter.saveStatus();
    }

    @Override
    public void restoreStatus() {
        mEarthStatusAdapter.restoreStatus();
    }

    /**
     * 指北针
     */
    public void onCompass() {
        // Keeps the current camera position and resets heading, pitch and roll to zero, animated
        // over a duration of 2. The Camera argument order is latitude (Y), longitude (X), altitude
        // (Z).
        Point point = mEarthView.getSceneView().getCurrentViewpointCamera().getLocation();

        mEarthView.getSceneView().setViewpointCameraAsync(new Camera(point.getY(), point.getX(), point.getZ(), 0, 0, 0), 2);
    }

    /**
     * 天气
     */
    @OnClick(R.id.head_weather_view)
    public void onWeather() {
        // The H5 page is used only when every link of the config chain exists and the URL is
        // non-empty. Otherwise the site detail page opens, and only when an address is known.
        if (Utils.mAppConfig != null && Utils.mAppConfig.other_activity != null && Utils.mAppConfig.other_activity.weather_to_h5 != null
                && !TextUtils.isEmpty(Utils.mAppConfig.other_activity.weather_to_h5.skip_url)) {//天气H5是否存在，存在跳天气H5
            // The location is added as query parameters, for example skip_url +
            // "?lon=104.3&lat=23.0".
            String url = Utils.mAppConfig.other_activity.weather_to_h5.skip_url + "?lon=" + Utils.mLocation.getX() + "&lat=" + Utils.mLocation.getY();
            WebActivity.start(getContext(), url);
        } else {
            if (Utils.mAddress != null) {
                Position position = new Position();
                position.setLat(String.valueOf(Utils.mLocation.getY()));
                position.setLon(String.valueOf(Utils.mLocation.getX()));
                position.setCity(Utils.mAddress.getCity());
                position.setShow_address(Utils.mAddress.getCity());

                FragmentSiteDetail.start(position, true);
            }
        }

        // The click event is logged on every path, even when neither page is opened.
        MobclickAgent.onEvent(mContext, "diqiu_dianjitianqi");
    }

    /**
     * 图层
     */
    @OnClick(R.id.head_layer_btn)
    public void onLayers() {
        // The menu callback switches the globe between the real marker adapter and the empty one.
        mEarthConfig.showLayerOptionMenu(isOpen -> {
            mEarthView.setAdapter(isOpen ? mMarkerAdapter : mNoneMarkerAdapter);
        });
    }

    /**
     * 搜索
     */
    @OnClick({R.id.head_search_btn, R.id.bt_card_search})
    public void onSearch(View view) {
        // The source label passed to the search page depends on whether the card button or the
        // header button was tapped.
        FragmentSearchEntrance.start(view.getId() == R.id.bt_card_search ? "地球骰子" : "地球");
        CMobclickAgentUtils.onEvent(mContext, "dq-sousuo");
    }

    /**
     * 初始放大
     */
    public void zoomInScreenFull() {
        // Rotation is stopped before the camera is read. Altitude is divided by 4, for example
        // 3E07 becomes 7.5E06, and the camera moves only if the result exceeds 1000, that is, when
        // the altitude is above 4000.
        mEarthView.motion().stopRotation();

        Camera currentCamera = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point currentLocation = currentCamera.getLocation();

        double scale = currentLocation.getZ() / 4;

        if (scale > 1000) {
            if (mEarthView != null) {
                mEarthView.getSceneView().setViewpointCameraAsync(new Camera(currentLocation.getY(), currentLocation.getX(), scale,
                        currentCamera.getHeading(), currentCamera.getPitch(), currentCamera.getRoll()), 1);
            }

        }
    }

    /**
     * 放大
     */
    @OnClick(R.id.head_zoom_in)
    public void onZoomIn() {
        GuideLoginAndShareDialogUtil.num_earth_touch(mContext);

        mEarthView.motion().stopRotation();

        Camera currentCamera = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point currentLocation = currentCamera.getLocation();

        // Halving keeps heading, pitch and roll and animates over 1. For example, 3000 becomes
        // 1500 and the camera moves, while 1500 would become 750 and nothing happens.
        double scale = currentLocation.getZ() / 2;

        if (scale > 1000) {
            if (mEarthView != null) {
                mEarthView.getSceneView().setViewpointCameraAsync(new Camera(currentLocation.getY(), currentLocation.getX(), scale,
                        currentCamera.getHeading(), currentCamera.getPitch(), currentCamera.getRoll()), 1);
            }
        }
    }


    /**
     * 缩小
     */
    @OnClick(R.id.head_zoom_out)
    public void onZoomOut() {
        GuideLoginAndShareDialogUtil.num_earth_touch(mContext);

        mEarthView.motion().stopRotation();

        Camera currentCamera = mEarthView.getSceneView().getCurrentViewpointCamera();
        Point currentLocation = currentCamera.getLocation();

        // At or above 3E07 there is no move. Below it, altitude doubles and is clamped, for
        // example 2E07 doubles to 4E07 and is clamped to 3E07.
        if (currentLocation.getZ() < 3E07) {
            // 高度加倍，最高不超过 3E07
            double scale = currentLocation.getZ() * 2;
            if (scale > 3E07) {
                scale = 3E07;
            }
            if (mEarthView != null) {
                mEarthView.getSceneView().setViewpointCameraAsync(new Camera(currentLocation.getY(), currentLocation.getX(), scale,
                        currentCamera.getHeading(), currentCamera.getPitch(), currentCamera.getRoll()), 1);
            }
        }
    }

    /**
     * 地图复位
     */
    @OnClick(R.id.head_zoom)
    public void onZoomRestore() {
        GuideLoginAndShareDialogUtil.num_earth_touch(mContext);

        // The reset's completion callback is empty. Analytics fire only for contentType 1 or 2.
        mEarthView.motion().resetMap(isFinish -> {
        });

        if (contentType == 1) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_shouqiliebiao_fuyuan");
        } else if (contentType == 2) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_shouqiliebiao_fuyuan");
        }
    }

    /**
     * 定位
     */
    @OnClick(R.id.head_location_btn)
    public void onLocation() {
        // The start time goes into a shared static field before the presenter starts locating.
        ShuJuMaiDianUtils.startEarthLocationTime = System.currentTimeMillis();

        mPresenter.startLocation(null);

        if (contentType == 1) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_shouqiliebiao_dingwei");
        } else if (contentType == 2) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_shouqiliebiao_dingwei");
        }

        GuideLoginAndShareDialogUtil.num_earth_location(mContext);
    }

    /**
     * 试试看
     */
    @OnClick(R.id.bt_card_explore)
    public void onExplore() {
        // Later taps call exploreArticle once. Together with the firstExplore block, the first tap
        // calls it twice.
        mPresenter.exploreArticle(false);

        if (firstExplore) {
            mPresenter.exploreArticle(false);
            firstExplore = false;
        }
        if (contentType == 1) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_shouqiliebiao_tansuo");
        } else if (contentType == 2) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_shouqiliebiao_tansuo");
        }

        GuideLoginAndShareDialogUtil.num_earth_explore(mContext);

        // The location graphic is removed after the explore request has been made.
        mEarthView.getMarkerLayout().removeLocationGraphic();
    }

    /**
     * 飞向
     */
    @OnClick(R.id.bt_card_fly_to)
    public void onFlyTo() {
        // The fly-to target is decided entirely by the presenter.
        mPresenter.flyToArticle();
    }

    /**
     * 刷新地球模块
     */
    public void onRefresh() {
        // The location graphic is removed first. The article list is fetched again only inside the
        // reset's completion callback, whatever isFinish is. Exceptions are logged and not
        // rethrown.
        try {
            mEarthView.getMarkerLayout().removeLocationGraphic();
            mEarthView.motion().resetMap(isFinish -> {
                if (mPresenter != null) {
                    mPresenter.fetchArticleList(true, false);
                }
            });
        } catch (Exception e) {
            MSLog.e(e, "HomeEarthView-> onRefresh");
        }
    }


    /**
     * 设置
     */
    public void setGalleryListener(EarthContract.View.Gallery galleryListener) {
        // The listener is optional and may be null. It gets open and close events after this view
        // has updated its own controls.
        this.mGalleryListener = galleryListener;
    }

    @Override
    public void onGalleryOpen(ArticleItem articleItem) {
        // Opening shows the three card buttons and hides the header buttons, weather view and
        // control layout; onGalleryClose undoes exactly this.
        btCardExplore.setVisibility(View.VISIBLE);
        btCardFlyTo.setVisibility(View.VISIBLE);
        btCardSearch.setVisibility(View.VISIBLE);

        headSearchBtn.setVisibility(View.GONE);
        headLayerBtn.setVisibility(View.GONE);
        headLocationBtn.setVisibility(View.GONE);

        headWeatherView.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);

        GuideLoginAndShareDialogUtil.num_earth_position(mContext);

        if (articleItem != null) {
            // Content type 1 sends the live event and type 8 sends the video event, each with the
            // item's id and title. Other types send nothing.
            switch (articleItem.getContent_type()) {
                case 1:
                    CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_shouqiliebiao_neirongdian", "zhiboid", articleItem.getId(),
                            "zhibobiaoti", articleItem.getTitle());
                    break;
                case 8:
                    CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_shouqiliebiao_neirongdian", "shipingid", articleItem.getId(),
                            "shipingbiati", articleItem.getTitle());
                    break;
                default:
                    break;
            }
        }

        if (mGalleryListener != null) {
            mGalleryListener.onGalleryOpen(articleItem);
        }

        // articleItem may be null up to here; the panel is built only when it is not null and a
        // fragment manager is set.
        showMarkerInfoPanel(articleItem);
    }

    @Override
    public void onGalleryClose() {
        btCardExplore.setVisibility(View.GONE);
        btCardFlyTo.setVisibility(View.GONE);
        btCardSearch.setVisibility(View.GONE);

        headSearchBtn.setVisibility(View.VISIBLE);
        headLayerBtn.setVisibility(View.VISIBLE);
        headLocationBtn.setVisibility(View.VISIBLE);

        // The weather view is shown on close even if setUpEarthData hid it for lack of weather
        // data.
        headWeatherView.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);

        // The container is hidden and emptied, so the next open builds a fresh panel.
        sitePanelViewContainer.setVisibility(View.GONE);
        sitePanelViewContainer.removeAllViews();

        if (mGalleryListener != null) {
            mGalleryListener.onGalleryClose();
        }

        // Any video player is paused through a static call when the gallery closes.
        VideoListAdapter.pausePlayerForChangeTab();
    }


    /**
     * A non-static inner class, so it reads the outer view's fields such as mEarthView, ivCompass
     * and mPresenter.
     */
    public class CustomEarthControlViewListener extends EarthViewListener {

        //上次地图的缩放比例
        private double mAltitude;

        @Override
        public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
            Camera currentCamera = mEarthView.getSceneView().getCurrentViewpointCamera();
            // The compass turns opposite to the camera heading. For example, a heading of 90 gives
            // a rotation of 270.
            ivCompass.setRotation(360 - (float) currentCamera.getHeading());
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // Records the globe altitude at the end of each pinch gesture.
            mAltitude = mEarthView.getAltitude();
        }

        @Override
        public void onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN is counted, so each gesture adds one touch.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                GuideLoginAndShareDialogUtil.num_earth_touch(mContext);
            }
        }

        @Override
        public void onMapStop() {
            MSLog.d("onMapStop");
            // While the gallery is showing, a camera stop sends no new region to the presenter.
            if (!mEarthMarkerShowView.isGalleryShowing()) {
                mPresenter.setRegionAmbitus(EarthUtils.getRealAmbitus(mContext, mEarthView.getSceneView()), false);
            }
        }
    }


    /**
     * Must be set before a gallery opens, or the site panel is never built.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private void showMarkerInfoPanel(ArticleItem articleItem) {
        // The container is made visible even when no panel is built. Views are removed only inside
        // the branch, so with a null item any earlier panel stays.
        sitePanelViewContainer.setVisibility(View.VISIBLE);

        if (fragmentManager != null && articleItem != null) {
            // 移除
            sitePanelViewContainer.removeAllViews();

            // The activity is also cast to Lifecycleable, so it must implement that interface or
            // this throws ClassCastException.
            SiteEarthPanelView view = new SiteEarthPanelView(mContext, (Lifecycleable) mContext, fragmentManager, articleItem.position, articleItem);
            view.setHomeContentPanelListener(new HomeContentPanelListener() {
                @Override
                public void onClosePanel() {
                    // Closing the panel goes through the gallery's back handling instead of
                    // clearing the container here.
                    mEarthMarkerShowView.onBackPressed();
                }

                @Override
                public void onPanelStateChanged(boolean isOpen) {

                }
            });

            // The helper places the new panel into the emptied container.
            CommonViewUtil.homeSecondViewInjectToContainer(sitePanelViewContainer, view);
        }
    }
}
