/*
 * Shows the home follow tab: a signed-in user gets a paged mixed feed of live and video items with
 * a horizontal row of followed lives as its header, and a signed-out user gets a login prompt with
 * recommended live and video rows. refreshData picks the branch from the login state; the
 * signed-in branch runs through RxDataListView, whose refresh and load-more callbacks both call
 * getListData, which zips three presenter requests and decides what the list shows. EventBus
 * messages patch follow flags in loaded items or redo the branch when login changes. Video players
 * are paused and released along with the fragment's lifecycle.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.HomeFirstFollowLiveEntity;
import com.pribenex.mvp.model.entity.HomeFollowNoLoginEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.play.AutoPlayTool;
import com.pribenex.widget.PulToLeftViewGroupLayout;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注页
 */
public class FragmentHomeFirstFollow extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

    /**
     * The paged feed; initDataListView gives it an adapter, paging callbacks and a header holding
     * the followed-live row.
     */
    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    /**
     * Visible only while signed out; refreshData and the login-change event toggle it together
     * with the choice of data source.
     */
    @BindView(R.id.nsc_no_login)
    View nsc_no_login;

    /**
     * in_hot_live and in_hot_video include the same row layout, so initData finds each one's title
     * and list by the same ids inside each view.
     */
    @BindView(R.id.in_hot_live)
    View in_hot_live;

    @BindView(R.id.in_hot_video)
    View in_hot_video;

    /**
     * rv_live and rv_video are filled only by getNoLoginHttpData; rv_live_has_login,
     * leftViewGroupLayout and moreTv sit in the list header and are filled by dealLiveRv.
     */
    private RecyclerView rv_live;
    private RecyclerView rv_video;
    private RecyclerView rv_live_has_login;
    private TextView moreTv;
    private PulToLeftViewGroupLayout leftViewGroupLayout;

    public static FragmentHomeFirstFollow newInstance() {
        return new FragmentHomeFirstFollow();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_first_follow;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupDaggerComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Runs on the main thread because it changes views; the null checks cover events that arrive
     * after unbind has nulled the bound fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        if (object instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) object;
            int code = baseResponse.getErrcode();
            Object data = baseResponse.getData();
            // Code 23 carries a NotifyAttentionBtnBean; items whose live (data_type 30) or video
            // (data_type 80) has the same user id take its follow flag, and the whole list is then
            // redrawn.
            if (code == 23) {
                if (mDataListView == null) return;
                if (mixtureAdapter == null) return;
                // With no items loaded there is nothing to patch, so a full refresh is requested
                // instead.
                if (mixtureAdapter.getItemCount() == 0) {
                    mDataListView.onRefresh();
                } else {
                    EasyEventBusUtils.NotifyAttentionBtnBean notifyAttentionBtnBean = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                    List<MixtureEntity> itemList = mixtureAdapter.getItemList();
                    for (MixtureEntity entity : itemList) {
                        if (entity.getData_type() == 30) {
                            LiveEntity liveEntity = entity.getLive();
                            if (liveEntity != null && Objects.equals(notifyAttentionBtnBean.getUserId(), liveEntity.getUser_id())) {//是当前同一个user_id
                                liveEntity.setIs_follow(notifyAttentionBtnBean.isAttention());
                            }
                        } else if (entity.getData_type() == 80) {
                            VideoEntity videoEntity = entity.getVideo();
                            if (videoEntity != null && Objects.equals(notifyAttentionBtnBean.getUserId(), videoEntity.getUser_id())) {//是当前同一个user_id
                                videoEntity.setIs_follow(notifyAttentionBtnBean.isAttention());
                            }
                        }
                    }
                    mixtureAdapter.notifyDataSetChanged();
                }
            } else if (code == 1 || code == 101) {//登录状态改变了
                if (nsc_no_login == null) return;
                if (mDataListView == null) return;
                if (Utils.checkLogin()) {
                    nsc_no_login.setVisibility(View.GONE);
                    mDataListView.onRefresh();
                } else {
                    nsc_no_login.setVisibility(View.VISIBLE);
                    getNoLoginHttpData();
                }
            }
        }
    }

    /**
     * Needs the bound views, so it must run after view binding; the list setup at the end also
     * starts the first load.
     */
    @Override
    protected void initData() {
        ((TextView) in_hot_live.findViewById(R.id.tv_in_home_follow)).setText("推荐直播");
        ((TextView) in_hot_video.findViewById(R.id.tv_in_home_follow)).setText("推荐视频");
        rv_live = in_hot_live.findViewById(R.id.rv_in_home_follow);
        rv_video = in_hot_video.findViewById(R.id.rv_in_home_follow);

        initDataListView();
    }

    /**
     * Null until initDataListView runs, which is why onEventBusMsg checks it before use.
     */
    private MixtureAdapter mixtureAdapter;

    private void initDataListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDataListView.recyclerView().setLayoutManager(layoutManager);
        mDataListView.setFootViewPaddingBottom();
        mDataListView.setOnFirstVisibleItemPositionListener(this);
        // Starts with an empty list; all items arrive through getListData via the refresh and
        // load-more callbacks.
        mixtureAdapter = CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), CommonAdapterUtil.mixture_type_first_follow);
        MixtureAdapter adapter = mixtureAdapter;
        mDataListView.setAdapter(adapter);
        VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), layoutManager, adapter);
        // Players tied to the old items are released before the new page replaces them.
        mDataListView.setRefreshData((isPrepared, pageNum) -> {
            //刷新数据
            VideoListAdapter.releasePlayerForRefresh();
            return getListData(pageNum);
        });
        mDataListView.setLoadMore((isPrepared, pageNum) -> getListData(pageNum));
        // The empty view's text and image follow the login state at the moment it is shown; its
        // button does nothing when signed out and otherwise forwards to mListener.
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                if (!Utils.checkLogin()) {
                    empty_iv.setImageResource(R.mipmap.list_empty_4);
                    empty_tv1.setText(GetValueUtil.getString(mContext, R.string.haiweihuodetongxingzheng));
                    empty_tv2.setText(GetValueUtil.getString(mContext, R.string.dengluhuoqu));
                    empty_bt_text.setText(GetValueUtil.getString(mContext, R.string.login));
                } else {
                    empty_iv.setImageResource(R.mipmap.list_empty_3);
                    empty_tv1.setText(GetValueUtil.getString(mContext, R.string.guanzhuderendongtaichuxian));
                    empty_tv2.setText(GetValueUtil.getString(mContext, R.string.tuijianyouqudezhibo));
                    empty_bt_text.setText(GetValueUtil.getString(mContext, R.string.qukankan));
                }
            }

            @Override
            public void onClick() {
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        // Inflated with no parent and added as a list header; its views are kept in fields because
        // dealLiveRv fills them after each load.
        View mHeader = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_first_follow_header, null);
        rv_live_has_login = mHeader.findViewById(R.id.rv_live_has_login);
        leftViewGroupLayout = mHeader.findViewById(R.id.fragment_home_first_follow_live_layout);
        moreTv = mHeader.findViewById(R.id.fragment_home_first_follow_live_more_tv);
        mDataListView.addHeader(mHeader);
        AutoPlayTool.initRecyclerViewAutoPlay(mDataListView.getmRecyclerView());
        // Called last, so the first refresh finds the adapter, callbacks and header already in
        // place.
        refreshData();
    }

    /**
     * Fills the header row of followed lives; an empty list hides the row entirely.
     */
    private void dealLiveRv(HomeFirstFollowLiveEntity entity) {
        List<LiveEntity> live = entity.live;
        if (StrNumUtil.isEmptyList(live)) {
            leftViewGroupLayout.setVisibility(View.GONE);
        } else {
            // With total 7 and three lives returned, a fourth item marked as "more" and carrying 7
            // is appended, and pull-to-left is enabled; with total 3 nothing is appended and
            // pulling is disabled.
            if (entity.total >= 4) {
                LiveEntity bean = new LiveEntity();
                bean.setMore(true);
                bean.setTotal(entity.total);
                live.add(bean);
            }
            leftViewGroupLayout.setVisibility(View.VISIBLE);
            rv_live_has_login.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rv_live_has_login.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext, 202, mPresenter, null,
                    live, null, null));
            if (entity.total < 4) {
                leftViewGroupLayout.setWork(false);
            } else {
                leftViewGroupLayout.setWork(true);
                leftViewGroupLayout.setMoveViews(moreTv);
                // Releasing the finger completes the pull; when the pull animation ends, the live
                // square opens and a click event is logged.
                leftViewGroupLayout.setOnPullToLeftListener(new PulToLeftViewGroupLayout.OnPullToLeftListener() {
                    @Override
                    public void onStartToUpload() {

                    }

                    @Override
                    public void onReleaseFingerToUpload() {
                        leftViewGroupLayout.completeToUpload();
                    }

                    @Override
                    public void onAnEnd() {
                        FragmentFollowLiveSquare.start();
                        CMobclickAgentUtils.onEvent(mContext, "shouye_guanzhulanmu_chakangengduo");
                    }
                });
            }
        }
    }

    /**
     * Casts mContext to BaseActivity, so the host must be one.
     */
    @OnClick({R.id.bt_login})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                if (mContext != null) {
                    ((BaseActivity) mContext).requestNewLogin(false);
                }
                break;
        }
    }

    /**
     * Pauses the list's video players along with the fragment.
     */
    @Override
    public void pause() {
        super.pause();
        VideoListAdapter.pausePlayerForParentPause();
    }

    /**
     * Players are released before the parent teardown runs.
     */
    @Override
    public void onDestroy() {
        //销毁播放器
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    /**
     * Without a presenter it emits an empty page instead of calling the network.
     */
    private Observable<List<MixtureEntity>> getListData(int pageNum) {
        if (mPresenter == null) {
            return Observable.just(new ArrayList<>());
        }
        // Each page load waits for all three requests. If followed lives are empty, or mixture
        // items exist, the header row is updated and the mixture page is returned; only when lives
        // exist but the mixture page is empty is the header hidden and the page of all followed
        // lives, converted to mixture items, shown instead.
        return Observable.zip(getMixtureListData(pageNum), getLiveListData(), getLiveListDataAll(pageNum), (mixtureList, liveEntity, liveEntityAll) -> {
            List<LiveEntity> live = liveEntity.live;
            if (StrNumUtil.isEmptyList(live) || !StrNumUtil.isEmptyList(mixtureList)) {
                dealLiveRv(liveEntity);
                return mixtureList;
            }
            // only followed lives and no mixture items: show all followed lives as the list
            leftViewGroupLayout.setVisibility(View.GONE);
            return CommonViewUtil.LiveEntityListTransMixtureEntityList(liveEntityAll.live);
        }).compose(RxUtils.bindToLifecycle(this));
    }

    /**
     * Sends the current longitude, latitude and page number with a fixed 20.
     */
    private Observable<List<MixtureEntity>> getMixtureListData(int pageNum) {
        return mPresenter.live_attention_mixture_list_get(Utils.getLon(), Utils.getLat(), pageNum, 20);
    }

    /**
     * Always asks for page 1, so every load-more repeats the header request.
     */
    private Observable<HomeFirstFollowLiveEntity> getLiveListData() {
        return mPresenter.live_attention_list_get(1, 10, 10);
    }

    /**
     * Follows pageNum, so the fallback list pages along with the feed.
     */
    private Observable<HomeFirstFollowLiveEntity> getLiveListDataAll(int pageNum) {
        return mPresenter.live_attention_list_get(pageNum, 10, 20);
    }

    /**
     * Public entry that picks the signed-in feed or the signed-out recommendations; also called at
     * the end of list setup.
     */
    public void refreshData() {
        if (Utils.checkLogin()) {
            nsc_no_login.setVisibility(View.GONE);
            mDataListView.onRefresh();
        } else {
            nsc_no_login.setVisibility(View.VISIBLE);
            getNoLoginHttpData();
        }
    }

    /**
     * Set by setChangeVpItemToRecommendListener, which returns this for chaining; invoked only
     * from the empty view's button while signed in.
     */
    private CommonAdapterListener.VoidListener mListener;

    public FragmentHomeFirstFollow setChangeVpItemToRecommendListener(CommonAdapterListener.VoidListener changeVpItemToRecommendListener) {
        mListener = changeVpItemToRecommendListener;
        return this;
    }

    /**
     * Fills the signed-out rows; each row is hidden when its list is empty, otherwise given a
     * horizontal adapter.
     */
    private void getNoLoginHttpData() {
        ((CommonPresenter) mPresenter).live_recommend_not_login_get().compose(RxUtils.bindToLifecycle(this)).subscribe(new HandleSubscriber<HomeFollowNoLoginEntity>() {
            @Override
            public void onNext(HomeFollowNoLoginEntity entity) {
                List<LiveEntity> liveEntityList = entity.getLive_rooms();
                if (in_hot_live != null) {
                    if (StrNumUtil.isEmptyList(liveEntityList)) {
                        in_hot_live.setVisibility(View.GONE);
                    } else {
                        in_hot_live.setVisibility(View.VISIBLE);
                        rv_live.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                        rv_live.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext, 201, mPresenter, null,
                                liveEntityList, null, null));
                    }
                }
                List<VideoEntity> videoEntityList = entity.getVideos();
                if (StrNumUtil.isEmptyList(videoEntityList)) {
                    in_hot_video.setVisibility(View.GONE);
                } else {
                    in_hot_video.setVisibility(View.VISIBLE);
                    rv_video.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    rv_video.setAdapter(CommonAdapterUtil.getVideoListAdapter(mContext, 201, mPresenter, null,
                            videoEntityList, null));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mDataListView != null) {
            mDataListView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Told whether to show the up button as the list scrolls; may stay null, in which case
     * scrolling reports nothing.
     */
    private NeedShowUpButtonListener needShowUpButtonListener;

    /**
     * Position 2 or beyond asks for the button: position 2 gives true, position 1 gives false.
     */
    @Override
    public void onFirstVisibleItemPosition(int position) {
        Utils.print("FragmentHomeSecondLiveNavigation", "onFirstVisibleItemPosition: " + position);
        if (needShowUpButtonListener != null) {
            needShowUpButtonListener.onNeedShowUpButton(position >= 2);
        }
    }

    /**
     * Also reports a pull-refresh event after triggering the list refresh.
     */
    @Override
    public void rvOnRefresh() {
        if (mDataListView != null) {
            mDataListView.onRefresh();
        }
        ShenCeMaiDianUtils.PullRefresh("探索-推荐");
    }

    @Override
    public void rvToTop() {
        if (mDataListView != null) {
            mDataListView.recyclerView().scrollToPosition(0);
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener = needShowUpButtonListener;
        return this;
    }
}
