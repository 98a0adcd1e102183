/*
 * Hosts the home footprint screen: it inflates the layout, binds views, and wires the shared
 * EarthView camera state, a tab indicator over a ViewPager of footprint-list fragments, and a
 * sliding panel whose drag drives the tool bar, texts and earth mask. Construction runs initView
 * and then a first statistics fetch. getNavigator later appends server columns to the two fixed
 * tabs and only then attaches the pager adapter. Event bus messages and the first onResume refresh
 * the statistics, and that first resume also starts location with an avatar marker.
 */
package com.pribenex.mvp.view.main.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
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
import com.pribenex.mvp.view.main.fragment.FragmentFootList;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.story.fragment.FragmentAddress;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.cgyutils.TestDataUtil;
import com.pribenex.utils.commonDialog.ShareFootPop;
import com.pribenex.widget.MySimplePagerTitleView;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.listener.ILocationListener;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.cyletec.librxpermission.RxPermissionUtils;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.RxUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the IHomeView and IEarthView callbacks near the end of the class; the earth-state
 * ones delegate to mEarthStatusAdapter.
 */
public class HomeStoryView extends FrameLayout implements IHomeView, IEarthView {

    /**
     * Also a click target for adding a footprint; its visibility is switched by panel state
     * changes in initPanelLayout.
     */
    @BindView(R.id.iv_zj)
    ImageView iv_zj;

