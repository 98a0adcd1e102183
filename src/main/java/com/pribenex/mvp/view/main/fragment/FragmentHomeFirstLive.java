/*
 * Drives the live tab of the explore page. A pull-refresh layout wraps a banner of live rooms and
 * a pager: its first page lists all rooms, and one page per live column is added when the columns
 * request returns. initData builds the first page and the title adapter before any request starts.
 * showPager then attaches the adapter a single time, whether that request succeeds or fails.
 * Refresh and scroll-to-top calls from the parent go to the banner and to the page shown, and the
 * parent's up-button listener is passed on to the pages.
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
import com.pribenex.mvp.model.entity.LiveBannerEntity;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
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

/**
 * Explore live tab (首页·直播): a banner of live rooms above a pager of live lists, one page for
 * "全部" and one per live column. Refresh reloads the banner and the page shown; scroll-to-top
 * goes to the page shown.
 */
public class FragmentHomeFirstLive extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

    /**
     * These six views are set by the view binding when the layout is inflated and nulled when it
     * is unbound, which is why some asynchronous callbacks check them for null.
     */
    MySwipeLayoutForVp mSwipeRefreshLayout;
    View scale_layout_banner;
    Banner viewBanner;
    AppBarLayout appBarLayout;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * The list is final and refilled in place, so the banner click listener and setImages always
     * read the same list object.
     */
    private final List<LiveBannerEntity> bannerDataList = new ArrayList<>();

    /**
     * Created in initMagicIndicator and null until then, which setNeedShowUpButtonListener and the
     * refresh methods check.
     */
    private List<RvRefreshAndToTopFragment> fragments;
    private List<String> navigatorTitles;
    private List<Integer> navigatorIds;
    /**
     * Handed to the navigator in showPager; its count reads navigatorTitles, so every column title
     * must be added before showPager runs.
     */
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Set by the parent through setNeedShowUpButtonListener and possibly null, which
     * onFirstVisibleItemPosition checks.
     */
    private NeedShowUpButtonListener needShowUpButtonListener;
    // True while the tab switch comes from the "更多" dialog.
    private boolean secUptabTypeIsMore;

    public static FragmentHomeFirstLive newInstance() {
        return new FragmentHomeFirstLive();
    }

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

    @Override
    protected void initData() {
        // initMagicIndicator builds the pages and titles the navigator request reads.
        initSwipeRefresh();
        initMagicIndicator();
        // initBanner sets the loader and click listener before getBannerData can reach setImages.
        initBanner();
        getBannerData();
        getNavigator();
    }

    /**
     * Only the "更多" button is handled: a dialog listing all columns.
     */
    public void onClickView(View v) {
        if (v.getId() == R.id.fragment_home_first_video_tag_more_btn) {
            MoreTabSelectDialogFragment dialog = new MoreTabSelectDialogFragment();
            dialog.show(MainActivity.getBaseFragment().getChildFragmentManager());
            dialog.setListener(i -> {
                // Selecting the page already shown raises no page-selected event, so the flag is
                // set only when the index changes; otherwise it would stay true and mislabel the
                // next tab switch.
                secUptabTypeIsMore = i != mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(i);
                dialog.dismissDialog();
            });
            // The dialog's list is filled 300 ms after show, with the titles and the index of the
            // page shown.
            RxTimerUtil.timer(300L, l -> dialog.loadListData(navigatorTitles, mViewPager.getCurrentItem()));
            ShenCeMaiDianUtils.ExplorePageClick("顶tab", null, "", "更多", "button", -1);
        }
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this::rvOnRefresh);
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh only while the banner is fully shown, so it does not fight the list.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            if (mSwipeRefreshLayout != null) {
                // Offset 0 means the app bar is fully expanded; any upward scroll gives a negative
                // offset, e.g. -40 after 40 px, and disables refresh.
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    private void initBanner() {
        viewBanner.setDelayTime(3000);
        viewBanner.setImageLoader(new BannerViewLoader());
        viewBanner.setOffscreenPageLimit(5);
        viewBanner.setIndicatorGravity(Banner.GRAVITY_CENTER);
        CommonViewUtil.bannerDealTrans(viewBanner, mContext);
        // position indexes bannerDataList, the list given to setImages.
        viewBanner.setOnBannerListener((position, data) -> {
            LiveBannerEntity bannerEntity = bannerDataList.get(position);
            ShuJuMaiDianUtils.videoLoadReferrer = "banner";
            FragmentLiveDetail.start(MainActivity.getBaseFragment(), bannerEntity.getLive_room_id());
            ShuJuMaiDianUtils.onEventContentClick("banner" + bannerEntity.getLive_room_name(), "探索",
                    bannerEntity.getLive_room_id(), bannerEntity.getLive_room_name(), "直播");
            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_lunbo",
                    "lunboid", bannerEntity.getBanner_id(),
                    "lunbobiaoti", bannerEntity.getLive_room_name());
        });
    }

    /**
     * Loads the banner; also where a pull refresh ends.
     */
    private void getBannerData() {
        mPresenter.live_banner_get().subscribe(new HandleSubscriber<List<LiveBannerEntity>>() {
            @Override
            public void onNext(List<LiveBannerEntity> list) {
                // The list is cleared even when the view is already gone, so no stale banner entry
                // survives a reload.
                bannerDataList.clear();
                if (viewBanner == null) return;
                // Without banners the banner area is hidden instead of shown empty.
                if (StrNumUtil.isEmptyList(list)) {
                    scale_layout_banner.setVisibility(View.GONE);
                } else {
                    scale_layout_banner.setVisibility(View.VISIBLE);
                    bannerDataList.addAll(list);
                    viewBanner.setImages(bannerDataList);
                    // Auto play runs only with more than one banner: a single banner stays still,
                    // two or more rotate.
                    viewBanner.isAutoPlay(list.size() > 1);
                    viewBanner.start();
                }
                // Stops the refresh spinner whether this load came from initData or from
                // rvOnRefresh.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On error the layout may already be unbound, hence the null check.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Adds a page per live column (the "全部" page is already there), then shows the pager.
     */
    private void getNavigator() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                .columns_list_get(new CommonBody.columns_list_get_Body()))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity navigatorEntity) {
                        // The fragment may have lost its context while the request ran; then
                        // nothing is added and the pager is not built.
                        if (mContext == null) return;
                        if (navigatorEntity != null && StrNumUtil.notEmptyList(navigatorEntity.getLive())) {
                            for (NavigatorEntity.NavigatorItem item : navigatorEntity.getLive()) {
                                // -100 is the "全部" column, which the first page already shows.
                                if (item.getId() == -100) {
                                    continue;
                                }
                                // Title, id and page are appended together so index i matches
                                // across all three lists, e.g. columns A and B give ["全部", A, B],
                                // [-100, idA, idB] and three pages.
                                navigatorTitles.add(item.getColumn_ch());
                                navigatorIds.add(item.getId());
                                // Each column page gets the listener held now; if the parent sets
                                // one later, setNeedShowUpButtonListener updates these pages too.
                                fragments.add(FragmentHomeSecondLiveNavigation.newInstance(CommonAdapterUtil.home_first, item.getId())
                                        .setNeedShowUpButtonListener(needShowUpButtonListener));
                            }
                        }
                        // Runs even for a null entity or empty live list, giving a pager with only
                        // the "全部" page.
                        showPager();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The "全部" page works without the column list.
                        if (mContext != null) {
                            showPager();
                        }
                    }
                });
    }

    private void showPager() {
        // An existing adapter means setup already ran, so a second call adds no second adapter or
        // page listener; a null pager means the view is unbound.
        if (mViewPager == null || mViewPager.getAdapter() != null) {
            return;
        }
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Binding makes the title strip follow the pager's scroll and selection.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Every page stays alive, so switching tabs never reloads a list.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is read at the same index as the page, since both lists are filled in
                // step.
                String title = StrNumUtil.safeGetList(navigatorTitles, position);
                CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_dianjilanmu", "lanmumingcheng", title);
                MaiDianUtils.PageView_putSecUptabType(title);
                ShenCeMaiDianUtils.PageView();
                if (secUptabTypeIsMore) {
                    secUptabTypeIsMore = false;
                    // After a "更多" pick the event names "更多" as the source and leaves the id
                    // empty; position + 1 gives a 1-based tab number, so "全部" at index 0 is sent
                    // as 1.
                    ShenCeMaiDianUtils.ExplorePageClick("顶tab", "更多", "", title, "button", position + 1);
                } else {
                    // A swipe or title tap sends the column id as text, which is "-100" for "全部".
                    ShenCeMaiDianUtils.ExplorePageClick("顶tab", null, "" + navigatorIds.get(position), title,
                            "button", position + 1);
                }
            }
        });
    }

    /**
     * fragments, navigatorTitles and navigatorIds describe the same tab at the same index; the
     * "全部" tab has id -100.
     */
    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        // The "全部" page asks for column 0 while navigatorIds records -100 for it; it takes
        // whatever listener was set before initData, possibly null.
        fragments.add(FragmentHomeSecondLiveNavigation.newInstance(CommonAdapterUtil.home_first, 0)
                .setNeedShowUpButtonListener(needShowUpButtonListener));
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");
        navigatorIds = new ArrayList<>();
        navigatorIds.add(-100);

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
                titleView.setText(navigatorTitles.get(index));
                titleView.setOnClickListener(view -> {
                    // Tapping a title selects its page; the pager then fires onPageSelected, which
                    // sends the tab event.
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip with title views only and no indicator.
                return null;
            }
        };
    }

    @Override
    public void onFirstVisibleItemPosition(int position) {
        Utils.print("FragmentHomeFirstLive", "onFirstVisibleItemPosition: " + position);
        if (needShowUpButtonListener != null) {
            // The up button shows once the first visible item is at index 2 or more: position 1
            // hides it, position 2 shows it.
            needShowUpButtonListener.onNeedShowUpButton(position >= 2);
        }
    }

    @Override
    public void rvOnRefresh() {
        // A refresh does three things: this event bus call, a banner reload that also stops the
        // spinner, and a reload of the page shown only, so other pages keep their data.
        EasyEventBusUtils.home_first_get_red_point();
        getBannerData();
        // fragments and the pager are unset before initData and the pager is null after unbind, so
        // both are checked.
        if (StrNumUtil.notEmptyList(fragments) && mViewPager != null) {
            fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
        }
        ShenCeMaiDianUtils.PullRefresh("探索-直播");
    }

    @Override
    public void rvToTop() {
        if (StrNumUtil.notEmptyList(fragments) && mViewPager != null) {
            // Only the page shown scrolls; the other pages keep their positions.
            fragments.get(mViewPager.getCurrentItem()).rvToTop();
        }
    }

    /**
     * Returns this so the call can be chained when the tab is added. Pages added later get the
     * listener too.
     */
    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener = needShowUpButtonListener;
        // Before initMagicIndicator runs, fragments is null, so only the field is stored and the
        // pages built later read it.
        if (fragments != null) {
            for (RvRefreshAndToTopFragment fragment : fragments) {
                fragment.setNeedShowUpButtonListener(needShowUpButtonListener);
            }
        }
        return this;
    }
}
