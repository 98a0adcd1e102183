/*
 * Builds the home footprint screen as a FrameLayout that inflates its layout, puts tab titles over
 * a ViewPager of footprint navigation fragments, and places both under a sliding panel that drives
 * the tools bar and the earth mask. The constructor seeds two default tabs.
 * initFragmentManagerAndGetNavigator later adds server-provided columns to the same title and
 * fragment lists, then attaches the navigator and the pager adapter. The first onResume fetches
 * the user's footprint summary and starts location with an avatar marker on the earth view.
 * EventBus responses with code 1 or 101 fetch the summary again. Earth camera state goes through
 * EarthStatusAdapter on saveStatus and restoreStatus.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esri.arcgisruntime.mapping.view.Camera;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.story.FootprintInfoEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthStatusAdapter;
import com.pribenex.mvp.view.main.adapter.MarkerAdapter;
import com.pribenex.mvp.view.main.component.IEarthView;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.story.fragment.FragmentAddress;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ShareFootPop;
import com.pribenex.widget.MySimplePagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthframework.EarthView;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：足记界面
 */
public class HomeSecondFootView extends FrameLayout implements IHomeView, IEarthView {

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * 地球啊
     */
    private MarkerAdapter mMarkerAdapter;
    /**
     * Keeps this page's earth camera and marker adapter so saveStatus and restoreStatus can switch
     * the globe back to this screen's view.
     */
    private EarthStatusAdapter mEarthStatusAdapter;

    /**
     * 标识是否第一次加载
     */
    private boolean hasFetchData;


    /**
     * Delegates to the three-argument constructor, which does all of the setup.
     */
    public HomeSecondFootView(@NonNull Context context) {
        this(context, null);
    }

    public HomeSecondFootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    ImageView avatar;
    TextView tvCountryNums;
    TextView tvCityNums;
    TextView tvAddressNums;
    TextView tvFootNums;
    TextView tvFootTips;
    LinearLayout llStoryTopInfo;
    ImageView iv_zj;
    View mEarthMask;
    View llTools;
    public MyPanelLayout mPanelLayout;
    View my_panel_event_view;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Cast in several places to Activity, FragmentActivity and Lifecycleable, so the view must be
     * created with an activity context that is all three.
     */
    private Context mContext;

