/*
 * Builds a home feed screen from a header and a paged two-column grid of recommended live rooms.
 * The header holds an auto-playing banner, a grid of zhuti icons, a horizontal jingxuan live
 * strip, and a list of live collections mixed with one scenery block. A refresh of the grid also
 * fires the four header requests, and each header callback fills its own view or hides it when the
 * response is empty. Two counters track completion: md_num reaches 4 after the four header
 * responses and sends one page-load event, and moduleCount reaches 3 after the grid, jingxuan and
 * collection loads finish and posts the first exposure pass. Later exposure passes run one second
 * after a list comes to rest; each reads the visible rows of the three lists, drops any entry
 * already reported since the last 30-second clear, and sends the rest.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.HomeSceneryLiveEntity;
import com.pribenex.mvp.model.entity.HomeZhutiEntity;
import com.pribenex.mvp.model.entity.LiveCollectionAllEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveEntityForCollectionWrap;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.HomeGatherAdapter;
import com.pribenex.mvp.view.main.adapter.HomeZhutiAdapter;
import com.pribenex.mvp.view.main.component.BannerViewLoader;
import com.pribenex.mvp.view.scenery.HomeJingxuanLiveAdapter;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.ComputeVerGridLM;
import com.pribenex.widget.PointRecycleViewForVp;
import com.pribenex.widget.ScaleLayout;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter is injected through setupDaggerComponent, and every network method below dereferences
 * it, so those methods may only run after injection; getListData checks for null before starting
 * any of them.
 */
public class FragmentHomeFirstScenery extends BaseFragment<CommonPresenter> implements CommonContract.View {
    //region 变量
    RxDataListView mDataListView;
    /**
     * Back-to-top button: the grid's scroll listener shows it once the vertical offset passes 500
     * px, and onClickView hides it again after jumping to the top.
     */
    ImageView upIv;
    //region 头部
    private List<AppConfig.Bean> bannerDataList = new ArrayList<>();
    /**
     * Container that getBannerListData empties and refills with a new Banner and dot indicator
     * whenever the received banner list differs from bannerDataList.
     */
    private ScaleLayout scale_layout_banner;
    private RecyclerView rv_zhuti;
    private View container_jingxuan_live;

    /**
     * getJingxunLiveListData clears and refills this same instance before calling
     * notifyDataSetChanged, and the strip's click handler indexes it by the clicked position, so
     * positions must match this list.
     */
    private List<HomeSceneryLiveEntity> homeSceneryLiveDataList = new ArrayList<>();
    private HomeJingxuanLiveAdapter homeJingxuanLiveAdapter;
    private RecyclerView rv_jingxuan_live;
    private RecyclerView rv_gather;

    /**
     * Adapter of the recommend grid; the event-bus handler, the load-more callback and
     * moreRecommendExposure all read its item list.
     */
    private LiveListAdapter mAdapter;
    //endregion

    private List<Integer> md_bannerId = new ArrayList<>();
    /**
     * Counts header-module responses, success or error, seen by judgeMaidian. It is never reset in
     * this class, so the page-load event is sent at most once per fragment instance.
     */
    private int md_num;
    /**
     * Banner, zhuti icons, jingxuan live and the collection list each call judgeMaidian from their
     * onNext or onError, which makes four responses.
     */
    private final int md_total_num = 4;
    /**
     * Set in initData; judgeMaidian sends the time elapsed since this stamp as the load duration.
     */
    private long md_startTs;
    /**
     * Starts true, and any header module's onError sets it to false; nothing sets it back to true.
     */
    private boolean md_isAllOk = true;
    /**
     * Holds the failure reason from the most recent header error; a later error overwrites an
     * earlier one.
     */
    private String md_error = "";

    /**
     * Runs the delayed exposure and clear tasks; onDestroyView removes every pending callback from
     * it.
     */
    private final Handler handler = new Handler();

    /**
     * Holds the latest exposure task posted to handler. Each post replaces this reference, so a
     * drag can cancel only the most recent pending pass.
     */
    private ExposureRunnable exposureRunnable = null;
    // 上次上报 清除任务
    private ClearLastRunnable clearLastRunnable = null;

    /**
     * Delay in milliseconds between a list coming to rest, or the modules finishing, and the
     * exposure pass. A drag that starts within that second cancels the pass.
     */
    private static final int SCROLL_IDLE_DURATION = 1000;

    /**
     * 30 000 ms: how long reported keys stay in lastReportSet before ClearLastRunnable empties it.
     */
    private static final int CLEAR_DURATION = 1000 * 30;

    /**
     * Incremented once when the grid refresh finishes, and once each when the jingxuan and
     * collection requests finish; doFinally counts success, error and disposal alike.
     * moduleComplete starts the first exposure pass only when it reads exactly 3. The counter is
     * never reset, so later refreshes push it past 3 and no longer trigger that pass.
     */
    private final AtomicInteger moduleCount = new AtomicInteger(0);

    /**
     * First and last visible positions of the jingxuan strip, recorded by the latest
     * featuredLiveExposure run that found the strip on screen; the strip's scroll listener
     * compares new positions against this pair.
     */
    private final int[] featured = {0, 0};

    public static FragmentHomeFirstScenery newInstance() {
        return new FragmentHomeFirstScenery();
    }

    //endregion

