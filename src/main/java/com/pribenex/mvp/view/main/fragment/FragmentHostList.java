/*
 * Shows a paged, vertically scrolling list of host entries for one anchor and live room, fetched
 * ten per page through the presenter. newInstance packs the anchor id, room id and host flag into
 * arguments, and initData reads them back before building the list. When the host flag is set, the
 * title bar is hidden. A reply click opens a comment detail screen for that entry, and any
 * ComentEvent reloads the list. Scroll, pause, resume and destroy hooks drive the shared
 * GSYVideoManager player, so a video scrolled out of view is released.
 */
package com.pribenex.mvp.view.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.networkMonitor.NetWorkMonitorManager;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.StatusBarHeightView;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.event.ComentEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.HostListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:主持人列表
 */
public class FragmentHostList extends ArticleContract.ArticleFragment {

    /**
     * Set by FragmentHostList_ViewBinding from R.id.data_list, together with titlebar and
     * status_bar_view.
     */
    RxDataListView mDataListView;
    /**
     * Shared with the scroll listener, which reads the visible range from this manager, so it must
     * be the one installed on the list.
     */
    private LinearLayoutManager linearLayoutManager;

    View titlebar;
    StatusBarHeightView status_bar_view;

    /**
     * The same list instance is handed to HostListAdapter and read by position in the item click
     * handler, so both see the same entries.
     */
    @Inject
    List<HostList> mHostList;

    private String anchorId;
    private String liveRoomID;
    private boolean isHosterLive;

    /**
     * The keys "anchor_id", "liveRoomID" and "isHoster" must match the ones initData reads, or
     * those values come back null or false.
     */
    public static FragmentHostList newInstance(String anchor_id, String liveRoomID, boolean isHosterLive) {
        FragmentHostList fragmentHostList = new FragmentHostList();
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("liveRoomID", liveRoomID);
        bundle.putBoolean("isHoster", isHosterLive);
        fragmentHostList.setArguments(bundle);
        return fragmentHostList;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        StatusBarUtils.setNavigationBarColor(getActivity(), Color.WHITE);
    }

    public static void start(BaseFragment fragment, String anchor_id, String liveRoomID, boolean isHosterLive) {
        fragment.start(newInstance(anchor_id, liveRoomID, isHosterLive));
    }

    /**
     * Handled on the main thread because it touches the list view; the reload goes through the
     * data source installed in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(ComentEvent event) {
        mDataListView.onRefresh();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerArticleComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        // With no arguments, anchorId and liveRoomID stay null and isHosterLive stays false, so
        // requests carry null ids and the title bar remains visible.
        if (bundle != null) {
            anchorId = bundle.getString("anchor_id");
            liveRoomID = bundle.getString("liveRoomID");
            isHosterLive = bundle.getBoolean("isHoster");
        }

        // In host mode the status bar spacer drops its top padding and the title bar is removed
        // from the layout, not just hidden.
        if (isHosterLive){
            status_bar_view.set_no_use_padding_top();
            titlebar.setVisibility(View.GONE);
        }

        mDataListView.initLinearLayoutManager();
        // A separate manager replaces whatever initLinearLayoutManager installed, so that the
        // scroll listener can query this exact instance.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataListView.setLayoutManager(linearLayoutManager);
        HostListAdapter listAdapter = new HostListAdapter(mContext, mHostList, isHosterLive);
        mDataListView.setAdapter(listAdapter);
        // Without a presenter the source emits an empty list, so paging ends without a request;
        // otherwise page n is requested with a page size of 10.
        mDataListView.setData((refresh, page) -> mPresenter == null ? Observable.just(new ArrayList<>()) :
                mPresenter.getHostList(refresh, anchorId, liveRoomID, page, 10)
        );

        // Loads the first page at once, after the adapter and data source are both in place.
        mDataListView.onRefresh();

        // Only taps on tv_more_comments or tv_reply do anything, and only for a logged-in user;
        // other view ids fall through the switch.
        listAdapter.setOnItemClickListener((view1, position, extraData) -> {
            switch (view1.getId()) {
                case R.id.tv_more_comments:
                case R.id.tv_reply:
                    if (!BaseActivity.checkLogin()) {
                        return;
                    }

                    // A type 20 entry passes its content as the text and a type 10 entry passes
                    // its recommendation; both pass create_time as a string (42 becomes "42"), the
                    // comment id and 30. Any other type opens no screen.
                    if (mHostList.get(position).getType() == 20) {
                        FragmentHostCommentDetail.start(MainActivity.getBaseFragment(), mHostList.get(position).getContent(), String.valueOf(mHostList.get(position).getCreate_time()),
                                mHostList.get(position).getComment_id(), 30);
                    } else if (mHostList.get(position).getType() == 10) {
                        FragmentHostCommentDetail.start(MainActivity.getBaseFragment(), mHostList.get(position).getRecommendation(), String.valueOf(mHostList.get(position).getCreate_time()),
                                mHostList.get(position).getComment_id(), 30);
                    }

                    // Logged for every reply tap that passes the login check, including types that
                    // open no screen.
                    CMobclickAgentUtils.onEvent(mContext, "zb-zhuchi-huifu"); // 回复
                    break;
            }
        });


        mDataListView.recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Recomputed on every scroll callback from linearLayoutManager, and read only inside
            // onScrolled.
            private int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Only a video playing under the tag ListNormalAdapter22 is considered. With rows
                // 5 to 9 visible, a play position of 2 or 12 counts as off screen and is released
                // unless the player is full screen.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter22")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        //滑出可见范围且不是全屏时释放播放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds every row so that the row whose video was just released
                            // redraws in its stopped state.
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    @Override
    protected int initView() {
        return R.layout.fragment_host_list;
    }

    /**
     * Wired to bt_cancel by FragmentHostList_ViewBinding; it pops this fragment off the stack.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                pop();
                break;
        }
    }

    @Override
    public void readMessage() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Releases the list view and the network monitor registration before the base teardown
        // runs.
        mDataListView.destroy();
        NetWorkMonitorManager.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the process-wide player whenever this fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void postOnResume(Runnable r) {
        super.postOnResume(r);
        // Resumes the shared player after the base class has posted the runnable.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出时释放播放器
        GSYVideoManager.releaseAllVideos();
    }

    private AlertDialog mAlertDialog;

}
