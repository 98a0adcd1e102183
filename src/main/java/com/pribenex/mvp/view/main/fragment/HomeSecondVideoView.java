/*
 * Builds the home screen's video tab: a sliding panel holding a banner carousel, a row of column
 * titles and a ViewPager of column pages, wrapped in pull-to-refresh under a collapsing app bar.
 * The constructor injects the presenter, sets up refresh, banner, titles and panel, and only then
 * starts two network requests. The banner request fills bannerDataList and stops the refresh
 * spinner. The column request appends to two index-aligned lists, titles and fragments, which the
 * title adapter and the pager adapter then share. Panel state changes toggle the expand button, a
 * looping hint animation, video pausing and a listener callback.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.VideoBannerEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Also acts as the listener that column pages call to show or hide the back-to-top button.
 */
public class HomeSecondVideoView extends LifeAndFmFrameLayout {
    /**
     * Items behind the banner pages; a banner click reads the entry at the clicked position, so
     * this list must match the images last given to the banner.
     */
    private List<VideoBannerEntity> bannerDataList = new ArrayList<>();
    /**
     * Column pages; index i pairs with navigatorTitles index i, and index 0 is the fixed first
     * column added in initMagicIndicator.
     */
    private List<RvRefreshAndToTopFragment> fragments;
    private List<String> navigatorTitles;
    /**
     * Reads navigatorTitles live, so titles appended later show once a navigator using this
     * adapter is attached in getNavigator.
     */
    private CommonNavigatorAdapter navigatorAdapter;

