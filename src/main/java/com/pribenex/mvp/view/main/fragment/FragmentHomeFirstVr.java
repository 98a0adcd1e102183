/*
 * Builds a VR tab screen with a pull-to-refresh area, a collapsing app bar holding a banner, and a
 * ViewPager with one child list page whose title strip is bound to the pager but kept hidden.
 * initData sets up refresh, creates the child pages and titles, requests banner data, and then
 * attaches the navigator and pager. The navigator step relies on the lists built just before it.
 * Refresh and scroll-to-top requests go to whichever page the pager currently shows. The up-button
 * listener is handed to the child page and is also driven by onFirstVisibleItemPosition.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.VideoBannerEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FragmentHomeFirstVr extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

    public static FragmentHomeFirstVr newInstance() {
        return new FragmentHomeFirstVr();
    }

    @BindView(R.id.swipe_layout)
    MySwipeLayoutForVp mSwipeRefreshLayout;

    @BindView(R.id.scale_layout_banner)
    View scale_layout_banner;
    @BindView(R.id.view_banner)
    Banner viewBanner;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.view_home_second_video_vp)
    ViewPager mViewPager;

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Injects the presenter into mPresenter through the common component; getOtherListData
        // dereferences it, so injection has to happen before initData runs.
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_first_video;
    }

    @Override
    protected void initData() {
        // Order matters here: initMagicIndicator fills fragments and navigatorAdapter, which
        // getNavigator reads, so calling getNavigator first would hit a null list at
        // fragments.size().
        initSwipeRefresh();
        initMagicIndicator();
        initOtherListRv();
        getOtherListData();
        getNavigator();
    }

    private void initSwipeRefresh() {
        // Pulling to refresh runs rvOnRefresh, which reloads the banner and refreshes the visible
        // child page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> rvOnRefresh());
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

        //如果AppBarLayout是展开的（高大于0）显示允许刷新，否则不允许刷新（重要避免滑动冲突）
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The field is set to null when the views are unbound, so an offset callback arriving
            // after that must not touch it; an offset of 0 enables refresh and any negative offset
            // disables it.
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setEnabled((verticalOffset >= 0));
        });
    }

    private void initOtherListRv() {
        viewBanner.setDelayTime(3000);
        viewBanner.setImageLoader(new BannerViewLoader());
        viewBanner.setOffscreenPageLimit(5);
        viewBanner.setIndicatorGravity(Banner.GRAVITY_CENTER);
        CommonViewUtil.bannerDealTrans(viewBanner, mContext);
        // A tap records the referrer label used by video loading, then opens the recommended-video
        // detail page for the tapped entry's video id, using MainActivity's base fragment.
        viewBanner.setOnBannerListener((position, object) -> {
            VideoBannerEntity bannerEntity = bannerDataList.get(position);
            ShuJuMaiDianUtils.videoLoadReferrer = "探索-VR";
            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), bannerEntity.getVideo_id());
        });
    }

    private List<VideoBannerEntity> bannerDataList = new ArrayList<>();
    private void getOtherListData() {
        mPresenter.video_banner_get()
            .subscribe(new HandleSubscriber<List<VideoBannerEntity>>() {
                @Override
                public void onNext(List<VideoBannerEntity> list) {
                    // The response can arrive after the views are unbound, and returning early
                    // avoids touching the null fields.
                    if (mSwipeRefreshLayout == null) return;
                    scale_layout_banner.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Errors also stop the spinner, so the refresh indicator does not stay on
                    // screen.
                    if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                }
            });
    }

    private List<RvRefreshAndToTopFragment> fragments;
    private List<String> navigatorTitles;
    private CommonNavigatorAdapter navigatorAdapter;
    private void getNavigator() {
        // Without a context no navigator is built, and the pager is left without an adapter.
        if (mContext ==  null)
            return;

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Keeps every page alive, one per entry in fragments, so switching pages never recreates
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Pages come from fragments in list order, so a pager index maps directly to
        // fragments.get(index) in rvOnRefresh and rvToTop.
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            public void onPageSelected(int position) {
                // Video playback stops before the new page shows, and then the tab title is
                // reported for tracking.
                VideoListAdapter.pausePlayerForChangeTab();

                String title = StrNumUtil.safeGetList(navigatorTitles, position);
                MaiDianUtils.PageView_putSecUptabType(title);

                ShenCeMaiDianUtils.PageView();
                // position + 1 reports a one-based tab number, so the first page is sent as 1.
                ShenCeMaiDianUtils.ExplorePageClick("顶tab", null, String.valueOf(8), title, "button", position + 1);
            }
        });

        // The cast requires the indicator's parent to be a FrameLayout. Shrinking the indicator to
        // 1 pixel, adding a 7dp top margin and making it invisible keeps the tab strip bound to
        // the pager while it shows nothing.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMagicIndicator.getLayoutParams();
        layoutParams.height = 1;
        layoutParams.setMargins(0, StrNumUtil.dp2px(mContext, 7), 0, 0);
        mMagicIndicator.setVisibility(View.INVISIBLE);
    }

    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        FragmentHomeSecondVideoNavigation pageVr = FragmentHomeSecondVideoNavigation.newInstance(1, 0, true);
        // The child receives the listener value held at this moment; a listener set on this
        // fragment later through setNeedShowUpButtonListener is not passed on to it.
        fragments.add(pageVr.setNeedShowUpButtonListener(needShowUpButtonListener));

        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");

        // Supplies one title view per entry in navigatorTitles, and clicking a title selects the
        // pager page at the same index.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView commonPagerTitleView = new MySimplePagerTitleView(context);
                commonPagerTitleView.setText(navigatorTitles.get(index));
                commonPagerTitleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
    }

    @Override
    public void onFirstVisibleItemPosition(int position) {
        Utils.print("FragmentHomeFirstVr", "onFirstVisibleItemPosition: " + position);
        // The up button is requested once the first visible item is at position 2 or beyond:
        // position 1 gives false and position 2 gives true.
        if (needShowUpButtonListener != null)
            needShowUpButtonListener.onNeedShowUpButton(position >= 2);
    }

    @Override
    public void rvOnRefresh() {
        // A refresh fans out to the red-point event, a new banner request, the current child
        // page's own refresh, and finally the pull-refresh tracking call.
        EasyEventBusUtils.home_first_get_red_point();
        getOtherListData();

        // The list check guards against a refresh arriving before initMagicIndicator has filled
        // fragments.
        if (StrNumUtil.notEmptyList(fragments))
            fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();

        ShenCeMaiDianUtils.PullRefresh("探索-VR");
    }

    @Override
    public void rvToTop() {
        if (StrNumUtil.notEmptyList(fragments))
            fragments.get(mViewPager.getCurrentItem()).rvToTop();
    }

    private NeedShowUpButtonListener needShowUpButtonListener;
    /**
     * Returns this so a caller can set the listener and use the fragment in one expression, the
     * same pattern used for the child page in initMagicIndicator.
     */
    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener = needShowUpButtonListener;
        return this;
    }
}