    //region 系统function
    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Builds the common component with this fragment as its view and injects mPresenter into
        // it.
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    /**
     * Runs on the main thread because it changes adapter items and calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object eventData) {
        // Events of any other type are ignored.
        if (eventData instanceof BaseResponse) {
            int what = ((BaseResponse) eventData).getErrcode();
            final Object data = ((BaseResponse) eventData).getData();
            // Error code 23 carries a follow-state change. The cast below requires the event's
            // data to be an EasyEventBusUtils.NotifyAttentionBtnBean; any other data type throws a
            // ClassCastException.
            if (what == 23 && mDataListView != null && mAdapter != null) {
                EasyEventBusUtils.NotifyAttentionBtnBean bean = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                List<LiveEntity> itemList = mAdapter.getItemList();
                // Every item whose user id matches gets the new follow flag, so a user with
                // several rooms in the grid is updated in each of them. Objects.equals lets a null
                // id match only another null id.
                for (LiveEntity liveEntity : itemList) {
                    if (Objects.equals(bean.getUserId(), liveEntity.getUser_id())) {
                        liveEntity.setIs_follow(bean.isAttention());
                    }
                }
                // Refreshes the whole grid because matching rows can be scattered and their
                // positions are not tracked.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_first_scenery;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Starts the page-load timer that judgeMaidian measures against.
        md_startTs = DateUtil.getCurrentStampLong();

        // Header views are inflated and looked up here first, because initOtherListRv sets a
        // layout manager on rv_jingxuan_live, which is taken from that header.
        initDataListAndHeader();
        initOtherListRv();

        // This first refresh calls getListData with refresh true, which also starts the four
        // header requests.
        mDataListView.onRefresh();
    }

    public void onClickView(View view) {
        // Only the back-to-top button is handled; any other view passed here does nothing.
        if (view.getId() == R.id.up_iv) {
            if (mDataListView != null) {
                mDataListView.recyclerView().scrollToPosition(0);
                // The button is hidden directly here rather than through the scroll listener.
                upIv.setVisibility(View.GONE);
                ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
            }
        }
    }

    @Override
    protected void resume() {
        super.resume();
    }

    @Override
    protected void pause() {
        super.pause();
    }

    @Override
    public void onDestroyView() {
        // Removes pending exposure and clear tasks so none of them run against views being
        // destroyed. The fields are nulled so the next pass creates and schedules fresh tasks;
        // lastReportSet keeps its contents.
        handler.removeCallbacksAndMessages(null);
        exposureRunnable = null;
        clearLastRunnable = null;
        super.onDestroyView();
    }
    //endregion

    //region 初始化数据、视图
    private void initDataListAndHeader() {
        mDataListView.setFootViewPaddingBottom();
        // Two columns. moreRecommendExposure reads positions only while the layout manager is a
        // GridLayoutManager.
        mDataListView.setLayoutManager(new ComputeVerGridLM(mContext, 2));

        mDataListView.getmRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (upIv != null) {
                    int scrollY = recyclerView.computeVerticalScrollOffset();    //当前RecyclerView的Y轴偏移
                    // The threshold of 500 is in pixels of total vertical offset, header included.
                    upIv.setVisibility(scrollY > 500 ? View.VISIBLE : View.GONE);
                    MSLog.i("getmRecyclerView,onScrolled" + scrollY);
                }

                // Exposure waits until the grid has rested for a full second, and a new drag in
                // that time cancels it; the settling state neither posts nor cancels.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposureRunnable = new ExposureRunnable();
                    handler.postDelayed(exposureRunnable, SCROLL_IDLE_DURATION);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (exposureRunnable != null) {
                        handler.removeCallbacks(exposureRunnable);
                    }
                }
            }
        });

        // The adapter is given a load-more callback and an item-click callback; both close over
        // this fragment's list view and analytics helpers.
        mAdapter = CommonAdapterUtil.getLiveListAdapter(mContext, 203
                , mPresenter, null, new ArrayList<>(), (adapter, startIndex) -> {
                    MSLog.d("CommonAdapterUtil.getLiveAdapter");
                    // This block runs as the completion callback of mDataListView.onLoadMore. It
                    // refreshes the adapter, posts DetailLoadMoreNotifyFull with startIndex, and
                    // also posts DetailNoMoreLive if the list view reports no more pages. Any
                    // exception is logged and swallowed.
                    mDataListView.onLoadMore(() -> {
                        try {
                            MSLog.d("mDataListView.onLoadMore");
                            adapter.notifyDataSetChanged();
                            EasyEventBusUtils.DetailLoadMoreNotifyFull(startIndex);
                            if (mDataListView.isNoMore()) {
                                EasyEventBusUtils.DetailNoMoreLive();
                            }
                        } catch (Exception e) {
                            MSLog.d("mDataListView.onLoadMore error: " + e);
                        }
                    });
                }
                , null, (position, liveEntity) -> {
                    // A click reports 99 and the clicked room's 1-based position, together with
                    // its room id and name.
                    ShenCeMaiDianUtils.HomePageClick("更多推荐", "更多推荐", 99, String.valueOf(liveEntity.getRoom_id()), liveEntity.getRoom_name(), "直播", position + 1);
                }
        );
        mDataListView.setAdapter(mAdapter);

        // The list view calls getListData for refreshes and later pages alike; the refresh flag
        // decides whether the header is reloaded too.
        mDataListView.setData((refresh, currentPage) -> getListData(refresh, currentPage));
        mDataListView.setOnRefreshFinallyCallback(new DataListView.OnRefreshFinallyCallback() {
            @Override
            public void onRefreshFinally() {
                // The end of each grid refresh counts as one of the three modules that
                // moduleComplete waits for.
                moduleCount.incrementAndGet();
                moduleComplete();
            }
        });

        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView emptyPic, TextView emptyTv, TextView emptyTv0, TextView emptyBtText, View emptyVLine) {
                // The empty state shows a fixed image and text with the second text line hidden;
                // emptyBtText and emptyVLine are left untouched.
                emptyPic.setImageResource(R.mipmap.list_empty_1);
                emptyTv.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
                emptyTv0.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                // Tapping the empty view starts a new refresh, which reloads the header as well.
                mDataListView.onRefresh();
            }
        });

        // Inflated with a null parent, which drops the XML root's layout params; the next line
        // supplies full width and wrap-content height before the view is added as the grid header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_first_scenery_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scale_layout_banner = headerView.findViewById(R.id.scale_layout_banner);
        rv_zhuti = headerView.findViewById(R.id.rv_zhuti);
        container_jingxuan_live = headerView.findViewById(R.id.container_jingxuan_live);
        rv_jingxuan_live = headerView.findViewById(R.id.rv_jingxuan_live);
        rv_gather = headerView.findViewById(R.id.rv_gather);
        // Every header view found above lives inside this one header row of the grid.
        mDataListView.addHeader(headerView);

    }

    private void initOtherListRv() {
        // Horizontal strip; featuredLiveExposure and the scroll listener below both rely on a
        // LinearLayoutManager here.
        rv_jingxuan_live.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        homeJingxuanLiveAdapter = new HomeJingxuanLiveAdapter(mContext, homeSceneryLiveDataList, pos -> {
            HomeSceneryLiveEntity item = homeSceneryLiveDataList.get(pos);
            // The referrer field is set before the detail page is started; the click is then sent
            // to both analytics helpers with the 1-based position.
            ShuJuMaiDianUtils.videoLoadReferrer = "首页";
            FragmentLiveDetail.start(MainActivity.getBaseFragment(), item.live_room_id);
            ShuJuMaiDianUtils.onEventContentClick("精选直播", "首页", item.live_room_id, item.live_room_name, "直播");

            ShenCeMaiDianUtils.HomePageClick("精选直播", "精选直播", -1, String.valueOf(item.live_room_id), item.live_room_name, "直播", pos + 1);
        });
        rv_jingxuan_live.setAdapter(homeJingxuanLiveAdapter);

        rv_jingxuan_live.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    // These positions are logged on every state change and drive the re-exposure
                    // decision below.
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                    MSLog.e("rv_jingxuan_live firstPosition : " + firstPosition);
                    MSLog.e("rv_jingxuan_live lastPosition : " + lastPosition);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 可见item超出上次曝光范围时重新曝光
                        boolean isSlide = firstPosition < featured[0] || lastPosition > featured[1];
                        if (isSlide) {
                            exposureRunnable = new ExposureRunnable();
                            handler.postDelayed(exposureRunnable, SCROLL_IDLE_DURATION);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (exposureRunnable != null) {
                            // Cancels the most recent pending pass, which either list may have
                            // posted.
                            handler.removeCallbacks(exposureRunnable);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns one page of recommended rooms for the grid. On a refresh it also starts the four
     * header requests, whose results arrive separately and are not part of the returned stream.
     * Without a presenter it returns an empty list and starts nothing.
     */
    private Observable<List<LiveEntity>> getListData(final boolean refresh, int currentPage) {
        if (mPresenter == null) {
            return Observable.just(new ArrayList<>());
        } else {
            if (refresh) {
                getBannerListData();
                getZhutiIconListData();
                getJingxunLiveListData();
                getGatherAndSceneryListData();
            }

            return mPresenter.recommend_user_recommend_live()
                    .map(liveRecommendEntity -> {
                        // Caches the page number from the response under "recommendPageLive",
                        // overwriting the previous value.
                        Cache.writeInt("recommendPageLive", liveRecommendEntity.page);

                        // Mixed content entries are converted into LiveEntity rows.
                        List<LiveEntity> newDataList = CommonViewUtil.MixtureEntityListTransLiveEntityList(liveRecommendEntity.content);

                        // Load-more pages are returned as they are, even when empty; only an empty
                        // refresh page is replaced.
                        if (!refresh || !StrNumUtil.isEmptyList(newDataList)) {
                            // 更新
                            return newDataList;
                        } else {
                            // An empty refresh yields a one-item list whose only entry is flagged
                            // isPlaceHolder, instead of an empty list.
                            List<LiveEntity> list = new ArrayList<>();
                            LiveEntity item = new LiveEntity();
                            item.isPlaceHolder = true;
                            list.add(item);
                            return list;
                        }
                    });
        }
    }

