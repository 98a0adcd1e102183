/*
 * Builds the live tab of the home screen: a sliding panel holding a pull-to-refresh area with a
 * banner carousel, a horizontal hot-topic strip, a programme strip, a TV-programme switcher and a
 * tabbed ViewPager of list fragments. The constructor registers with the event bus and runs
 * initData, which injects commonPresenter before wiring the views and then starts the banner,
 * special-subject and column requests. Responses refill shared backing lists that the banner, the
 * adapters and the tab navigator read in place. An event with errcode 22 refreshes the programme
 * switcher, and detaching unregisters from the bus and drops pending handler ticks.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveBannerEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.LiveSpecialAdapter;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.adapter.RemindAdapter;
import com.pribenex.mvp.view.user.fragment.FragmentRemind;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.entity.BaseResponse;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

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
 * Relies on inherited state from LifeAndFmFrameLayout: mContext, lifecycleable, fragmentManager,
 * headerBgView, homePanelListener and the injected commonPresenter are all used here but not
 * declared here.
 */
public class HomeSecondLiveView extends LifeAndFmFrameLayout {
    /**
     * Not bound by an annotation here; initPanelLayout dereferences it while the constructor is
     * still running, so it has to be assigned by then.
     */
    public MySecondPanelLayout mPanelLayout;
    @BindView(R.id.my_panel_event_view)
    View my_panel_event_view;
    @BindView(R.id.ll_panel_expand)
    View ll_panel_expand;
    @BindView(R.id.tx_toolUp)
    LottieAnimationView upToolView;
    /**
     * Index-aligned with navigatorTitles: index 0 is the "全部" tab from initMagicIndicator and
     * getNavigator appends the rest. Refresh and the up button both index it with
     * mViewPager.getCurrentItem().
     */
    private List<RvRefreshAndToTopFragment> fragments;
    @BindView(R.id.view_banner)
    Banner viewBanner;
    @BindView(R.id.rv_hot_list)
    RecyclerView rv_hot_list;
    @BindView(R.id.rv_programme_list)
    RecyclerView rv_programme_list;
    @BindView(R.id.container_hot_list)
    View container_hot_list;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSwipeRefreshLayout)
    MySwipeLayoutForVp mSwipeRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.up_iv)
    ImageView upIv;
    private List<String> navigatorTitles;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Kept as a field so countDown can ask which programme positions are currently on screen.
     */
    private LinearLayoutManager programme_list_manager;
    /**
     * Both point into whichever switcher child showOtherEmp filled most recently.
     */
    private TextView tv_remind;
    private View nextView;
    /**
     * The banner click listener indexes this list by position, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<LiveBannerEntity> bannerDataList = new ArrayList<>();
    /**
     * Shared with hotTopicAdapter; updating it in place and notifying is how new topics reach the
     * strip.
     */
    private List<LiveSpecialEntity> liveSpecialDataList = new ArrayList<>();
    private LiveSpecialAdapter hotTopicAdapter;
    /**
     * Backs programmeAdapter and is walked by countDown; countDown keeps rescheduling itself only
     * while this list is non-empty.
     */
    private List<RemindEntity> programmeDataList = new ArrayList<>();
    private RemindAdapter programmeAdapter;
    /**
     * Bound to the main looper so countdown ticks run on the UI thread; set to null on detach.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first countDown pass and reused, so removeCallbacks can find the earlier
     * posting.
     */
    private Runnable mCountDownTask;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.obtainVideo_container)
    View container_programme;
    @BindView(R.id.ll_programme)
    View ll_programme;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.scale_layout_banner)
    View scale_layout_banner;

    /**
     * The layout id goes to the superclass; the bound views must already exist, because initData
     * uses them immediately.
     */
    public HomeSecondLiveView(Context context, Lifecycleable lifecycleable, FragmentManager fragmentManager, View headerBgView) {
        super(context, lifecycleable, fragmentManager, headerBgView, R.layout.view_home_second_live);

        EventBusManager.getInstance().register(this);
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing all callbacks stops any countdown tick that countDown has already posted.
        super.onDetachedFromWindow();

        EventBusManager.getInstance().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Accepts any bus object; only a BaseResponse with errcode 22 acts, by rebuilding the
     * programme switcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object eventBusMsg) {
        if (eventBusMsg instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) eventBusMsg;
            int code = response.getErrcode();
            response.getData();
            switch (code) {
                case 22:
                    //首页电视节目单更新
                    showOtherEmp();
                    break;
            }
        }
    }

    /**
     * Both programme entries open the reminder list, but only the "more" button logs an analytics
     * event. The up button does nothing until at least one tab fragment exists.
     */
    @butterknife.OnClick({R.id.up_iv, R.id.bt_programme_more, R.id.ll_programme, R.id.ll_panel_expand})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.up_iv:
                if (StrNumUtil.notEmptyList(fragments)) {
                    CommonViewUtil.upIvClick(appBarLayout, fragments.get(mViewPager.getCurrentItem()), upIv);
                    ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
                }
                break;
            case R.id.ll_programme:
                FragmentRemind.start(MainActivity.getBaseFragment(), false);
                break;
            case R.id.bt_programme_more:
                FragmentRemind.start(MainActivity.getBaseFragment(), false);
                CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_gengduoyugao");
                break;
            case R.id.ll_panel_expand:
                mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);//设置状态
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: injection comes first because initOtherListRv and the requests use
     * commonPresenter, and initMagicIndicator must create fragments and navigatorTitles before
     * getNavigator's response appends to them.
     */
    private void initData() {
        DaggerCommonComponent
                .builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(this.mContext))
                .view(this)
                .build()
                .inject(this);
        initSwipeRefresh();
        initMagicIndicator();
        initOtherListRv();
        initPanelLayout();
        initProgramme();
        getBannerAndHotTopicAndProgramme();
        getNavigator();
    }

    /**
     * Each switcher child is inflated from vs_item_programme. The incoming view slides up from 100
     * px below, the outgoing one slides 100 px up, each over 500 ms, and fillAfter keeps them at
     * their end positions.
     */
    private void initProgramme() {
        vs.setFactory(() -> LayoutInflater.from(mContext).inflate(R.layout.vs_item_programme, null));
        TranslateAnimation in = new TranslateAnimation(0, 0, 100, 0);
        in.setFillAfter(true);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -100);
        out.setFillAfter(true);
        out.setDuration(500);

        vs.setInAnimation(in);
        vs.setOutAnimation(out);
    }

    /**
     * The panel starts ANCHORED, and tapping the faded area collapses it.
     */
    private void initPanelLayout() {
        mPanelLayout.setEventView(my_panel_event_view);
        mPanelLayout.setFadeOnClickListener((v) -> {
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);//设置状态
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);//设置状态

        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                if (headerBgView != null) {
                    // The header background fades in only over the top fifth of the slide: offset
                    // 0.9 gives (0.9-0.8)/0.2 = 0.5, offset 1.0 gives 1, and any offset up to 0.8
                    // is clamped to 0.
                    float alpha = (slideOffset - 0.8f) / 0.2f;
                    headerBgView.setAlpha(alpha < 0 ? 0 : alpha);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                boolean collapsed = newState == SlidingUpPanelLayout.PanelState.COLLAPSED;
                ll_panel_expand.setVisibility(collapsed ? View.VISIBLE : View.GONE);

                // While collapsed, the expand hint plays the tip-up Lottie animation with a repeat
                // count of 1000; any other state cancels it.
                if (collapsed) {
                    upToolView.setImageAssetsFolder("earth/tipup/images");
                    upToolView.setAnimation("earth/tipup/data.json");
                    upToolView.setRepeatCount(1000);
                    upToolView.setProgress(0f);
                    upToolView.playAnimation();
                } else {
                    upToolView.cancelAnimation();
                }

                if (homePanelListener != null) {
                    // The listener receives true for every state except COLLAPSED, including
                    // transient ones such as dragging.
                    homePanelListener.onPanelStateChanged(!collapsed);
                }

                // Only the three settled states are logged; other states fall through without an
                // event.
                switch (newState) {
                    case COLLAPSED:
                        CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_shouqiliebiao");
                        break;
                    case ANCHORED:
                        CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_juzhongliebiao");
                        break;
                    case EXPANDED:
                        CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_zhankailiebiao");
                        break;
                }
            }
        });
    }

    private void initSwipeRefresh() {
        // A pull refreshes the header lists and the current tab's list. The spinner is only
        // stopped when the banner request succeeds or fails.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getBannerAndHotTopicAndProgramme();
            if (StrNumUtil.notEmptyList(fragments))
                fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
        });
        // The spinner scales in, travelling from -20 px to 100 px.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once it
        // scrolls and the offset turns negative, refresh is disabled so downward drags scroll the
        // content instead.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
        });
    }

    @Override
    public void setPanelExpandToolShow(int show) {
        // The value is passed straight to setVisibility, so callers send View.VISIBLE, INVISIBLE
        // or GONE.
        ll_panel_expand.setVisibility(show);
    }

    private void initOtherListRv() {
        // The banner advances every 3000 ms and keeps 5 pages off-screen.
        viewBanner.setDelayTime(3000);
        viewBanner.setImageLoader(new BannerViewLoader());
        viewBanner.setOffscreenPageLimit(5);
        viewBanner.setIndicatorGravity(Banner.GRAVITY_CENTER);
        viewBanner.setOnBannerListener((position, o) -> {
            LiveBannerEntity bannerEntity = bannerDataList.get(position);
            CMobclickAgentUtils.onEvent(getContext(), "shouye_zhibo_lunbo","lunboid",
                    bannerEntity.getBanner_id(),"lunbobiaoti",
                    bannerEntity.getLive_room_name());
            // Sets a static referrer field just before the live detail page is opened.
            ShuJuMaiDianUtils.videoLoadReferrer="banner";
            FragmentLiveDetail.start(MainActivity.getBaseFragment(), bannerEntity.getLive_room_id());

        });

        // Horizontal hot-topic strip; clicks are mapped back to liveSpecialDataList by adapter
        // index.
        rv_hot_list.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        hotTopicAdapter = new LiveSpecialAdapter(mContext, liveSpecialDataList);
        hotTopicAdapter.setListener((index) -> {
            LiveSpecialEntity specialEntity = liveSpecialDataList.get(index);
            FragmentLiveSpecialDetail.start(specialEntity);
            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_zhuanti", "zhuantiid",
                    specialEntity.getId(), "zhuantibiaoti",
                    specialEntity.getTitle());
        });
        rv_hot_list.setAdapter(hotTopicAdapter);

        programme_list_manager = new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_programme_list.setLayoutManager(programme_list_manager);
        // Needs commonPresenter, which is why injection precedes this call in initData.
        programmeAdapter = CommonAdapterUtil.getRemindAdapter(mContext, commonPresenter, programmeDataList, true, false, R.layout.item_remind_in_home_nested_live);
        rv_programme_list.setAdapter(programmeAdapter);
    }

    private void getBannerAndHotTopicAndProgramme() {
        // The two requests run independently; only the banner one touches the refresh spinner.
        commonPresenter.live_banner_get().subscribe(new HandleSubscriber<List<LiveBannerEntity>>() {

            @Override
            public void onNext(List<LiveBannerEntity> data) {
                // Returns early when the bound view reference is gone, so a late response does not
                // touch the layout.
                if (viewBanner == null) return;

                // The list is cleared before the empty check, so an empty response leaves no stale
                // banners behind the hidden container.
                bannerDataList.clear();
                if (StrNumUtil.isEmptyList(data)) {
                    scale_layout_banner.setVisibility(View.GONE);
                } else {
                    scale_layout_banner.setVisibility(View.VISIBLE);
                    bannerDataList.addAll(data);
                    viewBanner.setImages(bannerDataList);
                    // Auto-play needs at least two items: a single banner stays still, while two
                    // or more rotate.
                    viewBanner.isAutoPlay(data.size() > 1);
                    viewBanner.start();
                }


                // This callback and onError are the only places the swipe spinner is stopped.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }

        });

        // No onError override here, so on failure the strip keeps its previous content and
        // HandleSubscriber's default handling applies.
        commonPresenter.live_special_subject_get().subscribe(new HandleSubscriber<List<LiveSpecialEntity>>() {

            @Override
            public void onNext(List<LiveSpecialEntity> data) {
                if (container_hot_list == null) return;

                liveSpecialDataList.clear();
                if (StrNumUtil.isEmptyList(data)) {
                    container_hot_list.setVisibility(View.GONE);
                } else {
                    container_hot_list.setVisibility(View.VISIBLE);
                    liveSpecialDataList.addAll(data);
                    hotTopicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only positions between the first and last visible item are updated. If nothing is visible,
     * both positions are -1 and the loop skips every item.
     */
    private void countDown() {
        if (rv_programme_list == null) return;

        if (StrNumUtil.notEmptyList(programmeDataList)) {
            long now = DateUtil.getCurrentStampLong();
            int firstPosition = programme_list_manager.findFirstVisibleItemPosition();
            int lastPosition = programme_list_manager.findLastVisibleItemPosition();
            for (int i = 0; i < programmeDataList.size(); i++) {
                if (i < firstPosition || i > lastPosition) continue;
                RemindAdapter.ViewHolder holder = (RemindAdapter.ViewHolder) rv_programme_list.findViewHolderForPosition(i);
                long mill = DateUtil.strRegToStampLong(programmeDataList.get(i).getStart_time_stamp(), "yyyy-MM-dd HH:mm:ss");
                // Java division truncates toward zero, so a start 500 ms in the past gives
                // -500/1000 = 0 and still counts as not started. Example: a start 5 s ahead gives
                // differ 5, which is formatted as the countdown.
                long differ = (mill - now) / 1000;
                //组件更新为未开播
                if (differ >= 0) {
                    String count_down_str = DateUtil.formattedTime3(differ);
                    // Text is set in a posted runnable, while the button state below is changed on
                    // this pass.
                    rv_programme_list.post(() -> {
                        if (holder != null && holder.tv_count_down != null && holder.tv_count_down_cancel != null) {
                            holder.tv_count_down.setText(count_down_str);
                            holder.tv_count_down_cancel.setText(count_down_str);
                        }
                    });

                    // Not-yet-started items get a blue, enabled remind button; the enabled check
                    // avoids resetting the background on every tick.
                    if (!holder.btRemind.isEnabled()) {
                        holder.btRemind.setBackgroundResource(R.drawable.shape_solid_blue_r4);
                        holder.btRemind.setEnabled(true);
                        holder.btRemindCancel.setEnabled(true);
                    }
                }
                //组件更新为已开播
                else {

                    // Started items get a grey background, and both buttons are disabled.
                    if (holder.btRemind.isEnabled()) {
                        holder.btRemind.setBackgroundResource(R.drawable.shape_solid_bec4d7_r4);
                        holder.btRemind.setEnabled(false);
                        holder.btRemindCancel.setEnabled(false);
                    }

                }

            }

            // Removing the earlier posting first keeps at most one tick pending, so one tick per
            // second is rescheduled; when the list is empty nothing is reposted and the countdown
            // stops.
            if (mCountDownTask == null) {
                mCountDownTask = () -> {
                    countDown();
                };
            } else {
                mHandler.removeCallbacks(mCountDownTask);
            }
            mHandler.postDelayed(mCountDownTask, 1000);
        }
    }

    //展示电视节目单
    private void showOtherEmp() {
        if (ll_programme == null) return;

        RemindEntity remindEntity = HomeMainView.getEpgPlayEntityFuture();
        if (remindEntity == null) {
            ll_programme.setVisibility(View.GONE);
        } else {
            ll_programme.setVisibility(View.VISIBLE);
            nextView = vs.getNextView();
            TextView tv_time = nextView.findViewById(R.id.tv_time);
            TextView tv = nextView.findViewById(R.id.tv);
            tv_remind = nextView.findViewById(R.id.tv_remind);
            tv_time.setText(DateUtil.formatLikeEarth(remindEntity.getStart_time_stamp(), false));
            tv.setText(remindEntity.getTitle());
            // Logged-out taps are only tracked. Logged-in taps re-read the current entry at click
            // time instead of using the one captured when the view was built.
            tv_remind.setOnClickListener((v) -> {
                if (!MainActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RemindEntity remindEntity_ = HomeMainView.getEpgPlayEntityFuture();
                //当前状态
                boolean nowStatus = remindEntity_.isIs_subscribe();
                //更新状态
                boolean updateStatus = !nowStatus;
                // The request sends 1 to subscribe and 2 to cancel, flipping the current flag.
                CommonBody.live_egp_subscribe_Body body = new CommonBody.live_egp_subscribe_Body(remindEntity_.getLive_source_epg_id(), updateStatus ? 1 : 2);
                RxUtils.observable(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(body))
                        .subscribe(new HandleSubscriber());

                // The local flag, button UI and toast update right away, without waiting for the
                // request result.
                remindEntity_.setIs_subscribe(updateStatus);
                CommonLiveUtil.deal_tv_remind_ui(tv_remind, updateStatus);
                ToastMaster.showToast(mContext, updateStatus ? "预约成功" : "取消预约成功");
                if (updateStatus)
                    CMobclickAgentUtils.onEvent(mContext, "zb-yuyue");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });
            CommonLiveUtil.deal_tv_remind_ui(tv_remind, remindEntity.isIs_subscribe());
        }

        vs.showNext();
    }

    private void getNavigator() {
        // The request is tied to lifecycleable through RxUtils.observableData, and the response
        // carries the live columns.
        RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).columns_list_get(new CommonBody.columns_list_get_Body()))
        .subscribe(new HandleSubscriber<NavigatorEntity>() {

            @Override
            public void onNext(NavigatorEntity navigatorEntity) {
                // Columns with id -100 are skipped. Titles and fragments are appended together, so
                // the indices used by the navigator, pager and analytics stay aligned.
                if (navigatorEntity != null && StrNumUtil.notEmptyList(navigatorEntity.getLive())) {
                    for (NavigatorEntity.NavigatorItem navigatorItem : navigatorEntity.getLive()) {
                        if (navigatorItem.getId() == -100) continue;
                        navigatorTitles.add(navigatorItem.getColumn_ch());
                        fragments.add(FragmentHomeSecondLiveNavigation.newInstance(6, navigatorItem.getId()).setNeedShowUpButtonListener(HomeSecondLiveView.this));
                    }
                }
                // Checked only after the lists are appended; even a null or empty response still
                // builds the navigator with the single "全部" tab.
                if (mContext == null) return;

                CommonNavigator commonNavigator = new CommonNavigator(mContext);
                commonNavigator.setAdapter(navigatorAdapter);
                mMagicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(mMagicIndicator, mViewPager);

                // Every tab is kept alive: "全部" plus 4 columns gives a limit of 5.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
                mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Looks up the title by page position, which relies on the two lists
                        // staying aligned.
                        CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_dianjilanmu", "lanmumingcheng", navigatorTitles.get(position));
                    }
                });
            }
        });
    }

    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        // The first tab always uses id 0; getNavigator adds the server columns after it.
        fragments.add(FragmentHomeSecondLiveNavigation.newInstance(6, 0).setNeedShowUpButtonListener(this));

        navigatorTitles = new ArrayList<>();
        String commonTitle = "全部";
        navigatorTitles.add(commonTitle);
        // The adapter reads navigatorTitles live, so titles appended by getNavigator appear when
        // the navigator is created from this adapter.
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
                titleView.setText(navigatorTitles.get(index));
                // Tapping a title switches the ViewPager to that index; ViewPagerHelper keeps the
                // indicator in sync when the pager is swiped.
                titleView.setOnClickListener((view) -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        };
    }

    @Override
    public void onNeedShowUpButton(boolean b) {
        // Called by the tab fragments registered through setNeedShowUpButtonListener; the null
        // check covers calls arriving after the views are gone.
        if (upIv != null)
            upIv.setVisibility(b ? View.VISIBLE : View.GONE);
    }

}
