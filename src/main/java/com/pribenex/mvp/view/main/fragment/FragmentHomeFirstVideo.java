/*
 * Builds the video explore page: a pull-to-refresh layout with a collapsing banner above a tab
 * strip bound to a ViewPager of FragmentHomeSecondVideoNavigation pages. initData configures the
 * views, seeds a fixed first tab, then fires two independent requests, one for banners and one for
 * the column list. When columns arrive, one page per column is appended to three parallel lists,
 * the indicator and pager are wired once, and page changes are reported to analytics. Refresh and
 * scroll-to-top are forwarded to whichever page the pager currently shows.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.VideoBannerEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.tab.MoreTabSelectDialogFragment;
import com.pribenex.utils.rxjava.RxTimerUtil;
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

public class FragmentHomeFirstVideo extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

    /**
     * These view fields are assigned by FragmentHomeFirstVideo_ViewBinding and set back to null by
     * its unbind, which is why the async callbacks below check them for null before use.
     */
    MySwipeLayoutForVp mSwipeRefreshLayout;
    View scale_layout_banner;
    Banner viewBanner;
    AppBarLayout appBarLayout;
    View tabMoreBtn;

    /**
     * The banner click handler looks up the clicked index here, so this list must hold the same
     * items, in the same order, last passed to setImages.
     */
    private List<VideoBannerEntity> bannerDataList = new ArrayList<>();

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Parallel lists: index n of fragments, navigatorTitles and navigatorIds describe the same
     * tab, and index 0 is always the 全部 page with id -100 added by initMagicIndicator, since
     * getNavigator only appends.
     */
    private List<RvRefreshAndToTopFragment> fragments;
    private List<String> navigatorTitles;
    private CommonNavigatorAdapter navigatorAdapter;
    private List<Integer> navigatorIds;
    /**
     * Passed to each child page when it is created, so pages get whatever value this holds at that
     * moment; pages made before setNeedShowUpButtonListener keep the old value.
     */
    private NeedShowUpButtonListener needShowUpButtonListener;
    // 标记本次切换tab是否来自"更多"弹窗
    private boolean secUptabTypeIsMore;

    public static FragmentHomeFirstVideo newInstance() {
        return new FragmentHomeFirstVideo();
    }

    /**
     * Builds the component with this fragment as the view and injects it, which fills mPresenter;
     * getOtherListData calls the presenter, so injection must happen before initData.
     */
    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_first_video;
    }

    /**
     * initMagicIndicator must run before getNavigator, because the column callback appends to the
     * lists and uses the navigatorAdapter that it creates.
     */
    @Override
    protected void initData() {
        initSwipeRefresh();
        initMagicIndicator();
        initOtherListRv();
        getOtherListData();
        getNavigator();
    }

    /**
     * Handles the 更多 button by opening the tab picker.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_first_video_tag_more_btn:
                MoreTabSelectDialogFragment mtsF = new MoreTabSelectDialogFragment();
                mtsF.show(MainActivity.getBaseFragment().getChildFragmentManager());
                mtsF.setListener(i -> {
                    // The flag is set only when the pick differs from the current page, because
                    // setCurrentItem on the same page fires no onPageSelected, and the flag would
                    // otherwise wrongly mark the next ordinary tab switch.
                    secUptabTypeIsMore = i != mViewPager.getCurrentItem();
                    mViewPager.setCurrentItem(i);
                    mtsF.dismissDialog();
                });
                // The picker gets the titles and the selected index from a 300 ms timer rather
                // than right after show, so it reflects the page that is current when the timer
                // fires.
                RxTimerUtil.timer(300L, l ->
                        mtsF.loadListData(navigatorTitles, mViewPager.getCurrentItem()));
                // Records the 更多 click itself; it passes -1 where tab switches pass their
                // one-based position.
                ShenCeMaiDianUtils.ExplorePageClick("顶tab",
                        null, "", "更多", "button", -1);
                break;
        }
    }

    /*******
     * Swipe下拉刷新
     ****/
    private void initSwipeRefresh() {
        // A pull gesture runs the same path as an explicit refresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> rvOnRefresh());
        //设置刷新图标的位置偏移
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        //设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        //appbar完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // The listener can still fire after unbind clears the field, hence the null check; the
            // offset is 0 when fully expanded and negative while collapsing, so an offset of -40
            // disables pulling.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    /*******
     * banner初始化
     ****/
    private void initOtherListRv() {

        viewBanner.setDelayTime(3000);
        viewBanner.setImageLoader(new BannerViewLoader());
        viewBanner.setOffscreenPageLimit(5);
        viewBanner.setIndicatorGravity(Banner.GRAVITY_CENTER);
        CommonViewUtil.bannerDealTrans(viewBanner, mContext);
        // The click index i addresses bannerDataList, so the banner must be showing exactly that
        // list; the static referrer is set before the detail page for the banner's video id is
        // opened, then the click goes to two analytics helpers.
        viewBanner.setOnBannerListener((i, data) -> {
            VideoBannerEntity be = bannerDataList.get(i);
            ShuJuMaiDianUtils.videoLoadReferrer = "探索-视频";
            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), be.getVideo_id());
            ShuJuMaiDianUtils.onEventContentClick("banner"+be.getVideo_name(), "探索",
                    String.valueOf(be.getId()), be.getVideo_name(), "视频");

            CMobclickAgentUtils.onEvent(mContext, "shouye_shipinlanmu_dianjibanner",
                    "bannerbiaoti", be.getVideo_name(),
                    "bannerid", be.getId()+"");
        });

    }

    /**
     * Loads banner data. This is also where the pull-refresh spinner is stopped.
     */
    private void getOtherListData() {
        mPresenter.video_banner_get()
                .subscribe(new HandleSubscriber<List<VideoBannerEntity>>() {
                    @Override
                    public void onNext(List<VideoBannerEntity> videoBannerEntities) {
                        bannerDataList.clear();
                        //视图已销毁时不再更新
                        if (viewBanner == null) return;

                        // An empty or missing result hides the whole banner container instead of
                        // showing an empty carousel.
                        if (StrNumUtil.isEmptyList(videoBannerEntities)) {
                            scale_layout_banner.setVisibility(View.GONE);
                        } else {
                            scale_layout_banner.setVisibility(View.VISIBLE);
                            bannerDataList.addAll(videoBannerEntities);
                            viewBanner.setImages(bannerDataList);
                            // Auto-play only with more than one item: size 1 gives
                            // isAutoPlay(false), size 3 gives true.
                            viewBanner.isAutoPlay(videoBannerEntities.size() > 1);
                            viewBanner.start();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);//结束刷新
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handler runs, the spinner is stopped so a failed banner
                        // load does not leave refresh spinning.
                        super.onError(e);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);//结束刷新
                        }
                    }
                });
    }

    /**
     * Requests the column list; its success callback does all of the indicator and pager wiring,
     * so the pager has no adapter until this call delivers a result.
     */
    private void getNavigator() {
        RxUtils.observableData(this, RxUtils
                .retrofit(mContext, CommonService.class)
                .columns_list_get(new CommonBody.columns_list_get_Body()))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity navigatorEntity) {
                        // Does nothing once the fragment has no context.
                        if (mContext == null) return;
                        // A null response or one with no video columns still reaches the wiring
                        // below, leaving only the 全部 tab.
                        if (navigatorEntity != null && StrNumUtil.notEmptyList(navigatorEntity.getVideo())) {
                            for (NavigatorEntity.NavigatorItem item : navigatorEntity.getVideo()) {
                                // -100 is the "全部" column, which the first page already shows.
                                if (item.getId() == -100) continue;
                                navigatorTitles.add(item.getColumn_ch());
                                navigatorIds.add(item.getId());
                                fragments.add(FragmentHomeSecondVideoNavigation.newInstance(1, item.getId(), false)
                                        .setNeedShowUpButtonListener(needShowUpButtonListener));
                            }
                        }

                        // The navigator reads the adapter's live lists, so the columns appended
                        // above show up without notifying the adapter.
                        CommonNavigator navigator = new CommonNavigator(mContext);
                        navigator.setAdapter(navigatorAdapter);
                        mMagicIndicator.setNavigator(navigator);
                        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

                        // Setting the offscreen limit to the tab count keeps every page alive once
                        // created; with 6 tabs the limit is 6.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(new FragmentAdapter(
                                getChildFragmentManager(), fragments));
                        mViewPager.addOnPageChangeListener(
                                new JustOnPageSelectedListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        // Any playing video is paused before the switch is
                                        // reported.
                                        VideoListAdapter.pausePlayerForChangeTab();
                                        //友盟
                                        CMobclickAgentUtils.onEvent(mContext,
                                                "shouye_shipinlanmu_dianjierjilanmu",
                                                "erjilanmumingcheng",
                                                navigatorTitles.get(position));

                                        // The analytics position is one-based, so tab 0 is
                                        // reported as 1.
                                        String title = StrNumUtil
                                                .safeGetList(navigatorTitles, position);
                                        //神策
                                        MaiDianUtils.PageView_putSecUptabType(title);
                                        ShenCeMaiDianUtils.PageView();
                                        // A switch that came from the picker is reported with
                                        // source 更多 and an empty id, and the flag is cleared so
                                        // only that one switch is attributed. An ordinary switch
                                        // sends the id from navigatorIds, so the 全部 tab reports
                                        // -100.
                                        if (secUptabTypeIsMore) {
                                            secUptabTypeIsMore = false;
                                            ShenCeMaiDianUtils.ExplorePageClick("顶tab",
                                                    "更多", "", title, "button", position + 1);
                                        } else {
                                            ShenCeMaiDianUtils.ExplorePageClick("顶tab",
                                                    null, ""+navigatorIds.get(position), title,
                                                    "button", position + 1);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Seeds the three lists with the 全部 page and creates the adapter shared by the navigator that
     * getNavigator builds later.
     */
    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        fragments.add(FragmentHomeSecondVideoNavigation.newInstance(1, 0, false)
                .setNeedShowUpButtonListener(needShowUpButtonListener));
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");
        navigatorIds = new ArrayList<>();
        navigatorIds.add(-100);

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the live title list, so it includes any columns appended
                // after the adapter was created.
                return navigatorTitles == null
                        ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(
                    Context context, final int index) {
                MySimplePagerTitleView rettitle = new MySimplePagerTitleView(context);

                rettitle.setText(navigatorTitles.get(index));
                // A tap moves the pager, which in turn fires onPageSelected for analytics. The tap
                // is also passed on to SensorsData auto-tracking.
                rettitle.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return rettitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn under the titles.
                return null;
            }
        };
    }

    @Override
    public void onFirstVisibleItemPosition(int position) {
        // Shows the up button once the first visible item index reaches 2: position 1 hides it,
        // position 2 shows it.
        Utils.print("FragmentHomeFirstVideo",
                "onFirstVisibleItemPosition: " + position);
        if (needShowUpButtonListener != null) {
            needShowUpButtonListener.onNeedShowUpButton(position >= 2);
        }
    }

    /*******
     * 调用刷新操作
     ****/
    @Override
    public void rvOnRefresh() {
        //刷新首页红点
        EasyEventBusUtils.home_first_get_red_point();

        getOtherListData();
        if (StrNumUtil.notEmptyList(fragments)) {
            // The pager index addresses fragments directly, which works because the pager adapter
            // was built from this same list.
            fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
        }
        ShenCeMaiDianUtils.PullRefresh("探索-视频");
    }

    @Override
    public void rvToTop() {
        // Scroll-to-top affects only the currently shown page.
        if (StrNumUtil.notEmptyList(fragments)) {
            fragments.get(mViewPager.getCurrentItem()).rvToTop();
        }
    }

    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(
            NeedShowUpButtonListener l) {
        // Returns this so calls can be chained, as the child pages are configured above.
        needShowUpButtonListener = l;
        return this;
    }

}