    /**
     * Hidden when no user or no login; shown with the avatar and counts once footprint statistics
     * arrive for a logged-in user.
     */
    @BindView(R.id.llStoryTopInfo)
    LinearLayout llStoryTopInfo;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_footNums)
    TextView tvFootNums;
    @BindView(R.id.tvFootTips)
    TextView tvFootTips;

    /**
     * These three texts are read back by the share action, so sharing sends whatever counts were
     * last displayed.
     */
    @BindView(R.id.tvCountryNums)
    TextView tvCountryNums;
    @BindView(R.id.tvCityNums)
    TextView tvCityNums;
    @BindView(R.id.tvAddressNums)
    TextView tvAddressNums;

    @BindView(R.id.rl_earth)
    RelativeLayout relativeLayout;
    /**
     * Its alpha follows the panel slide fraction below the anchor, and it is GONE only in the
     * COLLAPSED state.
     */
    @BindView(R.id.earth_mask)
    View mEarthMask;

    /**
     * Gets its top margin once in initView, then is scaled and translated on every panel slide
     * below the anchor.
     */
    @BindView(R.id.llTools)
    View llTools;


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Context mContext;
    /**
     * Kept index-aligned with fragments: both start with two fixed entries, and getNavigator
     * appends to both in the same loop, so tab i shows page i.
     */
    private List<String> navigatorTitles;
    /**
     * Reads navigatorTitles live in getCount, so appended titles show up when getNavigator
     * attaches a new CommonNavigator.
     */
    private CommonNavigatorAdapter navigatorAdapter;
    private List<Fragment> fragments;
    /**
     * Swallows the first selection of page 1 so that no event is logged for it; getNavigator's
     * setCurrentItem(1) makes such a selection when the pager starts on page 0.
     */
    private boolean isFirstSelectedTuijianForMobclickAgent = true;
    /**
     * Its anchor point is the reference for the slide fraction computed in initPanelLayout.
     */
    public StoryPanelLayout mPanelLayout;
    private MarkerAdapter mMarkerAdapter;
    private EarthStatusAdapter mEarthStatusAdapter;
    private boolean hasFetchData;
    /**
     * Limits the statistics fetch and location start in onResume to the first call.
     */
    private boolean isFirstResume = true;


    public HomeStoryView(Context context) {
        this(context, null);
    }

    public HomeStoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Passing this as root attaches the layout's children directly to this FrameLayout.
        LayoutInflater.from(mContext).inflate(R.layout.home_story_new, this);
        ButterKnife.bind(this);

        mMarkerAdapter = new MarkerAdapter(mContext);

        // Built around the shared EarthView with a fixed starting camera and the marker adapter;
        // saveStatus and restoreStatus only delegate to it.
        mEarthStatusAdapter = EarthStatusAdapter.instance(Utils.getEarthView())
                .camera(new Camera(23.0, 104.309885, 30000000, 0.000000, 0.000000, 0.000000))
                .markerAdapter(mMarkerAdapter);


        initView();
        getFootBaseInfo();


        // Registering here lets the view receive messages before it is attached;
        // onAttachedToWindow checks the default EventBus first, so the first attach does not
        // register twice.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach, which unregisters, this registers again on the next attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super stops messages from reaching a view that is leaving the
        // window.
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread because the refresh writes to views. Any BaseResponse posted with
     * errcode 1 or 101 triggers the same statistics reload, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        if (event instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) event;
            if (baseResponse.getErrcode() == 1) {
                getFootBaseInfo();// 更新统计
            } else if (baseResponse.getErrcode() == 101) {
                getFootBaseInfo();
            }
        }
    }

    /**
     * Flow: sizes are converted from dp to px, the EarthView is checked, location permission is
     * requested, and a marker bitmap is built from the user's avatar. It is set as the location
     * marker, then location starts and each fix is stored through Utils.
     */
    public void startLocation() {
        // The avatar is loaded as a 22dp square and drawn inside a marker layout rendered at
        // 26x32dp.
        final int avatarWidth = (int) DisplayUtils.dip2px(mContext, 22);// 头像尺寸
        final int iconWidth = (int) DisplayUtils.dip2px(mContext, 26);// 圆形尺寸
        final int iconHeight = (int) DisplayUtils.dip2px(mContext, 32);// 总尺寸



        final EarthView earthView = Utils.getEarthView();
        // Without an EarthView the method returns before any permission request.
        if (earthView == null) {
            return;
        }

        RxPermissionUtils.location((FragmentActivity) mContext, permit -> {
            // When permission is denied nothing else happens: no marker, no location.
            if (permit) {// 有足够权限，开始定位

                // 加载：我的位置图标
                RxImageUtils.LoadBitmapListener loadBitmapListener = new RxImageUtils.LoadBitmapListener() {
                    @Override
                    public void onLoad(Bitmap avatarBitmap) {
                        View markerLocation = LayoutInflater.from(mContext).inflate(R.layout.home_marker_location, null);
                        ImageView iv_avatar = markerLocation.findViewById(R.id.iv_avatar);
                        if (avatarBitmap != null) {
                            iv_avatar.setImageBitmap(avatarBitmap);
                        }
                        // Renders the inflated, unattached marker layout into a bitmap of
                        // iconWidth by iconHeight pixels.
                        Bitmap iconBitmap = ViewUtils.getViewBitmap(markerLocation, iconWidth, iconHeight);
                        if (earthView == null) {
                            return;
                        }

                        earthView.markerConfig().bitmapLocation(iconBitmap);// 设置我的位置大头针头像

                        // 定位并飞至当前位置
                        earthView.startLocationFastFlayToForHomeStoryView(new ILocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                if (aMapLocation == null) {
                                    return;
                                }
                                Utils.updateLocation(aMapLocation);
                            }

                            @Override
                            public void onFlyToLocation() {
                            }
                        });
                    }
                };

                UserInfo userInfo = Utils.getUserInfo();
                // With no user or an empty avatar URL, loading is skipped and onLoad(null) runs at
                // once, so the location marker is still set.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
                    loadBitmapListener.onLoad(null);
                } else {
                    RxImageUtils.loadBitmap(mContext,
                            userInfo.getAvatar(),
                            avatarWidth,
                            avatarWidth,
                            loadBitmapListener
                            );
                }
            }
        });
    }


    // 主页左上角足迹统计信息
    private void getFootBaseInfo() {
        UserInfo userInfo = Utils.getUserInfo();

        if (userInfo != null) {
            String userId = userInfo.getUser_id();
            if (!TextUtils.isEmpty(userId)) {
                RxUtils.observableData(RxUtils.retrofit(mContext, CommonService.class).footprint_base_get(0L, userId))
                        .subscribe(new HandleSubscriber<FootprintInfoEntity>() {
                            @Override
                            public void onNext(FootprintInfoEntity entity) {
                                // Login is checked again when the result arrives, so a logout
                                // during the request hides the info instead of showing stale
                                // numbers.
                                if (!Utils.checkLogin()) {// 未登录
                                    llStoryTopInfo.setVisibility(View.GONE);
                                } else {
                                    // 已登录没有头像
                                    if (TextUtils.isEmpty(entity.getAvatar())) {
                                        // Both branches pass R.mipmap.avatar_default as the
                                        // fallback image and differ only in the path given.
                                        RxImageUtils.loadImage(getContext(), "",
                                                avatar,
                                                R.mipmap.avatar_default, true);
                                    } else {
                                        RxImageUtils.loadImage(getContext(), entity.getAvatar(),
                                                avatar,
                                                R.mipmap.avatar_default, true);
                                    }
                                    llStoryTopInfo.setVisibility(View.VISIBLE);// 显示头像
                                    // Appending "" turns each count into text; these texts are
                                    // later reused by the share action.
                                    tvCountryNums.setText(entity.getNation_count() + "");
                                    tvCityNums.setText(entity.getCity_count() + "");
                                    tvAddressNums.setText(entity.getLocation_count() + "");

                                    tvFootNums.setVisibility(View.VISIBLE);
                                    tvFootTips.setVisibility(View.VISIBLE);
                                    // The footprint total is the size of the points list, so a
                                    // response with 7 points shows 7 in this text.
                                    tvFootNums.setText("你已打卡" + entity.getPoints().size() + "个足迹");
                                }

                                List<ArticlePoint> userTracks = new ArrayList<>();
                                for (FootprintInfoEntity.PointsItem pointsItem : entity.getPoints()) {
                                    ArticlePoint articlePoint = new ArticlePoint(Double.parseDouble(pointsItem.getLon()),// 经度
                                            Double.parseDouble(pointsItem.getLat()),// 纬度
                                            null,
                                            null,
                                            null,
                                            false,
                                            2
                                    );
                                    userTracks.add(articlePoint);
                                }
                            }
                        });
            }
        } else {
            // Logged-out layout: the info block and tips are hidden, and the count text is reused
            // for a login prompt.
            llStoryTopInfo.setVisibility(View.GONE);
            tvFootNums.setVisibility(View.VISIBLE);
            tvFootTips.setVisibility(View.GONE);
            tvFootNums.setText("登录后即可记录你的足迹噢~");
        }
    }

    /**
     * Add-footprint and iv_zj share one path: login check, camera and storage permission, open
     * FragmentAddress on MainActivity's base fragment, log an event. Search needs no login or
     * permission, and share needs login plus storage permission.
     */
    @OnClick({R.id.iv_add_foot_large, R.id.iv_zj, R.id.iv_foot_share, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_foot_large:
            case R.id.iv_zj:
                if (!BaseActivity.checkLogin(mContext)) {
                    return;
                }
                // The cast requires this view to be created with a FragmentActivity context; the
                // same holds for the other permission calls and for initView.
                RxPermissionUtils.cameraStorage((FragmentActivity) mContext, permit -> {
                    if (permit) {
                        FragmentAddress.start(MainActivity.getBaseFragment());
                        CMobclickAgentUtils.onEvent(getContext(), "zj-chuangjian");
                    }
                });
                break;
            case R.id.iv_search:
                FragmentSearchEntrance.start(MainActivity.getBaseFragment());
                CMobclickAgentUtils.onEvent(getContext(), "zj-sousuo");
                break;

            case R.id.iv_foot_share:
                if (!BaseActivity.checkLogin(mContext)) {
                    return;
                }
                RxPermissionUtils.storage((FragmentActivity) mContext, permit -> {
                    if (permit) {
                        CMobclickAgentUtils.onEvent(getContext(), "zj-xiangqing-fenxiang");
                        // Passes the currently displayed count texts, so the shared numbers match
                        // what the user sees.
                        ShareFootPop.showShareFootPopTotal(mContext, (Lifecycleable) mContext, tvCountryNums.getText().toString(),
                                tvCityNums.getText().toString(),
                                tvAddressNums.getText().toString());
                    }
                });
                break;
        }
    }


    /**
     * The indicator must be set up before the fragments so both fixed titles match the two fixed
     * pages; the panel range is then computed once and shared by the panel and tool-bar layout.
     */
    private void initView() {
        initMagicIndicator();
        initFragmentAndViewPager();

        // 全面屏：隐藏虚拟按键之后，可显示的高度是(屏幕总高度-虚拟按键高度)
        // 那么数醒框范围应该是 =（可显示的全部高度）-（预留标题展示高度）
        float panelRange = ScreenUtils.getHeight()
                - ScreenUtils.getNavigationBarHeightIfRoom((Activity) mContext)
                - DisplayUtils.dip2px(mContext, 180);//隐藏虚拟按键后
        // Example: screen height 2340px, navigation bar height 0, and 180dp at density 3 equal to
        // 540px give panelRange = 1800px.
        initPanelLayout(panelRange);

        // 设置工具条默认上边距
        float maginTop = panelRange * 0.42f - DisplayUtils.dip2px(mContext, 80);
        // With panelRange 1800px and 80dp = 240px, the margin is 1800 * 0.42 - 240 = 516px.
        com.pribenex.base.utilbox.ViewUtils.setMargins(llTools, 0, (int) maginTop, 0, 0);

    }

    private void initPanelLayout(float panelRange) {

        // The ViewPager is set as the panel's event view, tapping the fade area collapses the
        // panel, and the panel starts ANCHORED.
        mPanelLayout.setEventView(mViewPager);
        mPanelLayout.setFadeOnClickListener((View view) -> {
                mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Offsets at or above the anchor change nothing, so the tool bar keeps its
                // full-size, untranslated look above the anchor.
                if (slideOffset >= mPanelLayout.getAnchorPoint()) {
                    return;
                }
                float fraction = slideOffset / mPanelLayout.getAnchorPoint();
                float fractionInvert = 1 - fraction;
                // Example: anchor 0.5 and offset 0.25 give fraction 0.5 and scale 0.5 + 0.5 * 2/3
                // = 0.833. At offset 0 the scale is 2/3, and X is shifted by 0.4 screen widths. At
                // the anchor the scale is 1 and both shifts are 0.
                float scale = fraction + fractionInvert * 2.0f / 3.0f;
                llTools.setScaleX(scale);
                llTools.setScaleY(scale);
                llTools.setTranslationX(ScreenUtils.getWidth() * fractionInvert * 0.4f);
                llTools.setTranslationY(fractionInvert * (panelRange * 0.581f +
                        DisplayUtils.dip2px(mContext, 10)));
                // The footprint texts and earth mask fade out linearly as the panel drops from the
                // anchor to collapsed.
                tvFootNums.setAlpha(fraction);
                tvFootTips.setAlpha(fraction);
                mEarthMask.setAlpha(fraction);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The mask is GONE only when COLLAPSED; every other state leaves it visible with
                // its slide-driven alpha.
                mEarthMask.setVisibility(newState == SlidingUpPanelLayout.PanelState.COLLAPSED ? View.GONE : View.VISIBLE);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    CMobclickAgentUtils.onEvent(mContext, "zj-shouqi");
                    iv_zj.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    CMobclickAgentUtils.onEvent(mContext, "zj-zhankai");
                    iv_zj.setVisibility(View.VISIBLE);
                }
                // This check runs last and hides iv_zj on any transition out of EXPANDED, such as
                // into DRAGGING.
                if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    iv_zj.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Two paths lead to the same setup: test data after a 2000ms delay, or a columns request tied
     * to mContext's lifecycle. Each appends columns to the shared titles and fragments, so a
     * second call repeats them.
     */
    public void getNavigator(Fragment fragment) {
        if (StrNumUtil.isNeedTestDataPass()) {
            // new Handler() uses the calling thread's Looper, so this branch must be called from a
            // thread that has one.
            new Handler().postDelayed(() -> {
                NavigatorEntity  entity = TestDataUtil.getNavigatorEntity();
                if (entity != null) {
                    List<NavigatorEntity.NavigatorItem> sys = entity.getFoot();
                    if (StrNumUtil.notEmptyList(sys)) {

                        for (NavigatorEntity.NavigatorItem item : sys) {
                            // Items whose id is -100 get neither a tab nor a page, which keeps the
                            // two lists aligned.
                            if (item.getId() == -100) {// -100 需要过滤
                                continue;
                            }
                            navigatorTitles.add(item.getColumn_ch());
                            fragments.add(FragmentFootList.newInstance(item.getId()));
                        }
                    }
                }

                // Even when the entity is null or has no items, the navigator and pager are still
                // set up with the two fixed tabs.
                if (mContext == null) {
                    return;
                }
                CommonNavigator commonNavigator = new CommonNavigator(mContext);
                commonNavigator.setAdapter(navigatorAdapter);
                mMagicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(mMagicIndicator, mViewPager);

                // Uses the given fragment's child FragmentManager, so the pages are owned by that
                // fragment.
                mViewPager.setAdapter(new FragmentAdapter(fragment.getChildFragmentManager(), fragments));
                // Keeps every page alive; two fixed tabs plus three columns give a limit of 5.
                mViewPager.setOffscreenPageLimit(fragments.size());// 设置缓存页数目
                // Page 1 is the second fixed list, created with -2, and becomes the default tab.
                mViewPager.setCurrentItem(1);
            }, 2000);


            return;
        }


        // The cast to Lifecycleable requires mContext to implement it; the request is bound to
        // that lifecycle.
        RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).columns_list_get(
                new CommonBody.columns_list_get_Body()
        ))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity entity) {
                        if (entity != null) {
                            List<NavigatorEntity.NavigatorItem> sys = entity.getFoot();
                            if (StrNumUtil.notEmptyList(sys)) {
                                for (NavigatorEntity.NavigatorItem item : sys) {
                                    if (item.getId() == -100) {// -100 需要过滤
                                        continue;
                                    }
                                    navigatorTitles.add(item.getColumn_ch());
                                    fragments.add(FragmentFootList.newInstance(item.getId()));
                                }
                            }
                        }



                        if (mContext == null) {
                            return;
                        }
                        CommonNavigator commonNavigator = new CommonNavigator(mContext);
                        commonNavigator.setAdapter(navigatorAdapter);
                        mMagicIndicator.setNavigator(commonNavigator);
                        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

                        mViewPager.setAdapter(new FragmentAdapter(fragment.getChildFragmentManager(), fragments));
                        mViewPager.setOffscreenPageLimit(fragments.size());// 设置缓存页数目
                        mViewPager.setCurrentItem(1);
                    }
                });
    }


    /**
     * Page 0 is a list created with -1 whose listener can switch the pager to page 1; page 1 is a
     * list created with -2. They line up with the two fixed titles.
     */
    private void initFragmentAndViewPager() {
        fragments = new ArrayList<>();
        FragmentFootList fragmentFootList = FragmentFootList.newInstance(-1);
        fragmentFootList.setChangeVpItemToRecommendListener(() -> mViewPager.setCurrentItem(1));
        fragments.add(fragmentFootList);
        fragments.add(FragmentFootList.newInstance(-2));

        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 log events; appended column pages log none here.
                if (position == 0) {
                    CMobclickAgentUtils.onEvent(mContext, "zj-guanzhu");
                } else if (position == 1) {
                    if (isFirstSelectedTuijianForMobclickAgent) {
                        isFirstSelectedTuijianForMobclickAgent = false;
                    } else {
                        CMobclickAgentUtils.onEvent(mContext, "zj-tuijian");
                    }
                }
            }
        });
    }

    /**
     * The two fixed titles line up with the two fixed fragments from initFragmentAndViewPager.
     */
    private void initMagicIndicator() {
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("关注");
        navigatorTitles.add("推荐");

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of an exception.
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                simplePagerTitleView.setNormalSize(16);
                simplePagerTitleView.setNormalColor(GetValueUtil.getColor(mContext, R.color.gray_99));
                simplePagerTitleView.setSelectedColor(GetValueUtil.getColor(mContext, R.color.gray_22));
                // Tapping a title selects the page with the same index, which relies on titles and
                // fragments staying aligned.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width instead of the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(StrNumUtil.dp2px(mContext, 16));
                indicator.setRoundRadius(StrNumUtil.dp2px(mContext, 1.5f));
                indicator.setYOffset(DisplayUtils.dip2px(mContext, 4));
                indicator.setColors(Color.parseColor("#2257FF"));
                return indicator;
            }
        };
    }


    @Override
    public void onPause() {
    }

    /**
     * Only the first resume fetches statistics and starts location; later refreshes come through
     * the event bus handler.
     */
    @Override
    public void onResume() {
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

    /**
     * Along with restoring the saved earth state, sets the tile adapter config to 1.
     */
    @Override
    public void restoreStatus() {
        mEarthStatusAdapter.restoreStatus();
        MainActivity.getEarthTileAdapter().setConfig(1);

        hasFetchData = true;
    }

    public void onEarthMask() {

    }

    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