    /**
     * The layout is inflated and bound before initView because initView and the panel setup read
     * the child views.
     */
    public HomeSecondFootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_second_foot, this);
        ButterKnife.bind(this, view);

        mMarkerAdapter = new MarkerAdapter(mContext);
        // The default camera sits at latitude 23, longitude 104.309885 and 30,000,000 m altitude,
        // with heading, pitch and roll all zero.
        mEarthStatusAdapter = EarthStatusAdapter.instance(
                Utils.getEarthView())
                .camera(new Camera(23.000000, 104.309885, 30000000, 0.0, 0.0, 0.0))
                .markerAdapter(mMarkerAdapter);
        initView();
        // Registers at construction. Detaching unregisters, and onAttachedToWindow registers
        // again.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips registering when the bus already holds this view, as it does right after
        // construction.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // The summary fetch and location start run on the first resume only; later resumes do
        // nothing.
        if (isFirstResume) {
            isFirstResume = false;
            getFootBaseInfo();
            startLocation();
        }
    }

    @Override
    public void saveStatus() {
        mEarthStatusAdapter.saveStatus();
    }

    @Override
    public void restoreStatus() {
        // Along with the camera, restoring switches the shared tile adapter to config 1 and marks
        // data as fetched.
        mEarthStatusAdapter.restoreStatus();
        MainActivity.getEarthTileAdapter().setConfig(1);
        hasFetchData = true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    //NAME 一次性业务
    private boolean isFirstResume = true;
    private boolean isFirstSelectedTuijianForMobclickAgent = true;

    /**
     * Receives every posted object on the main thread because it may update views. Only a
     * BaseResponse whose errcode is 1 or 101 triggers a fresh summary fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        if (event instanceof BaseResponse) {
            BaseResponse base = (BaseResponse) event;
            int eventCode = base.getErrcode();
            if (eventCode == 1
                    || eventCode == 101) {
                getFootBaseInfo();
            }
        }
    }

    @OnClick({R.id.iv_add_foot_large, R.id.iv_foot_share, R.id.iv_search, R.id.iv_zj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zj:
            // Both the large add button and iv_zj open the create-footprint page, after a login
            // check and a camera-plus-storage permission grant.
            case R.id.iv_add_foot_large://创建
                // The click is tracked here because the early return skips the tracking call at
                // the end of the method.
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RxPermissionUtils.cameraStorage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        FragmentAddress.start(MainActivity.getBaseFragment());
                        CMobclickAgentUtils.onEvent(getContext(), "zj-chuangjian");
                    }
                });
                break;
            case R.id.iv_foot_share://分享
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RxPermissionUtils.storage(((FragmentActivity) mContext), granted -> {
                    if (granted) {
                        CMobclickAgentUtils.onEvent(getContext(), "zj-xiangqing-fenxiang");
                        // Shares the counters exactly as they are displayed, which is whatever the
                        // last summary fetch wrote into the three text views.
                        ShareFootPop.showPopTotal(mContext, (Lifecycleable) mContext,
                                tvCountryNums.getText().toString(),
                                tvCityNums.getText().toString(),
                                tvAddressNums.getText().toString());
                    }
                });
                break;
            case R.id.iv_search://搜索
                FragmentSearchEntrance.start("其他");
                CMobclickAgentUtils.onEvent(getContext(), "zj-sousuo");
                break;
        }
        // Reached by every branch that did not return early, including the search click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The location marker is 26×32 dp with the avatar drawn at 22 dp inside it. The sizes are
     * converted to pixels before the permission request so the callback can use them.
     */
    public void startLocation() {
        int headSize = (int) DisplayUtils.dip2px(mContext, 22);
        int markerSizeWidth = (int) DisplayUtils.dip2px(mContext, 26);
        int markerSizeHeight = (int) DisplayUtils.dip2px(mContext, 32);
        EarthView earthView = Utils.getEarthView();
        // With no earth view there is nothing to put a marker on, so no permission is requested.
        if (earthView == null) {
            return;
        }

        RxPermissionUtils.location((FragmentActivity) mContext, granted -> {
            if (granted) {
                // Builds the marker by inflating home_marker_location and putting in the loaded
                // avatar when one exists, otherwise keeping the layout's own image. It renders
                // that view to a bitmap, installs it as the location marker, then starts location
                // with a fly-to, handing fixes to HomeSecondFootLocationListener.
                RxImageUtils.LoadBitmapListener listener = bitmap -> {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.home_marker_location, null);
                    ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
                    if (bitmap != null) {
                        iv_avatar.setImageBitmap(bitmap);
                    }
                    bitmap = ViewUtils.getViewBitmap(view, markerSizeWidth, markerSizeHeight);
                    if (earthView == null) {
                        return;
                    }
                    earthView.markerConfig().bitmapLocation(bitmap);
                    earthView.startLocationFastFlayToForHomeStoryView(new HomeSecondFootLocationListener(HomeSecondFootView.this));
                };
                UserInfo userInfo = Utils.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                    RxImageUtils.loadBitmap(mContext, userInfo.getAvatar(), headSize, headSize, listener);
                } else {
                    // Without a user or an avatar URL, the listener runs at once with null, so the
                    // marker is still built from the default layout image.
                    listener.onLoad(null);
                }
            }
        });
    }

    /**
     * 获取我的足记信息
     */
    private void getFootBaseInfo() {
        // Three outcomes: no user info shows the login prompt; a user with an empty user_id does
        // nothing; otherwise footprint_base_get is requested with 0L and the user id.
        UserInfo userInfo = Utils.getUserInfo();
        if (userInfo != null) {
            String user_id = userInfo.getUser_id();
            if (!TextUtils.isEmpty(user_id)) {
                Observable<BaseResponse<FootprintInfoEntity>> networkObservable1 = RxUtils.retrofit(
                        mContext, CommonService.class)
                        .footprint_base_get(0L, user_id);
                RxUtils.observableData(networkObservable1)
                        .subscribe(new HandleSubscriber<FootprintInfoEntity>() {
                            @Override
                            public void onNext(final FootprintInfoEntity entity) {
                                // Login is checked again when the response arrives, so a user who
                                // logged out in the meantime gets the info block hidden instead of
                                // filled.
                                if (!Utils.checkLogin()) {
                                    llStoryTopInfo.setVisibility(GONE);
                                } else {
                                    if (TextUtils.isEmpty(entity.getAvatar())) {
                                        // An empty avatar URL is passed as "" so that
                                        // R.mipmap.avatar_default is what gets shown.
                                        RxImageUtils.loadImage(getContext(), "", avatar,
                                                R.mipmap.avatar_default, true);
                                    } else {
                                        RxImageUtils.loadImage(getContext(), entity.getAvatar(), avatar,
                                                R.mipmap.avatar_default, true);
                                    }
                                    llStoryTopInfo.setVisibility(VISIBLE);
                                    tvCountryNums.setText("" + entity.getNation_count());
                                    tvCityNums.setText("" + entity.getCity_count());
                                    tvAddressNums.setText("" + entity.getLocation_count());
                                    tvFootNums.setVisibility(VISIBLE);
                                    tvFootTips.setVisibility(VISIBLE);
                                    // The "checked in" count is the size of getPoints(), so the
                                    // response must carry a non-null point list both here and in
                                    // the loop below.
                                    tvFootNums.setText("你已打卡" + entity.getPoints().size() + "个MAP");
                                }

                                List<ArticlePoint> lastPoints = new ArrayList<>();
                                for (FootprintInfoEntity.PointsItem item : entity.getPoints()) {
                                    // Coordinates arrive as strings. A non-numeric lon or lat
                                    // throws NumberFormatException inside onNext.
                                    double lon = Double.parseDouble(item.getLon());
                                    double lat = Double.parseDouble(item.getLat());
                                    ArticlePoint articlePoint = new ArticlePoint(lon, lat, null, null, null, false, 2);
                                    lastPoints.add(articlePoint);
                                }
                            }
                        });
            }
        } else {
            // Not logged in: the stats block is hidden and tvFootNums shows a login prompt without
            // the tips line.
            llStoryTopInfo.setVisibility(GONE);
            tvFootNums.setVisibility(VISIBLE);
            tvFootTips.setVisibility(GONE);
            tvFootNums.setText("登录后即可记录你的MAP噢~");
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        // The indicator and the fragments are created first so the two default tabs exist before
        // the panel and the navigator fetch use them.
        initMagicIndicator();
        initFragmentAndViewPager();

        // top is the usable height above a 180 dp strip. For example, with a 2000 px screen, a 100
        // px navigation bar and 180 dp = 360 px, top is 1540.
        float top = ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom((Activity) mContext)
                - DisplayUtils.dip2px(mContext, 180f);
        initPanelLayout(top);

        // Puts the tools bar at 42% of top minus 80 dp. Continuing the example with 80 dp = 160
        // px, that is 1540 × 0.42 − 160 = 486.8, truncated to 486 px.
        com.pribenex.base.utilbox.ViewUtils.setMargins(llTools, 0, (int) (top * 0.42f - DisplayUtils.dip2px(mContext, 80f)),
                0, 0);
    }

    private void initPanelLayout(final float top) {
        mPanelLayout.setEventView(my_panel_event_view);
        // Tapping the faded area collapses the panel.
        mPanelLayout.setFadeOnClickListener((view -> {
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }));
        // The panel starts anchored, so the tools bar begins at full size with no offset.
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Only offsets below the anchor point change the tools bar; above it, the last
                // values set are kept. currentOffset runs from 0 at collapsed to 1 at the anchor.
                // Scale is c + (1 − c)·2/3, so c = 1 gives 1, c = 0.5 gives about 0.83 and c = 0
                // gives 2/3. At c = 0 the bar also shifts right by 40% of the screen width and
                // down by 0.581·top plus 10 dp.
                if (slideOffset < mPanelLayout.getAnchorPoint()) {
                    float currentOffset = slideOffset / mPanelLayout.getAnchorPoint();
                    llTools.setScaleX(currentOffset + (1 - currentOffset) * 2 / 3);
                    llTools.setScaleY(currentOffset + (1 - currentOffset) * 2 / 3);
                    llTools.setTranslationX((1 - currentOffset) * ScreenUtils.getWidth() * 0.4f);
                    llTools.setTranslationY((1 - currentOffset) * (top * 0.581F + DisplayUtils.dip2px(mContext, 10f)));


                    // The stats texts and the earth mask fade out in step with the same ratio
                    // while the panel collapses.
                    tvFootNums.setAlpha(currentOffset);
                    tvFootTips.setAlpha(currentOffset);
                    mEarthMask.setAlpha(currentOffset);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The mask exists only while the panel is not collapsed.
                mEarthMask.setVisibility(newState == SlidingUpPanelLayout.PanelState.COLLAPSED ? GONE : VISIBLE);

                // iv_zj is shown only in the expanded state and is hidden on collapse.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    CMobclickAgentUtils.onEvent(mContext, "zj-shouqi");
                    iv_zj.setVisibility(GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    CMobclickAgentUtils.onEvent(mContext, "zj-zhankai");
                    iv_zj.setVisibility(VISIBLE);
                }

                // Leaving the expanded state hides iv_zj even when the new state is not collapsed,
                // for example when it is anchored or dragging.
                if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    iv_zj.setVisibility(GONE);
                }

            }
        });
    }

    /**
     * 获取数据并且初始化View
     *
     * @param fragmentManager
     */
    public void initFragmentManagerAndGetNavigator(FragmentManager fragmentManager, Lifecycleable lifecycleable) {
        // Must run after construction, because it appends to the title and fragment lists created
        // in initView. Every returned foot column except id −100 becomes one more tab after the
        // two defaults.
        CommonBody.columns_list_get_Body mBody = new CommonBody.columns_list_get_Body();
        Observable<BaseResponse<NavigatorEntity>> networkObservable = RxUtils.retrofit(
                mContext, CommonService.class)
                .columns_list_get(mBody);
        RxUtils.observableData(lifecycleable, networkObservable)
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity entity) {
                        if (entity != null) {
                            List<NavigatorEntity.NavigatorItem> items = entity.getFoot();
                            if (StrNumUtil.notEmptyList(items)) {
                                for (NavigatorEntity.NavigatorItem item : items) {
                                    if (item.getId() == -100) {
                                        continue;
                                    }
                                    navigatorTitles.add(item.getColumn_ch());
                                    fragments.add(FragmentHomeSecondFootNavigation.newInstance(item.getId()));
                                }
                            }
                        }
                        // The navigator is built even when the response is null or has no items,
                        // so the two default tabs still appear.
                        if (mContext == null) {
                            return;
                        }
                        CommonNavigator commonNavigator = new CommonNavigator(mContext);
                        commonNavigator.setAdapter(navigatorAdapter);
                        mMagicIndicator.setNavigator(commonNavigator);
                        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                        // The offscreen limit equals the fragment count, so every page is kept
                        // alive once created.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
                        // Index 1 is the 推荐 tab. This selection is the first selection of position
                        // 1, which the page listener leaves out of analytics.
                        mViewPager.setCurrentItem(1);
                    }
                });
    }

    //NAME FRAGMENT
    private List<Fragment> fragments;

    /**
     * 初始化Fragment
     */
    private void initFragmentAndViewPager() {
        // The two default pages use ids 10 and 11, in the same order as the titles 关注 and 推荐.
        // Titles and fragments are matched by index, so both lists must grow in step.
        fragments = new ArrayList<>();
        FragmentHomeSecondFootNavigation foot10 = FragmentHomeSecondFootNavigation.newInstance(10);
        // The first page can ask the pager to switch to the second page, index 1.
        foot10.setChangeVpItemToRecommendListener(() -> mViewPager.setCurrentItem(1));
        fragments.add(foot10);
        fragments.add(FragmentHomeSecondFootNavigation.newInstance(11));

        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page selection logs its own analytics event.
                if (position == 0) {
                    CMobclickAgentUtils.onEvent(mContext, "zj-guanzhu");
                } else if (position == 1) {
                    // The first time position 1 is selected, the event is skipped, which keeps the
                    // programmatic selection in the navigator setup out of the recommendation
                    // count.
                    if (isFirstSelectedTuijianForMobclickAgent) {
                        isFirstSelectedTuijianForMobclickAgent = false;
                    } else {
                        CMobclickAgentUtils.onEvent(mContext, "zj-tuijian");
                    }
                }
            }
        });
    }

    //NAME mMagicIndicator
    private List<String> navigatorTitles;
    private CommonNavigatorAdapter navigatorAdapter;

    private void initMagicIndicator() {
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("关注");
        navigatorTitles.add("推荐");
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the live list, so titles appended by the navigator fetch are counted once
                // the navigator is built.
                return (navigatorTitles == null) ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                // Tapping a title selects the pager page at the same index.
                simplePagerTitleView.setOnClickListener((view -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        };
    }

}
