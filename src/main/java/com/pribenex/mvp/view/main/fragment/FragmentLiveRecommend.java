/*
 * Builds the live recommend page: a horizontal programme preview with a per-second countdown, a
 * banner, a horizontal hot topic list, and a tab bar over a ViewPager that holds one
 * FragmentLiveNavigation per live column. initData wires the swipe refresh and adapters, then
 * initMagicIndicator seeds the tab lists with the all tab before getNavigator appends the server's
 * columns, and finally banner and topic data are requested. Pull-to-refresh reloads banner and
 * topics and refreshes the list of the tab on screen, an errcode 26 event reloads the programme
 * preview, and mHandler drives the countdown until the view is destroyed.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveHotTopicEntity;
import com.pribenex.mvp.model.entity.MoreLiveBannerEntity;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.LiveHotTopicAdapter;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.component.HomeLiveView;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.adapter.RemindAdapter;
import com.pribenex.mvp.view.user.fragment.FragmentRemind;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.orhanobut.logger.Logger;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 直播推荐
 * @FileName: FragmentLiveRecommend.java
 */

public class FragmentLiveRecommend extends BaseFragment<CommonPresenter> implements CommonContract.View {

    AppBarLayout appBarLayout;
    Banner viewBanner;
    View tvHotList;
    RecyclerView rvHotList;
    View tvProgrammeList;
    RecyclerView rvProgrammeList;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    MySwipeLayoutForVp mSwipeRefreshLayout;
    /**
     * Kept as a field because countDown asks it which programme positions are on screen.
     */
    private LinearLayoutManager manager;
    /**
     * These lists back the banner and the two adapters; they are cleared and refilled in place, so
     * the adapters keep seeing the same instances.
     */
    private List<MoreLiveBannerEntity> bannerDataList = new ArrayList<>();
    private List<LiveHotTopicEntity> liveHotTopicDataList = new ArrayList<>();
    private List<RemindEntity> programmeDataList = new ArrayList<>();