    @BindView(R.id.sliding_layout)
    public MySecondPanelLayout mPanelLayout;
    @BindView(R.id.ll_panel_expand)
    View ll_panel_expand;
    @BindView(R.id.my_panel_event_view)
    View my_panel_event_view;
    @BindView(R.id.swipe_layout)
    MySwipeLayoutForVp mSwipeRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.scale_layout_banner)
    View scale_layout_banner;
    @BindView(R.id.view_banner)
    Banner viewBanner;
    @BindView(R.id.up_iv)
    ImageView upIv;
    @BindView(R.id.lottie)
    LottieAnimationView upToolView;
    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_home_second_video_vp)
    ViewPager mViewPager;

    /**
     * The layout goes to the superclass; injection must come before initialisation because
     * getBannerList calls the injected commonPresenter.
     */
    public HomeSecondVideoView(@NonNull Context context, @NonNull Lifecycleable lifecycleable, FragmentManager fragmentManager, View headerBgView) {
        super(context, lifecycleable, fragmentManager, headerBgView, R.layout.view_home_second_video);
        initInConstructor();
    }

    @OnClick({R.id.ll_panel_expand, R.id.up_iv})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_panel_expand:
                // Tapping the expand button brings a collapsed panel back to its middle anchored
                // position.
                mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                break;
            case R.id.up_iv:
                // Back-to-top acts only when columns exist; the pager's current page picks which
                // fragment's list is scrolled to the top.
                if (StrNumUtil.notEmptyList(fragments)) {
                    CommonViewUtil.upIvClick(appBarLayout, fragments.get(mViewPager.getCurrentItem()), upIv);
                    CMobclickAgentUtils.onEvent(mContext, "shouye_huidaodingbu");
                    ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
                }
                break;
        }
    }

    private void initInConstructor() {
        DaggerCommonComponent.builder().appComponent(ArmsUtils.obtainAppComponentFromContext(mContext)).view(this).build().inject(this);
        initData();
    }

    /**
     * Order matters: initMagicIndicator creates the fragment and title lists and the navigator
     * adapter before getNavigator appends to them, and the banner is configured before
     * getBannerList hands it images.
     */
    private void initData() {
        initSwipeRefresh();
        initBanner();
        initMagicIndicator();
        initPanelLayout();
        getBannerList();
        getNavigator();
    }

    @Override
    public void setPanelExpandToolShow(int showView) {
        ll_panel_expand.setVisibility(showView);
    }

    private void initPanelLayout() {
        mPanelLayout.setEventView(my_panel_event_view);
        // Tapping the faded area outside the panel collapses it.
        mPanelLayout.setFadeOnClickListener(view -> {
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The panel starts at its anchor position, so the expand button stays hidden until the
        // first collapse.
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                MSLog.d("onPanelSlide----------------->" + slideOffset);
                if (slideOffset < mPanelLayout.getAnchorPoint()) {
                    mPanelLayout.getAnchorPoint();
                }
                // headerBgView may be null, in which case the header fade is skipped.
                if (headerBgView != null) {
                    // Header fades in over the last 20% of the slide
                    float alpha = (slideOffset - 0.8f) / 0.2f;
                    // Worked numbers: slideOffset 0.9 gives (0.9 - 0.8) / 0.2 = 0.5 and 1.0 gives
                    // 1.0; any offset below 0.8 gives a negative value, which is clamped to 0.
                    headerBgView.setAlpha(alpha < 0 ? 0 : alpha);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only COLLAPSED counts as closed; ANCHORED, EXPANDED and any other state count as
                // open.
                boolean isStateCollapsed = newState == SlidingUpPanelLayout.PanelState.COLLAPSED;
                ll_panel_expand.setVisibility(isStateCollapsed ? View.VISIBLE : View.GONE);
                // A collapsed panel pauses any video playing in the list.
                if (ll_panel_expand.getVisibility() == View.VISIBLE) {
                    VideoListAdapter.pausePlayerForChangeTab();
                }
                if (isStateCollapsed) {
                    // While collapsed, the hint animation restarts from progress 0 with repeat
                    // count 1000; any other state cancels it.
                    upToolView.setImageAssetsFolder("earth/tipup/images");
                    upToolView.setAnimation("earth/tipup/data.json");
                    upToolView.setRepeatCount(1000);
                    upToolView.setProgress(0.0f);
                    upToolView.playAnimation();
                } else {
                    upToolView.cancelAnimation();
                }
                // The listener gets true for every state except COLLAPSED.
                if (homePanelListener != null) {
                    homePanelListener.onPanelStateChanged(!isStateCollapsed);
                }
                // Anchored, collapsed and expanded each log their own analytics event; other
                // states log nothing.
                switch (newState) {
                    case ANCHORED:
                        CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_juzhongliebiao");
                        break;
                    case COLLAPSED:
                        CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_shouqiliebiao");
                        break;
                    case EXPANDED:
                        CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_zhankailiebiao");
                        break;
                }
            }
        });
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh reloads the banner and only the visible column. The spinner is cleared
            // when the banner request below succeeds or fails.
            getBannerList();
            if (StrNumUtil.notEmptyList(fragments)) {
                fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
            }
        });
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh stays enabled only while the app bar is fully expanded: AppBarLayout
        // reports offset 0 then and negative values once it scrolls, so a pull inside a scrolled
        // list cannot start a refresh.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    private void initBanner() {
        // Pages advance every 3000 ms, and up to 5 offscreen pages are kept.
        viewBanner.setDelayTime(3000);
        viewBanner.setImageLoader(new BannerViewLoader());
        viewBanner.setOffscreenPageLimit(5);
        viewBanner.setIndicatorGravity(Banner.GRAVITY_CENTER);
        viewBanner.setOnBannerListener((position, isScrollByHand) -> {
            // position indexes bannerDataList; the click opens the detail page for that entry's
            // video and records the click with the analytics helpers.
            VideoBannerEntity entity = bannerDataList.get(position);
            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), entity.getVideo_id());
            ShuJuMaiDianUtils.onEventContentClick("bnner" + entity.getVideo_name(), "探索", String.valueOf(entity.getId()), entity.getVideo_name(), "视频");
            CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_lunbo", "lunboid", entity.getId(), "lunbobiaoti", entity.getVideo_name());
        });
    }

    private void getBannerList() {
        // Each call replaces the whole banner list with the reply from the injected presenter.
        commonPresenter.video_banner_get().subscribe(new HandleSubscriber<List<VideoBannerEntity>>() {
            @Override
            public void onNext(List<VideoBannerEntity> list) {
                boolean isEmpty = StrNumUtil.isEmptyList(list);
                // The old items are dropped before the view check, so a reply arriving after the
                // views are unbound still empties the list.
                bannerDataList.clear();
                if (viewBanner == null) {
                    return;
                }
                // An empty or null reply hides the banner container instead of showing an empty
                // carousel.
                if (isEmpty) {
                    scale_layout_banner.setVisibility(GONE);
                } else {
                    scale_layout_banner.setVisibility(VISIBLE);
                    bannerDataList.addAll(list);
                    viewBanner.setImages(bannerDataList);
                    // Auto-play runs only with two or more items; a single item stays still.
                    viewBanner.isAutoPlay(list.size() > 1);
                    viewBanner.start();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check covers an error that arrives after the views are unbound.
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getNavigator() {
        // Runs once, from the constructor, tied to lifecycleable; the reply appends columns and
        // then wires the indicator and pager, even when no column was added.
        RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).columns_list_get
                (new CommonBody.columns_list_get_Body())).subscribe(new HandleSubscriber<NavigatorEntity>() {
            @Override
            public void onNext(NavigatorEntity navigatorEntity) {
                if (navigatorEntity != null && StrNumUtil.notEmptyList(navigatorEntity.getVideo())) {
                    for (NavigatorEntity.NavigatorItem item : navigatorEntity.getVideo()) {
                        // Items with id -100 are skipped and get neither a title nor a page.
                        if (item.getId() == -100) continue;
                        navigatorTitles.add(item.getColumn_ch());
                        // Each column page is built from the item's id and reports back-to-top
                        // visibility to this view.
                        fragments.add(FragmentHomeSecondVideoNavigation.newInstance(6, item.getId(), false).
                                setNeedShowUpButtonListener(HomeSecondVideoView.this));
                    }
                }
                // Without a context the views are not wired, though the lists keep the appended
                // columns.
                if (mContext == null) return;
                CommonNavigator commonNavigator = new CommonNavigator(mContext);
                commonNavigator.setAdapter(navigatorAdapter);
                mMagicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                // Every page stays alive: with 4 columns the offscreen limit is 4, so switching
                // never recreates a page.
                mViewPager.setOffscreenPageLimit(fragments.size());
                // The pager gets its adapter only here, so it shows no pages until the column
                // reply arrives.
                mViewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
                mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Switching column pauses video playback and logs the title at the same
                        // index as the selected page.
                        VideoListAdapter.pausePlayerForChangeTab();
                        CMobclickAgentUtils.onEvent(mContext, "shouye_shiping_dianjilanmu", "lanmumingcheng", navigatorTitles.get(position));
                    }
                });
            }
        });
    }

    private void initMagicIndicator() {
        // Seeds both lists with the fixed first column (id 0) and its title, so index 0 exists
        // before any column reply.
        fragments = new ArrayList<>();
        fragments.add(FragmentHomeSecondVideoNavigation.newInstance(6, 0, false).setNeedShowUpButtonListener(this));
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                // Tapping a title moves the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied to the navigator.
                return null;
            }
        };
    }

    @Override
    public void onNeedShowUpButton(boolean needShow) {
        if (upIv != null) {
            upIv.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
    }
}