    private void getBannerListData() {
        // Requests the banner list with the value 34 and rebuilds the banner only when the
        // received items differ from those shown.
        mPresenter.activity_filter_list_get(34)
                .subscribe(new HandleSubscriber<List<AppConfig.Bean>>() {
                    @Override
                    public void onNext(List<AppConfig.Bean> newList) {
                        // A response that arrives after the header view is gone ends here and is
                        // not counted by judgeMaidian.
                        if (scale_layout_banner == null) {
                            return;
                        }

                        // Counted as soon as a response arrives, before the comparison, so an
                        // unchanged banner still counts toward the four.
                        judgeMaidian();

                        // An empty response hides the banner but leaves bannerDataList and the
                        // existing Banner view in place. A later non-empty response makes the
                        // banner visible again even if the comparison below then skips the
                        // rebuild.
                        if (StrNumUtil.isEmptyList(newList)) {
                            scale_layout_banner.setVisibility(View.GONE);
                        } else {
                            scale_layout_banner.setVisibility(View.VISIBLE);
                            {//合并
                                {//region 不刷新
                                    boolean no_need_refresh = false;
                                    // The rebuild is skipped only when the old list is non-empty,
                                    // both lists have the same size, and each pair at the same
                                    // index has equal id, skip_type and skip_url; other fields
                                    // such as title are not compared. Example: old [id 5, id 7]
                                    // and new [id 5, id 7] with the same targets return early and
                                    // keep the running banner, while new [id 7, id 5] differs at
                                    // index 0 and rebuilds.
                                    boolean condition_until_null = !StrNumUtil.isEmptyList(bannerDataList);
                                    boolean condition_until_size_genera = bannerDataList.size() == newList.size();
                                    if (condition_until_null && condition_until_size_genera) {
                                        boolean condition_until_content_same = true;
                                        for (int i = 0; i < newList.size(); i++) {
                                            AppConfig.Bean oldBean = bannerDataList.get(i);
                                            AppConfig.Bean newBean = newList.get(i);
                                            boolean condition_until_id_same = oldBean.id == newBean.id;
                                            boolean condition_until_skip_type_same = oldBean.skip_type == newBean.skip_type;
                                            boolean condition_until_skip_url_same = Objects.equals(oldBean.skip_url, newBean.skip_url);
                                            if (!condition_until_id_same || !condition_until_skip_type_same || !condition_until_skip_url_same) {
                                                condition_until_content_same = false;
                                                break;
                                            }
                                        }
                                        if (condition_until_content_same) {
                                            no_need_refresh = true;
                                        }
                                    } else {
                                        MSLog.d("home_get_banner_size_no_same:old-" + bannerDataList.size() + ",new-" + newList.size());
                                    }
                                    MSLog.d("home_get_banner_is_same?-" + no_need_refresh);
                                    if (no_need_refresh) {
                                        return;
                                    }
                                }//endregion

                                // Replaced in place because the click and page listeners below
                                // read bannerDataList by position.
                                bannerDataList.clear();
                                bannerDataList.addAll(newList);
                                scale_layout_banner.removeAllViews();

                                // Dot indicator aligned to the bottom centre, with an 11 dp bottom
                                // margin.
                                PointRecycleViewForVp rv_vp_point = new PointRecycleViewForVp(mContext);
                                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                l.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                l.bottomMargin = StrNumUtil.dp2px(mContext, 11);
                                // The rules are copied into a new RelativeLayout.LayoutParams
                                // before being applied.
                                rv_vp_point.setLayoutParams(new RelativeLayout.LayoutParams(l));

                                Banner banner = new Banner(mContext);
                                // Pages change every 3000 ms and the offscreen page limit is 5;
                                // further styling comes from CommonViewUtil.bannerDealTrans2.
                                banner.setDelayTime(3000);
                                banner.setImageLoader(new BannerViewLoader());
                                banner.setOffscreenPageLimit(5);

                                CommonViewUtil.bannerDealTrans2(banner, mContext);
                                // Resolves the clicked item from bannerDataList by position and
                                // opens its target with Utils.jumpToUrl. skip_type 110 first sets
                                // FragmentLiveSpecialDetail.frontPage. Types 30, 60, 70 and 80
                                // each add a content-click event with their own category label,
                                // and other types add none. Any exception, including a position
                                // outside the list, is logged and swallowed.
                                banner.setOnBannerListener((position, o) -> {
                                    try {
                                        AppConfig.Bean itemBean = bannerDataList.get(position);
                                        if (itemBean.skip_type == 110) {
                                            FragmentLiveSpecialDetail.frontPage = "首页banner";
                                        }
                                        Utils.jumpToUrl(mContext, itemBean.skip_url, itemBean.skip_type, itemBean.article_info, itemBean);
                                        CMobclickAgentUtils.onEvent(mContext, "New_shouye_banner", "BiaoTi", itemBean.title, "BannerID", String.valueOf(itemBean.id));
                                        ShuJuMaiDianUtils.homeBannerClick(String.valueOf(itemBean.id), itemBean.title);
                                        if (itemBean.skip_type == 30) {
                                            ShuJuMaiDianUtils.onEventContentClick("banner" + itemBean.title, "首页", String.valueOf(itemBean.id), itemBean.title, "文章");
                                        } else if (itemBean.skip_type == 60) {
                                            ShuJuMaiDianUtils.onEventContentClick("banner" + itemBean.title, "首页", String.valueOf(itemBean.id), itemBean.title, "直播");
                                        } else if (itemBean.skip_type == 70) {
                                            ShuJuMaiDianUtils.onEventContentClick("banner" + itemBean.title, "首页", String.valueOf(itemBean.id), itemBean.title, "MAP");
                                        } else if (itemBean.skip_type == 80) {
                                            ShuJuMaiDianUtils.onEventContentClick("banner" + itemBean.title, "首页", String.valueOf(itemBean.id), itemBean.title, "视频");
                                        }

                                        ShenCeMaiDianUtils.HomePageClick("banner", "banner", -1, String.valueOf(itemBean.id), itemBean.title, "banner", position + 1);
                                    } catch (Exception e) {
                                        MSLog.e("", e);
                                    }
                                });
                                banner.setOnPageChangeListener(new JustOnPageSelectedListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        // The indicator total uses the size of the response
                                        // captured by this listener, which matches bannerDataList
                                        // until the next rebuild replaces both.
                                        rv_vp_point.setIndex(newList.size(), position);

                                        AppConfig.Bean itemBean = bannerDataList.get(position);
                                        int id = itemBean.id;
                                        // md_bannerId keeps every banner id already reported as
                                        // shown and is never cleared, so each id is reported at
                                        // most once per fragment instance, even across refreshes.
                                        if (!md_bannerId.contains(id)) {
                                            md_bannerId.add(id);
                                            ShuJuMaiDianUtils.homeBannerShow(String.valueOf(id), itemBean.title);
                                        }
                                    }
                                });
                                banner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // The banner is added before the indicator, so the dots are drawn
                                // on top of it.
                                scale_layout_banner.addView(banner);

                                banner.setImages(bannerDataList);
                                // Auto-play runs only when there is more than one item; the
                                // indicator starts at index 0 of the new size.
                                banner.isAutoPlay(newList.size() > 1);
                                banner.start();

                                scale_layout_banner.addView(rv_vp_point);
                                rv_vp_point.setIndex(newList.size(), 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Any header failure marks the page load as not fully successful and still
                        // counts toward the four responses.
                        md_isAllOk = false;
                        md_error = ShuJuMaiDianUtils.getFailReason(t.getMessage());
                        judgeMaidian();
                    }
                });
    }


    private void getZhutiIconListData() {
        // Loads the zhuti icon grid.
        mPresenter.theme_list_get()
                .subscribe(new HandleSubscriber<HomeZhutiEntity>() {
                    @Override
                    public void onNext(HomeZhutiEntity t) {
                        // A response that arrives after the view is gone is dropped without being
                        // counted.
                        if (mContext == null || rv_zhuti == null) return;
                        judgeMaidian();

                        // Five columns by default and four when layout_type is 10. Example:
                        // layout_type 10 with 8 docs gives two rows of four.
                        int spanCount = 5;
                        if (t.layout_type == 10) {
                            spanCount = 4;
                        }
                        List<HomeZhutiEntity.Bean> docs = t.docs;
                        if (StrNumUtil.notEmptyList(docs)) {
                            rv_zhuti.setVisibility(View.VISIBLE);
                            rv_zhuti.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                            // The click handler reads docs by position, the same list this adapter
                            // is built with; each response gets a new adapter and list.
                            rv_zhuti.setAdapter(new HomeZhutiAdapter(mContext, docs, pos -> {
                                HomeZhutiEntity.Bean bean = docs.get(pos);
                                FragmentHomeZhutiDetail.start(bean);

                                ShenCeMaiDianUtils.HomePageClick("icon", "icon", -1, String.valueOf(bean.theme_id), bean.theme_name, "button", pos + 1);
                            }));
                        } else {
                            rv_zhuti.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        md_isAllOk = false;
                        md_error = ShuJuMaiDianUtils.getFailReason(t.getMessage());
                        judgeMaidian();
                    }
                });
    }

    private void getGatherAndSceneryListData() {
        // Fetches the hot scenery list and the live collections together and merges them into one
        // list for rv_gather. Observable.zip waits for both requests; if either fails, onError
        // runs and no list is built.
        Observable.zip(mPresenter.hot_landscape(Utils.getLon(), Utils.getLat(), Utils.getLon(), Utils.getLat(), 1, 20)
                , mPresenter.live_collection_room_get(), (topSceneryBeans, collectionAllEntityList) -> {
                    List<LiveEntityForCollectionWrap> listAll = new ArrayList<>();

                    // Collections with no rooms or only one room are removed from the received
                    // list itself through the iterator.
                    if (StrNumUtil.notEmptyList(collectionAllEntityList)) {
                        // 过滤出有效集合
                        Iterator<LiveCollectionAllEntity> iterator = collectionAllEntityList.iterator();
                        while (iterator.hasNext()) {
                            LiveCollectionAllEntity item = iterator.next();
                            if (StrNumUtil.isEmptyList(item.collection_room) || item.collection_room.size() < 2) {
                                iterator.remove();
                            }
                        }

                        // If collections were returned but none survive filtering, the result is
                        // empty and the scenery block is left out too. The scenery block appears
                        // alone only when no collections were returned at all.
                        if (collectionAllEntityList.size() == 0) {//没有有效集合
                            return listAll;
                        } else if (collectionAllEntityList.size() == 1) {//只有一个:第一个集合、更多风景
                            listAll.add(LiveEntityForCollectionWrap.trans(collectionAllEntityList.get(0)));
                            if (StrNumUtil.notEmptyList(topSceneryBeans)) {
                                listAll.add(new LiveEntityForCollectionWrap(topSceneryBeans));
                            }
                            return listAll;
                        } else if (collectionAllEntityList.size() > 0) {//两个以上:第一、二个集合、更多风景、其余集合
                            // Example: valid collections C1, C2 and C3 with a non-empty scenery
                            // list give [C1, C2, scenery, C3]; a single valid collection gives
                            // [C1, scenery]. The scenery block is skipped whenever its list is
                            // empty.
                            listAll.add(LiveEntityForCollectionWrap.trans(collectionAllEntityList.get(0)));
                            listAll.add(LiveEntityForCollectionWrap.trans(collectionAllEntityList.get(1)));
                            if (StrNumUtil.notEmptyList(topSceneryBeans)) {
                                listAll.add(new LiveEntityForCollectionWrap(topSceneryBeans));
                            }

                            if (collectionAllEntityList.size() > 2) {
                                for (int i = 2; i < collectionAllEntityList.size(); i++) {
                                    listAll.add(LiveEntityForCollectionWrap.trans(collectionAllEntityList.get(i)));
                                }
                            }
                        }
                    } else {
                        {//没有集合:更多风景
                            if (StrNumUtil.notEmptyList(topSceneryBeans)) {
                                listAll.add(new LiveEntityForCollectionWrap(topSceneryBeans));
                            }
                        }
                    }

                    return listAll;
                }
        )
                .compose(RxUtils.bindToLifecycle(FragmentHomeFirstScenery.this))
                .doFinally(() -> {
                    moduleCount.incrementAndGet();
                    moduleComplete();
                })
                .subscribe(new HandleSubscriber<List<LiveEntityForCollectionWrap>>() {
                    @Override
                    public void onNext(List<LiveEntityForCollectionWrap> listAll) {
                        if (mContext == null || rv_gather == null) return;
                        judgeMaidian();

                        // A new layout manager and adapter are set on every response;
                        // otherLiveOrScenicSpotExposure reads this adapter's data and this
                        // LinearLayoutManager's positions.
                        rv_gather.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_gather.setAdapter(new HomeGatherAdapter(mContext, listAll, getChildFragmentManager()));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        md_isAllOk = false;
                        md_error = ShuJuMaiDianUtils.getFailReason(t.getMessage());
                        judgeMaidian();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    private void getJingxunLiveListData() {
        // Loads the jingxuan live strip.
        mPresenter.home_scenery_live_list_get()
                .doFinally(() -> {
                    // Counted in moduleCount whatever the outcome; judgeMaidian counts it
                    // separately in onNext or onError.
                    moduleCount.incrementAndGet();
                    moduleComplete();
                })
                .subscribe(new HandleSubscriber<List<HomeSceneryLiveEntity>>() {
                    @Override
                    public void onNext(List<HomeSceneryLiveEntity> t) {
                        if (mContext == null || container_jingxuan_live == null) return;
                        judgeMaidian();

                        List<HomeSceneryLiveEntity> newList = t;
                        // An empty list hides the strip and keeps the old items in
                        // homeSceneryLiveDataList.
                        if (StrNumUtil.isEmptyList(newList)) {
                            container_jingxuan_live.setVisibility(View.GONE);
                        } else {
                            container_jingxuan_live.setVisibility(View.VISIBLE);
                            homeSceneryLiveDataList.clear();
                            homeSceneryLiveDataList.addAll(newList);
                            homeJingxuanLiveAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        md_isAllOk = false;
                        md_error = ShuJuMaiDianUtils.getFailReason(t.getMessage());
                        judgeMaidian();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
    //endregion

    //region 埋点
    private void judgeMaidian() {
        // The event is sent only when the count is exactly 4, with the success flag, the last
        // error reason and the time since md_startTs. Example: banner success, icons error,
        // jingxuan success and collections success send one event with the flag false after the
        // fourth response.
        md_num++;
        if (md_num == md_total_num) {
            ShuJuMaiDianUtils.homePageLoad(md_isAllOk, md_error, DateUtil.getCurrentDistance(md_startTs));
        }
    }
    //endregion

    class ExposureRunnable implements Runnable {

        /**
         * This reports what is now visible in the featured live strip, the collection list and the
         * recommend grid, minus anything already in lastReportSet.
         */
        @Override
        public void run() {
            // Each collector returns an empty list when its part is off screen or has no data, so
            // a pass may report only some modules.
            List<CommonBody.HomeExposure> featuredExposure = featuredLiveExposure();

            //other live or scenic Spot recommendation
            List<CommonBody.HomeExposure> otherLiveOrScenicSpotExposure = otherLiveOrScenicSpotExposure();

            List<CommonBody.HomeExposure> moreRecommendExposure = moreRecommendExposure();

            // 获取当前可见的item
            List<CommonBody.HomeExposure> currentExposureList = new ArrayList<>();
            // Entries are merged in the order strip, collections, grid, and sent in that order.
            currentExposureList.addAll(featuredExposure);
            currentExposureList.addAll(otherLiveOrScenicSpotExposure);
            currentExposureList.addAll(moreRecommendExposure);

            List<CommonBody.HomeExposure> newReportList;
            // Both branches keep only entries whose toString is not in lastReportSet and add the
            // kept keys to that set, so equality is by string. On API 24 and up the set is updated
            // only after filtering, so two identical entries within one pass are both kept; the
            // loop below keeps only the first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Stream<CommonBody.HomeExposure> stream = currentExposureList.parallelStream();
                newReportList = stream.filter(item -> !lastReportSet.contains(item.toString())).collect(Collectors.toList());
                lastReportSet.addAll(new HashSet<>(newReportList.parallelStream().map(CommonBody.HomeExposure::toString).collect(Collectors.toList())));
            } else {
                newReportList = new ArrayList<>();
                for (CommonBody.HomeExposure item : currentExposureList) {
                    if (!lastReportSet.contains(item.toString())) {
                        newReportList.add(item);
                        lastReportSet.add(item.toString());
                    }
                }
            }

            // 30s后清理已上报记录
            if (clearLastRunnable == null) {
                clearLastRunnable = new ClearLastRunnable();
                handler.postDelayed(clearLastRunnable, CLEAR_DURATION);
            }

            // Called even when nothing new is visible, in which case the list is empty.
            ShenCeMaiDianUtils.onEventHomeExposure(newReportList);
        }
    }

    // 精选机位
    private List<CommonBody.HomeExposure> featuredLiveExposure() {
        // Builds one entry per visible room of the jingxuan strip and records the visible range in
        // featured for the strip's scroll listener.
        List<CommonBody.HomeExposure> exposureList = new ArrayList<>();

        boolean recyclerViewVisible = Utils.checkIsVisibleOnScreen(requireContext(), container_jingxuan_live);
        MSLog.e("container_jingxuan_live visible : " + recyclerViewVisible);
        MSLog.e("container_jingxuan_live visible : " + container_jingxuan_live.isShown());
        // Both the on-screen check and isShown must pass; if either fails the strip is skipped and
        // featured keeps its old range.
        if (!recyclerViewVisible || !container_jingxuan_live.isShown()) {
            return exposureList;
        }

        if (homeJingxuanLiveAdapter == null) return exposureList;

        List<HomeSceneryLiveEntity> data = homeJingxuanLiveAdapter.getData();
        if (data == null || data.isEmpty()) return exposureList;

        RecyclerView.LayoutManager layoutManager = rv_jingxuan_live.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Stored before the sublist is taken, so later scroll positions are compared against
            // this range even if building entries fails.
            featured[0] = firstPosition;
            featured[1] = lastPosition;

            MSLog.e("rv_jingxuan_live firstPosition : " + firstPosition + "lastPosition : " + lastPosition);

            List<HomeSceneryLiveEntity> visibleList;

            try {
                // The visible range is inclusive, hence lastPosition + 1; if that throws, the
                // shorter range without the last item is used.
                visibleList = data.subList(firstPosition, lastPosition + 1);
            } catch (Exception e) {
                visibleList = data.subList(firstPosition, lastPosition);
            }

            // media_number is 1-based across the whole strip: counting starts at firstPosition and
            // is incremented before use. Example: visible positions 2 to 4 give numbers 3, 4 and
            // 5.
            int[] sum = {firstPosition};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Stream<HomeSceneryLiveEntity> stream = visibleList.stream();

                exposureList.addAll(
                        stream.map(entity -> {
                            sum[0]++;

                            CommonBody.HomeExposure homeExposure = new CommonBody.HomeExposure();

                            homeExposure.module_id = "精选直播";
                            homeExposure.module_name = "精选直播";
                            // Module fields are fixed for the strip, and the three region fields
                            // are set to empty strings.
                            homeExposure.module_location = "-1";
                            homeExposure.media_category = "直播";
                            homeExposure.media_category = "直播";
                            homeExposure.media_type = "普通直播间";
                            homeExposure.media_id = entity.live_room_id;
                            homeExposure.media_name = entity.live_room_name;
                            homeExposure.first_region = "";
                            homeExposure.secondary_region = "";
                            homeExposure.tertiary_region = "";
                            homeExposure.media_number = String.valueOf(sum[0]);

                            return homeExposure;
                        }).collect(Collectors.toList()));
            } else {
                // Builds the same entries with a plain loop below API 24, where java.util.stream
                // is unavailable.
                for (HomeSceneryLiveEntity entity : visibleList) {
                    sum[0]++;

                    CommonBody.HomeExposure homeExposure = new CommonBody.HomeExposure();

                    homeExposure.module_id = "精选直播";
                    homeExposure.module_name = "精选直播";
                    homeExposure.module_location = "-1";
                    homeExposure.media_category = "直播";
                    homeExposure.media_category = "直播";
                    homeExposure.media_type = "普通直播间";
                    homeExposure.media_id = entity.live_room_id;
                    homeExposure.media_name = entity.live_room_name;
                    homeExposure.first_region = "";
                    homeExposure.secondary_region = "";
                    homeExposure.tertiary_region = "";
                    homeExposure.media_number = String.valueOf(sum[0]);

                    exposureList.add(homeExposure);
                }
            }
        }

        return exposureList;
    }

    // 玩法其他区域
    private List<CommonBody.HomeExposure> otherLiveOrScenicSpotExposure() {
        // Walks the visible rows of rv_gather and, for each collection row, reads the visible
        // cells of its inner grid.
        List<CommonBody.HomeExposure> exposureList = new ArrayList<>();

        boolean recyclerViewVisible = Utils.checkIsVisibleOnScreen(requireContext(), rv_gather);
        MSLog.e("rv_gather visible : " + recyclerViewVisible);
        MSLog.e("rv_gather visible : " + rv_gather.isShown());

        // Uses the same two visibility checks as the strip.
        if (!recyclerViewVisible || !rv_gather.isShown()) return exposureList;

        RecyclerView.Adapter adapter = rv_gather.getAdapter();
        if (adapter == null) return exposureList;

        // The cast relies on rv_gather holding the HomeGatherAdapter set by
        // getGatherAndSceneryListData.
        HomeGatherAdapter homeGatherAdapter = (HomeGatherAdapter) adapter;
        List<LiveEntityForCollectionWrap> data = homeGatherAdapter.getData();
        if (data == null || data.isEmpty()) return exposureList;

        RecyclerView.LayoutManager layoutManager = rv_gather.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            // sum counts collection rows among the visible rows only, so module_location gives the
            // order on screen, not the row index. Example: visible rows 3 to 5, where row 4 is
            // scenery, give rows 3 and 5 locations 1 and 2.
            int[] sum = {0};

            for (int position = firstPosition; position <= lastPosition; position++) {
                int type = homeGatherAdapter.getItemViewType(position);
                MSLog.e("rv_gather type : " + type);
                boolean scenery = homeGatherAdapter.isScenery(type);
                // Scenery rows are skipped and produce no entries.
                if (!scenery) {
                    sum[0]++;
                    LiveEntityForCollectionWrap itemData = data.get(position);
                    // A missing item or an unbound view ends the whole walk and returns the
                    // entries gathered from earlier rows.
                    if (itemData == null) return exposureList;

                    MSLog.e("itemData title : " + itemData.title);

                    View view = linearLayoutManager.findViewByPosition(position);
                    if (view == null) return exposureList;

                    // Non-scenery rows must be bound with LiveGatherViewHolder; any other holder
                    // makes this cast throw.
                    HomeGatherAdapter.LiveGatherViewHolder holder = (HomeGatherAdapter.LiveGatherViewHolder) rv_gather.getChildViewHolder(view);
                    RecyclerView rvGatherItem = holder.getRv_gather_item();
                    RecyclerView.LayoutManager itemLayoutManager = rvGatherItem.getLayoutManager();

                    if (itemLayoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) itemLayoutManager;
                        int itemFirstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        int itemLastPosition = gridLayoutManager.findLastVisibleItemPosition();

                        MSLog.e("itemRecyclerView itemFirstPosition : " + itemFirstPosition + "itemLastPosition : " + itemLastPosition);

                        List<LiveEntity> visibleLiveList;
                        List<LiveEntity> list = itemData.list;

                        try {
                            // Same inclusive-end rule and shorter fallback as in
                            // featuredLiveExposure, applied to the collection's inner grid.
                            visibleLiveList = list.subList(itemFirstPosition, itemLastPosition + 1);
                        } catch (Exception e) {
                            visibleLiveList = list.subList(itemFirstPosition, itemLastPosition);
                        }

                        // Inner numbering is 1-based within the collection. Example: visible cells
                        // 0 to 3 are numbered 1 to 4.
                        int[] liveSum = {itemFirstPosition};
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Stream<LiveEntity> stream = visibleLiveList.stream();

                            exposureList.addAll(
                                    stream.map(entity -> {
                                        liveSum[0]++;

                                        CommonBody.HomeExposure homeExposure = new CommonBody.HomeExposure();

                                        homeExposure.module_id = String.valueOf(itemData.id);
                                        homeExposure.module_name = itemData.title;
                                        homeExposure.module_location = String.valueOf(sum[0]);
                                        homeExposure.media_category = "直播";
                                        // The media type depends on isBirdsView; the region fields
                                        // come from each room's position, which must be non-null
                                        // here.
                                        homeExposure.media_type = entity.isBirdsView() ? "鸟瞰流直播间" : "普通直播间";
                                        homeExposure.media_id = entity.getRoom_id();
                                        homeExposure.media_name = entity.getRoom_name();
                                        homeExposure.first_region = entity.getPosition().getNation();
                                        homeExposure.secondary_region = entity.getPosition().getProvince();
                                        homeExposure.tertiary_region = entity.getPosition().getCity();
                                        homeExposure.media_number = String.valueOf(liveSum[0]);

                                        return homeExposure;
                                    }).collect(Collectors.toList()));
                        } else {
                            for (LiveEntity entity : visibleLiveList) {
                                liveSum[0]++;

                                CommonBody.HomeExposure homeExposure = new CommonBody.HomeExposure();

                                homeExposure.module_id = String.valueOf(itemData.id);
                                homeExposure.module_name = itemData.title;
                                homeExposure.module_location = String.valueOf(sum[0]);
                                homeExposure.media_category = "直播";
                                homeExposure.media_type = entity.isBirdsView() ? "鸟瞰流直播间" : "普通直播间";
                                homeExposure.media_id = entity.getRoom_id();
                                homeExposure.media_name = entity.getRoom_name();
                                homeExposure.first_region = entity.getPosition().getNation();
                                homeExposure.secondary_region = entity.getPosition().getProvince();
                                homeExposure.tertiary_region = entity.getPosition().getCity();
                                homeExposure.media_number = String.valueOf(liveSum[0]);

                                exposureList.add(homeExposure);
                            }
                        }
                    }
                }
            }
        }

        return exposureList;
    }

    // 更多推荐
    private List<CommonBody.HomeExposure> moreRecommendExposure() {
        // Builds entries for the visible rooms of the recommend grid, translating grid positions
        // into item indices.
        List<CommonBody.HomeExposure> exposureList = new ArrayList<>();

        RxDataListView dataListView = mDataListView;

        if (mAdapter == null || dataListView == null) return exposureList;

        List<LiveEntity> data = mAdapter.getItemList();
        if (data == null || data.isEmpty()) return exposureList;

        try {
            RecyclerView.LayoutManager layoutManager = dataListView.getmRecyclerView().getLayoutManager();

            // Only a GridLayoutManager is handled; any other layout manager gives an empty result.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                MSLog.e("mDataListView firstPosition : " + firstPosition + "lastPosition : " + lastPosition);

                // When lastPosition is 0 or 1, only leading rows are visible and nothing is
                // reported.
                if (lastPosition > 1) {
                    // 列表前两项为头部与加载视图之外的偏移
                    firstPosition -= 2;
                    // Example: visible grid positions 2 to 7 become firstPosition 0 and
                    // endPosition 6, so subList(0, 6) yields items 0 to 5, numbered 1 to 6. While
                    // the header is visible firstPosition turns negative and is clamped to 0.
                    int endPosition = lastPosition - 1;

                    List<LiveEntity> visibleList;
                    try {
                        visibleList = data.subList(Math.max(firstPosition, 0), endPosition);
                    } catch (Exception e) {
                        // If the exclusive end runs past the data, one more item is dropped; if
                        // that also throws, the outer catch returns the empty list.
                        visibleList = data.subList(Math.max(firstPosition, 0), endPosition - 1);
                    }

                    int[] liveSum = {Math.max(firstPosition, 0)};
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Stream<LiveEntity> stream = visibleList.stream();

                        exposureList.addAll(
                                stream.map(entity -> {
                                    liveSum[0]++;

                                    CommonBody.HomeExposure homeExposure = new CommonBody.HomeExposure();

                                    homeExposure.module_id = "更多推荐";
                                    homeExposure.module_name = "更多推荐";
                                    homeExposure.module_location = "99";
                                    homeExposure.media_category = "直播";
                                    homeExposure.media_type = entity.isBirdsView() ? "鸟瞰流直播间" : "普通直播间";
                                    homeExposure.media_id = entity.getRoom_id();
                                    homeExposure.media_name = entity.getRoom_name();
                                    homeExposure.first_region = entity.getPosition().getNation();
                                    homeExposure.secondary_region = entity.getPosition().getProvince();
                                    homeExposure.tertiary_region = entity.getPosition().getCity();
                                    homeExposure.media_number = String.valueOf(liveSum[0]);

                                    return homeExposure;
                                }).collect(Collectors.toList()));
                    } else {
                        for (LiveEntity entity : visibleList) {
                            liveSum[0]++;

                            CommonBody.HomeExposure homeExposure = new CommonBody.HomeExposure();

                            homeExposure.module_id = "更多推荐";
                            homeExposure.module_name = "更多推荐";
                            homeExposure.module_location = "99";
                            homeExposure.media_category = "直播";
                            homeExposure.media_type = entity.isBirdsView() ? "鸟瞰流直播间" : "普通直播间";
                            homeExposure.media_id = entity.getRoom_id();
                            homeExposure.media_name = entity.getRoom_name();
                            homeExposure.first_region = entity.getPosition().getNation();
                            homeExposure.secondary_region = entity.getPosition().getProvince();
                            homeExposure.tertiary_region = entity.getPosition().getCity();
                            homeExposure.media_number = String.valueOf(liveSum[0]);

                            exposureList.add(homeExposure);
                        }
                    }
                }

            }
        } catch (Exception ignored) {
        }

        return exposureList;
    }

    /**
     * Holds the toString keys of entries reported since the last clear. ExposureRunnable adds to
     * it, ClearLastRunnable empties it, and onDestroyView leaves it as is.
     */
    HashSet<String> lastReportSet = new HashSet<>();

    class ClearLastRunnable implements Runnable {
        @Override
        public void run() {
            lastReportSet.clear();
            // Nulling the field lets the next exposure pass schedule a new clear.
            clearLastRunnable = null;
        }
    }

    private void moduleComplete() {
        // The check is for exactly 3, so only the first time all three modules complete posts this
        // pass; moduleCount is never decremented, and later completions leave it above 3.
        if (moduleCount.get() == 3) {
            exposure();
        }
    }

    public void exposure() {
        // Posts an exposure pass one second later. The previous exposureRunnable reference is
        // overwritten, not removed, so a pass already pending still runs.
        exposureRunnable = new ExposureRunnable();
        handler.postDelayed(exposureRunnable, SCROLL_IDLE_DURATION);
    }
}
