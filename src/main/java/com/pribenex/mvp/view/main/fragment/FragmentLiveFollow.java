/*
 * Shows live rooms from followed users in a paged RxDataListView, with two extra sections below
 * it: a horizontal row of hot topic specials and a vertical list of topics. initData must run
 * after injection because it uses mPresenter. It builds the adapter, the page loader and the
 * empty-state callback, then starts the first refresh and the two section requests. Later,
 * BaseResponse messages from the event bus patch follow flags in place or trigger a refresh. The
 * host supplies mListener, which the empty view's button calls only after a login check passes.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveHotTopicEntity;
import com.pribenex.mvp.model.entity.SearchRecommendEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.adapter.LiveHotTopicAdapter;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CLog;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librecyclerview.DataLoadingView;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxDataListView;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLiveFollow  extends BaseFragment<CommonPresenter> implements CommonContract.View {
    /**
     * Filled by FragmentLiveFollow_ViewBinding and set to null on unbind, so the event handler
     * checks it before use.
     */
    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    /**
     * Created in initData, so it stays null until then; the code 23 branch checks for that.
     */
    private LiveListAdapter liveAdapter;

    /**
     * Made visible by the empty-state callback when the user is logged out, and hidden by event
     * codes 1 and 101 once Utils.checkLogin() passes.
     */
    @BindView(R.id.nsc_no_login)
    View nsc_no_login;
    @BindView(R.id.tv_hot_live)
    View tv_hot_live;
    @BindView(R.id.rv_hot_live)
    RecyclerView rv_hot_live;
    @BindView(R.id.tv_hot_topic)
    View tv_hot_topic;
    @BindView(R.id.rv_hot_topic)
    RecyclerView rv_hot_topic;

    /**
     * Set by the host through setChangeVpItemToRecommendListener; it may be null, so the
     * empty-view click checks it.
     */
    private CommonAdapterListener.VoidListener mListener;


    public static FragmentLiveFollow newInstance() {
        return new FragmentLiveFollow();
    }
    @Override
    protected int initView() {
        return R.layout.fragment_live_follow;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects it, which sets
        // mPresenter through FragmentLiveFollow_MembersInjector.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the list view's own resources before the base teardown runs.
        mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because every branch touches views or the adapter; the parameter is
     * Object, so posts that are not a BaseResponse are dropped on the next line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        if (!(object instanceof BaseResponse)) return;
        BaseResponse response = (BaseResponse) object;
        int errcode = response.getErrcode();
        Object data = response.getData();
        // Code 23 updates the follow flag on every list item whose author matches the bean's user
        // id, then redraws the whole list. For example, with items by users A, B and A and a bean
        // for A, two items change.
        if (errcode == 23) {
            if (mDataListView == null) return;
            if (liveAdapter != null) {
                // Posts with code 23 must carry a NotifyAttentionBtnBean as data for this cast to
                // succeed.
                EasyEventBusUtils.NotifyAttentionBtnBean bean = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                for (LiveEntity liveEntity : liveAdapter.getItemList()) {
                    // Objects.equals compares without throwing on null ids; two null ids count as
                    // a match.
                    if (Objects.equals(bean.getUserId(), liveEntity.getUser_id())) {
                        liveEntity.setIs_follow(bean.isAttention());
                    }
                }
                liveAdapter.notifyDataSetChanged();
            }
        } else if (errcode == 1 || errcode == 101) {
            if (mDataListView == null) return;
            if (Utils.checkLogin()) {
                nsc_no_login.setVisibility(View.GONE);
            }
            mDataListView.onRefresh();
        } else if (errcode == 6) {
            // Code 6 reloads only when the bean is non-null, reports isAttentionForIm, and the
            // list is currently empty.
            EasyEventBusUtils.NotifyNoticeAndLikeBean bean = (EasyEventBusUtils.NotifyNoticeAndLikeBean) data;
            if (bean != null && bean.isAttentionForIm()) {
                if (liveAdapter.getItemCount() == 0) {
                    mDataListView.onRefresh();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The layout manager is set before the adapter is attached.
        mDataListView.initLinearLayoutManager();
        // The adapter starts with an empty list. Its callback fires when a page view asks for more
        // items: it loads the next page through mDataListView, then notifies the adapter and posts
        // position. When no pages remain, it also posts DetailNoMoreLive.
        liveAdapter = CommonAdapterUtil.getLiveAdapterForMoreLive(mContext, mPresenter, new ArrayList<>(), 0, (baseBtAdapter, position) -> {
            CLog.detail_loadMore("CommonAdapterUtil.getLiveAdapter");
            mDataListView.onLoadMore(() -> {
                CLog.detail_loadMore("mDataListView.onLoadMore");
                baseBtAdapter.notifyDataSetChanged();
                EasyEventBusUtils.DetailLoadMoreNotifyFull(position);
                if (mDataListView.isNoMore()) { // 列表中没有更多数据了...
                    EasyEventBusUtils.DetailNoMoreLive();
                }
            });
        });
        mDataListView.setAdapter(liveAdapter);
        // Every page request, for a refresh or a load-more, asks for 20 items at the current
        // longitude and latitude; isRefresh is not used.
        mDataListView.setData((isRefresh, pageNum) -> {
            return mPresenter.live_follow_list_get(Utils.getLon(), Utils.getLat(), pageNum, 20);
        });

        // Sets the empty-state image and texts according to login state, so the empty view asks a
        // logged-out user to log in and suggests other content to a logged-in user.
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView ivNone, TextView textRemind, TextView textNoInternet, TextView tvSet) {
                if (!Utils.checkLogin()) {
                    ivNone.setImageResource(R.mipmap.list_empty_blue3);
                    textRemind.setText(GetValueUtil.getString(mContext, R.string.haiweihuodetongxingzheng));
                    textNoInternet.setText(GetValueUtil.getString(mContext, R.string.dengluhuoqu));
                    tvSet.setText(GetValueUtil.getString(mContext, R.string.login));
                    // Shows the logged-out panel alongside the empty view; it stays visible until
                    // an event with code 1 or 101 passes the login check.
                    nsc_no_login.setVisibility(View.VISIBLE);
                } else {
                    ivNone.setImageResource(R.mipmap.list_empty_blue4);
                    textRemind.setText(GetValueUtil.getString(mContext, R.string.guanzhuderendongtaichuxian));
                    textNoInternet.setText(GetValueUtil.getString(mContext, R.string.tuijianyouqudezhibo));
                    tvSet.setText(GetValueUtil.getString(mContext, R.string.qukankan));
                }
            }

            @Override
            public void onClick() {
                // The host listener runs only when BaseActivity.checkLogin(mContext) returns true.
                if (BaseActivity.checkLogin(mContext)) {
                    if (mListener != null) mListener.onClick();
                }
            }
        });
        // The first refresh comes after setAdapter and setData, because it depends on the loader
        // set just above.
        mDataListView.onRefresh();

        // The two extra sections are requested once, whatever the login state.
        getNoLoginHttpData();
    }

    /**
     * Called by the view binding's debounced listener for cv_login. The cast requires the host
     * context to be a BaseActivity.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.cv_login: {
                if (mContext != null) {
                    ((BaseActivity)mContext).requestLogin();
                }
                break;
            }
        }
    }

    public void setChangeVpItemToRecommendListener(CommonAdapterListener.VoidListener listener) {
        mListener = listener;
    }

    /**
     * Two independent requests fill the hot-topic row and the topic list. Each hides its header
     * and list when the result is empty, and otherwise shows them and attaches a new adapter. A
     * null view means the response came back after unbind, so it is ignored.
     */
    private void getNoLoginHttpData() {
        mPresenter.live_special_subject_get()
                .subscribe(new HandleSubscriber<List<LiveHotTopicEntity>>() {
                    @Override
                    public void onNext(List<LiveHotTopicEntity> liveHotTopicEntities) {
                        if (rv_hot_live == null) return;
                        if (StrNumUtil.isEmptyList(liveHotTopicEntities)) {
                            tv_hot_live.setVisibility(View.GONE);
                            rv_hot_live.setVisibility(View.GONE);
                        } else {
                            tv_hot_live.setVisibility(View.VISIBLE);
                            rv_hot_live.setVisibility(View.VISIBLE);
                            rv_hot_live.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                            LiveHotTopicAdapter liveHotTopicAdapter = new LiveHotTopicAdapter(mContext, liveHotTopicEntities);
                            // i indexes the same list given to the adapter; a click logs an
                            // analytics event and opens FragmentLiveHotTopic for that entity.
                            liveHotTopicAdapter.setListener(i -> {
                                CMobclickAgentUtils.onEvent(mContext, "gengduozb-zhuanti");
                                FragmentLiveHotTopic.start(liveHotTopicEntities.get(i));
                            });
                            rv_hot_live.setAdapter(liveHotTopicAdapter);
                        }
                    }
                });

        mPresenter.search_main_page_get()
                .subscribe(new HandleSubscriber<SearchRecommendEntity>() {
                    @Override
                    public void onNext(SearchRecommendEntity searchRecommendEntity) {
                        if (rv_hot_topic == null) return;
                        List<TopicsBean> topicsBeans = searchRecommendEntity.getTopics();
                        if (StrNumUtil.isEmptyList(topicsBeans)) {
                            tv_hot_topic.setVisibility(View.GONE);
                            rv_hot_topic.setVisibility(View.GONE);
                        } else {
                            tv_hot_topic.setVisibility(View.VISIBLE);
                            rv_hot_topic.setVisibility(View.VISIBLE);
                            // The topic list scrolls vertically, unlike the horizontal hot-topic
                            // row above it.
                            rv_hot_topic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                            rv_hot_topic.setAdapter(CommonAdapterUtil.getTopicAdapter(mContext, null, null, topicsBeans, R.layout.item_search_topic));
                        }
                    }
                });
    }
}
