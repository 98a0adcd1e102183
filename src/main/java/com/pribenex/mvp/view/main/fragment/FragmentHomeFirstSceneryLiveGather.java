/*
 * Shows a background image over a short list of live entries for one column, fetched four at a
 * time through the injected presenter. initView reads the column id and image address from the
 * arguments before the layout is inflated. initData then loads the image and attaches an adapter
 * that shares liveList, then fetches the first page. Each refresh from the host fetches again: a
 * full page of four moves page forward, and a short or empty page sends it back to 1. The fragment
 * also handles event-bus messages whose error code is 41 while it is visible to the user.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.scenery.LiveGatherOrZhutiAdapter;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实景直播 - 集合
 */

public class FragmentHomeFirstSceneryLiveGather extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View{

    ImageView iv_live_gather;
    RecyclerView rv_live_gather;

    /**
     * Built over liveList itself, so every edit to that list must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private LiveGatherOrZhutiAdapter adapter;

    /**
     * Next 1-based page to request; getListData moves it forward or resets it.
     */
    private int page = 1;
    private List<LiveEntity> liveList;
    private String bgUrl;
    private int columnId;

    /**
     * initView reads these two keys back from the arguments bundle, so this factory is how the
     * column id and image address reach the fragment.
     */
    public static FragmentHomeFirstSceneryLiveGather newInstance(int columnId, String bgUrl) {
        FragmentHomeFirstSceneryLiveGather fragmentHomeFirstSceneryLiveGather = new FragmentHomeFirstSceneryLiveGather();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        args.putString("bgUrl", bgUrl);
        fragmentHomeFirstSceneryLiveGather.setArguments(args);
        return fragmentHomeFirstSceneryLiveGather;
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
        // Read here rather than in initData so both values are set before initData uses them.
        columnId = getArguments().getInt("columnId");
        bgUrl = getArguments().getString("bgUrl");
        return R.layout.fragment_home_first_scenery_live_gather;
    }

    @Override
    protected void initData() {
        RxImageUtils.loadImage(mContext, bgUrl, iv_live_gather, R.color.transparent, true);
        rv_live_gather.setLayoutManager(new LinearLayoutManager(mContext));
        liveList = new ArrayList<>();
        adapter = new LiveGatherOrZhutiAdapter(liveList, "集合");
        rv_live_gather.setAdapter(adapter);
        getListData();
    }

    /**
     * 获取实景直播列表
     */
    private void getListData(){
        if (mPresenter != null) {
            // Asks for page number page with a page size of 4 for columnId.
            mPresenter
                    .live_collection_list_get(columnId, page, 4)
                    .subscribe(new HandleSubscriber<List<LiveEntity>>() {
                        @Override
                        public void onNext(List<LiveEntity> listData){
                            if (StrNumUtil.notEmptyList(listData)) {
                                // A short page marks the end, so page resets to 1. When the list
                                // holds at least as many items as arrived, that many are dropped
                                // from the front before appending. For example, 4 shown and 2
                                // received leaves the last 2 old items plus the 2 new ones, 4 in
                                // all; 1 shown and 2 received clears it first.
                                if (listData.size() < 4) {
                                    page = 1;
                                    if (liveList.size() < listData.size()) {
                                        liveList.clear();
                                    } else {
                                        for (int i = 0; i < listData.size(); i++) {
                                            liveList.remove(0);
                                        }
                                    }
                                    liveList.addAll(listData);
                                } else {
                                    // A full page replaces the shown items with
                                    // safeSublist(listData, 4), and page moves forward. For
                                    // example, page 2 returning 4 items shows them and sets page
                                    // to 3.
                                    liveList.clear();
                                    liveList.addAll(StrNumUtil.safeSublist(listData, 4));
                                    page++;
                                }
                            } else {
                                // An empty later page means the end was passed, so the fetch
                                // restarts at page 1. An empty first page leaves the list as it
                                // was and does not refetch, which stops the recursion.
                                if (page != 1) {
                                    page = 1;
                                    getListData();
                                }
                            }
                            // Runs on every branch, including the empty case that has just started
                            // a second fetch.
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // With no presenter there is nothing to load, so the list is shown empty.
            liveList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object o){
        if (o instanceof BaseResponse){
            // Only responses with error code 41 act here, and only while getUserVisibleHint
            // reports the fragment visible; any exception is logged and not rethrown.
            if (((BaseResponse) o).getErrcode() == 41) {
                try {
                    if (getUserVisibleHint()){
                        showGuideView();
                    }
                } catch (Exception e) {
                    MSLog.e("", e);
                }
            }
        }
    }

    private void showGuideView(){
    }

    /**
     * 新手指导 - 实景直播集合
     */
    private void showLiveGatherGuide() {
        if (!Cache.readBoolean("home_live_gather", false)) {
            Cache.writeBoolean("home_live_gather", true);
            if (rv_live_gather == null) return;
            View view = rv_live_gather.getChildAt(0);
            if (view != null) {
                View cellView = view.findViewById(R.id.cell);
                if (cellView != null) {
                    new GuideViewHelper((Activity) mContext)
                            .addView(cellView,new MyGuideLayoutStyle(R.layout.layout_view_guide_home_live_gather, 6))
                            .type(LightType.Rectangle)
                            .onDismiss(() ->{})
                            .show();
                }
            }
        }
    }

    @Override
    public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {

    }

    @Override
    public void rvOnRefresh() {
        // Skips the fetch until the views are bound.
        if (rv_live_gather != null) {
            getListData();
        }
    }

    @Override
    public void rvToTop() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Ignores the given listener and returns this fragment for chaining.
     */
    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        return this;
    }
}