    private RemindAdapter programmeAdapter;
    private LiveHotTopicAdapter hotTopicAdapter;
    /**
     * Main-thread handler for the countdown; onDestroyView nulls it and countDown makes a new one
     * if it runs again.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //导航栏
    private List<String> navigatorTitles;
    /**
     * Parallel to navigatorTitles: tab i shows title i and fragment i, with the all tab at index
     * 0.
     */
    private List<FragmentLiveNavigation> fragments;
    private CommonNavigatorAdapter navigatorAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_live_recommend;
    }

    public static FragmentLiveRecommend newInstance() {
        return new FragmentLiveRecommend();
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
    protected void initData() {
        initSwipeRefresh();
        //节目预告
        initProgramme();
        //初始化banner
        initBanner();
        //初始化热门专题
        initHotRv();
        //导航栏和列表
        initMagicIndicator();
        // Must run after initMagicIndicator, since it appends to the lists made there and attaches
        // that method's navigator adapter.
        getNavigator();
        //请求banner和热门专题数据
        getBannerAndHotTopicList();
    }

    @Override
    public void onDestroyView() {
        // Dropping pending countdown ticks keeps them from touching views after destruction.
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //以下为广播区域

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        BaseResponse baseResponse;
        if (object instanceof BaseResponse) {
            baseResponse = (BaseResponse) object;
        } else {
            return;
        }
        int errcode = baseResponse.getErrcode();
        // 26: 节目预约状态变化
        if (errcode == 26) {
            // Reloads the preview list and restarts its countdown.
            showProgramme();
        }
    }

    //以下为点击事件区域

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_more_remind://节目预告
                FragmentRemind.start(MainActivity.getBaseFragment(), false);
                break;
        }
    }

    //以下为私有方法区域

    /*
     * 初始化下拉刷新控件
     * */
    private void initSwipeRefresh() {
        // fragments always holds at least the all tab, and getCurrentItem is 0 before the pager
        // has an adapter, so this lookup finds a fragment even before the column request returns.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            //下拉刷新
            getBannerAndHotTopicList();
            fragments.get(mViewPager.getCurrentItem()).mDataListViewOnRefresh();
        });
        // The spinner scales in and travels from -20 to 100 pixels from the top.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses,
        // so pull-to-refresh works only at the top; an offset of -120 disables it.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    /*
     * 初始化banner
     * */
    private void initBanner() {
        // Slides change every 3000 ms, and up to five pages are kept alive around the current one.
        viewBanner.setDelayTime(3000);
        viewBanner.setImageLoader(new BannerViewLoader());
        viewBanner.setOffscreenPageLimit(5);
        viewBanner.setIndicatorGravity(6);
        // position indexes bannerDataList, the same list handed to setImages, so the click logs
        // the analytics event and opens that banner's live room.
        viewBanner.setOnBannerListener(position -> {
            CMobclickAgentUtils.onEvent(mContext, "gengduozb-lunbo");
            FragmentLiveDetail.start(MainActivity.getBaseFragment(), bannerDataList.get(position).getLive_room_id());
        });
    }

    /*
     * 热门专题
     * */
    private void initHotRv() {
        rvHotList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hotTopicAdapter = new LiveHotTopicAdapter(mContext, liveHotTopicDataList);
        // The callback's id is used as an index into liveHotTopicDataList.
        hotTopicAdapter.setListener(id -> {
            CMobclickAgentUtils.onEvent(mContext, "gengduozb-zhuanti");
            FragmentLiveHotTopic.start(liveHotTopicDataList.get(id));
        });
        rvHotList.setAdapter(hotTopicAdapter);
    }

    /*
     * 初始化节目预告
     * */
    private void initProgramme() {
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvProgrammeList.setLayoutManager(manager);
        // The adapter shares programmeDataList, so showProgramme only has to refill that list and
        // notify.
        programmeAdapter = CommonAdapterUtil.getRemindAdapter(mContext, mPresenter, programmeDataList, true, R.layout.item_remind_home);
        rvProgrammeList.setAdapter(programmeAdapter);
    }

    /*
     * 显示节目预告
     * */
    private void showProgramme() {
        // The list is cleared before the request; it is refilled only when a non-empty response
        // arrives.
        programmeDataList.clear();
        if (tvProgrammeList == null)
            return;
        // Ties the request to the host's lifecycle, so mContext must implement Lifecycleable or
        // the cast fails.
        RxUtils.observableData((Lifecycleable) mContext,
                RxUtils.retrofit(mContext, CommonService.class).live_epg_list_get())
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {
                    @Override
                    public void onNext(List<RemindEntity> epgEntities) {
                        try {
                            // A non-empty response shows the section, refills the list, redraws it
                            // and starts the countdown; an empty one hides the title and the list.
                            // Any exception here is logged rather than passed on.
                            if (StrNumUtil.notEmptyList(epgEntities)) {
                                tvProgrammeList.setVisibility(View.VISIBLE);
                                rvProgrammeList.setVisibility(View.VISIBLE);
                                programmeDataList.addAll(HomeLiveView.epgDataListFuture);
                                programmeAdapter.notifyDataSetChanged();
                                countDown();
                            } else {
                                tvProgrammeList.setVisibility(View.GONE);
                                rvProgrammeList.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Logger.e(e, "showProgramme");
                        }
                    }
                });
    }

    /*
     * 请求banner和热门专题数据
     * */
    private void getBannerAndHotTopicList() {
        // The banner and topic requests are both started here without waiting for each other; each
        // clears its list before checking its view, which is null after destruction.
        mPresenter.live_banner_get()
                .subscribe(new HandleSubscriber<List<MoreLiveBannerEntity>>() {
                    @Override
                    public void onNext(List<MoreLiveBannerEntity> moreLiveBannerEntities) {
                        bannerDataList.clear();
                        if (viewBanner == null)
                            return;
                        if (StrNumUtil.isEmptyList(moreLiveBannerEntities)) {
                            viewBanner.setVisibility(View.GONE);
                        } else {
                            viewBanner.setVisibility(View.VISIBLE);
                            bannerDataList.addAll(moreLiveBannerEntities);
                            viewBanner.setImages(bannerDataList);
                            // One banner stays still, while two or more cycle every 3000 ms.
                            viewBanner.isAutoPlay(moreLiveBannerEntities.size() > 1);
                            viewBanner.start();
                        }
                    }

                });
        mPresenter.live_special_subject_get()
                .subscribe(new HandleSubscriber<List<LiveHotTopicEntity>>() {
                    @Override
                    public void onNext(List<LiveHotTopicEntity> liveHotTopicEntities) {
                        liveHotTopicDataList.clear();
                        if (tvHotList == null)
                            return;
                        // An empty topic list hides both the title and the list.
                        if (StrNumUtil.isEmptyList(liveHotTopicEntities)) {
                            tvHotList.setVisibility(View.GONE);
                            rvHotList.setVisibility(View.GONE);
                        } else {
                            tvHotList.setVisibility(View.VISIBLE);
                            rvHotList.setVisibility(View.VISIBLE);
                            liveHotTopicDataList.addAll(liveHotTopicEntities);
                            hotTopicAdapter.notifyDataSetChanged();
                        }
                        // The refresh spinner is stopped here, or in onError, once the topic
                        // request ends. The banner request never stops it.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                });
    }


    /*
     * 节目预告倒计时
     * */
    private void countDown() {
        // Ends when the view is gone; an empty programme list also ends the loop, since no new
        // tick is posted.
        if (rvProgrammeList == null)
            return;
        if (StrNumUtil.notEmptyList(programmeDataList)) {
            long now_long = DateUtil.getCurrentStampLong();
            // Only rows between the first and last visible positions are updated on each tick.
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (int i = 0; i < programmeDataList.size(); i++) {
                if (i >= first && i <= last) {
                    long start_long = DateUtil.strRegToStampLong(programmeDataList.get(i).getStart_time_stamp(), "yyyy-MM-dd HH:mm:ss");
                    // Seconds left until the show starts, clamped at 0 once it has begun: a start
                    // stamp 90500 above now gives 90, and a start in the past gives 0.
                    long diff = (start_long - now_long) / 1000;
                    if (diff < 0) {
                        diff = 0;
                    }
                    String time_str = DateUtil.formattedTime3(diff);
                    // The holder can be null for a row not laid out yet; the text is set in a post
                    // to the RecyclerView only when the holder and both countdown views exist, and
                    // both labels get the same text.
                    RemindAdapter.ViewHolder holder = (RemindAdapter.ViewHolder) rvProgrammeList.findViewHolderForPosition(i);
                    rvProgrammeList.post(() -> {
                        if (holder != null && holder.tv_count_down != null && holder.tv_count_down_cancel != null) {
                            holder.tv_count_down.setText(time_str);//展示时间
                            holder.tv_count_down_cancel.setText(time_str);//展示时间
                        }
                    });
                }
            }
            //使用handler每秒倒计时一次
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            // One Runnable is reused and any pending copy removed before posting, so repeated
            // calls, such as a second errcode 26 event, leave a single tick per second instead of
            // stacking timers.
            if (mCountDownTask == null) {
                mCountDownTask = () -> countDown();
            } else {
                mHandler.removeCallbacks(mCountDownTask);
            }
            mHandler.postDelayed(mCountDownTask, 1000);
        }
    }

    /**
     * Self-reposting countdown tick, created on first use.
     */
    private Runnable mCountDownTask;


    /*
     * 请求导航栏
     * */
    private void getNavigator() {
        // The blocking dialog is closed on both success and error.
        CustomProgressDialog.show(getActivity(), "加载中", true);
        RxUtils.observableData((Lifecycleable) mContext,
                RxUtils.retrofit(mContext, CommonService.class).columns_list_get(new CommonBody.columns_list_get_Body()))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity navigatorEntity) {
                        CustomProgressDialog.close();
                        if (navigatorEntity != null) {
                            List<NavigatorEntity.NavigatorItem> live = navigatorEntity.getLive();
                            if (StrNumUtil.notEmptyList(live)) {
                                for (NavigatorEntity.NavigatorItem item : live) {
                                    if (item.getId() == -100) {
                                        //这种不用处理，在fragments里手动添加了
                                        continue;
                                    }
                                    // Title and fragment are appended together to keep the two
                                    // lists aligned by index.
                                    navigatorTitles.add(item.getColumn_ch());
                                    fragments.add(FragmentLiveNavigation.newInstance(item.getId()));
                                }
                            }
                        }
                        // With a null or empty response the pager is still built, holding just the
                        // all tab.
                        if (mContext == null)
                            return;
                        CommonNavigator commonNavigator = new CommonNavigator(mContext);
                        commonNavigator.setAdapter(navigatorAdapter);
                        mMagicIndicator.setNavigator(commonNavigator);
                        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                        //初始化ViewPager
                        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
                        // Every tab page stays alive, e.g. the all tab plus four columns gives a
                        // limit of 5, so switching tabs does not rebuild their lists.
                        mViewPager.setOffscreenPageLimit(fragments.size());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the dialog is closed; the indicator and pager are not set
                        // up.
                        CustomProgressDialog.close();
                    }
                });
    }

    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        fragments.add(FragmentLiveNavigation.newInstance(-1));
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");
        // Reads navigatorTitles on each call, so titles appended by getNavigator appear once the
        // navigator is attached there.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                simplePagerTitleView.setNormalSize(14);
                simplePagerTitleView.setNormalColor(GetValueUtil.getColor(mContext, R.color.gray_66));
                simplePagerTitleView.setSelectedColor(GetValueUtil.getColor(mContext, R.color.gray_22));
                // Clicking a title switches the pager to that index, and ViewPagerHelper keeps the
                // titles in step with swipes.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is returned, so the selected tab is marked by the title
                // colours set above.
                return null;
            }
        };
    }
}
