/*
 * Shows a paged, pull-to-refresh list of videos whose source depends on the scene, column and VR
 * values passed to newInstance. initView reads those arguments and picks the layout. initData
 * wires the RxDataListView, adapter and player helpers, then starts the first load, and
 * getListData supplies each page from the presenter. A main-thread event bus handler keeps the
 * follow flags of listed videos matched to follow changes, while pause, onDestroy and
 * onDestroyView pause or release the player and the list.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.play.AutoPlayTool;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeSecondVideoNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {
    RxDataListView mDataListView;
    private int scene;
    private int columnId;
    private boolean isVr;
    /**
     * The adapter receives this only once, when initData creates it, so
     * setNeedShowUpButtonListener must be called before the view is set up if the adapter is to
     * see it; onFirstVisibleItemPosition reads it on every call.
     */
    private NeedShowUpButtonListener needShowUpButtonListener;
    private VideoListAdapter mAdapter;

    /**
     * The values go into the fragment's arguments Bundle rather than fields, so they are still
     * there if Android recreates the fragment; initView reads them back under the same keys.
     */
    public static FragmentHomeSecondVideoNavigation newInstance(int scene, int columnId, boolean isVr) {
        FragmentHomeSecondVideoNavigation fragment = new FragmentHomeSecondVideoNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);
        bundle.putInt("columnId", columnId);
        bundle.putBoolean("isVr", isVr);
        fragment.setArguments(bundle);
        return fragment;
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
        scene = getArguments().getInt("scene");
        columnId = getArguments().getInt("columnId");
        isVr = getArguments().getBoolean("isVr");
        // The layout depends on the scene through CommonAdapterUtil.is_more_stream, and both
        // layouts must contain the data_list view the binding requires.
        return CommonAdapterUtil.is_more_stream(scene) ? R.layout.fragment_home_second_navigation_more_stream : R.layout.fragment_home_second_navigation;
    }

    @Override
    public void pause() {
        super.pause();
        VideoListAdapter.pausePlayerForParentPause();
    }

    @Override
    public void onDestroy() {
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object msgEvent) {
        if (msgEvent instanceof BaseResponse) {
            BaseResponse event = (BaseResponse) msgEvent;
            // 23: follow state of a user changed
            if (event.getErrcode() == 23) {
                // The payload is cast to NotifyAttentionBtnBean, and every listed video whose
                // user_id equals its user id takes its attention flag, so several videos by one
                // user all update. Objects.equals makes a null id match only another null.
                Object msg = event.getData();
                // Skipped until binding and initData have created the list and adapter.
                if (mDataListView != null && mAdapter != null) {
                    List<VideoEntity> dataList = mAdapter.getItemList();
                    for (VideoEntity homeFirstEntity : dataList) {
                        if (Objects.equals(((EasyEventBusUtils.NotifyAttentionBtnBean) msg).getUserId(), homeFirstEntity.getUser_id())) {
                            homeFirstEntity.setIs_follow(((EasyEventBusUtils.NotifyAttentionBtnBean) msg).isAttention());
                        }
                    }
                    // One full redraw after the loop, since any number of rows may have changed.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData() {
        if (CommonAdapterUtil.is_home_first(scene))
            mDataListView.setFootViewPaddingBottom();
        // This same layout manager is passed to dealVideoListPlayer below, so it must be the one
        // attached to the recycler view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mDataListView.recyclerView().setLayoutManager(linearLayoutManager);
        mDataListView.setOnFirstVisibleItemPositionListener(this);
        mAdapter = CommonAdapterUtil.getVideoListAdapter(mContext, scene, mPresenter, null, new ArrayList<>(), needShowUpButtonListener);
        mDataListView.setAdapter(mAdapter);
        VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), linearLayoutManager, mAdapter);
        // A refresh first releases the player, then loads the page; load-more skips the release.
        mDataListView.setRefreshData((isRefresh, currentPage) -> {
            VideoListAdapter.releasePlayerForRefresh();
            return getListData(currentPage);
        });
        mDataListView.setLoadMore((isRefresh, currentPage) -> getListData(currentPage));
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                empty_iv.setImageResource(R.mipmap.list_empty_1);
                empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
                empty_tv2.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });
        mDataListView.onRefresh();
        AutoPlayTool.initRecyclerViewAutoPlay(mDataListView.getmRecyclerView());
    }

    /**
     * Scene 1 with columnId 0 asks for recommendations, VR or not by isVr, and ignores
     * currentPage. It stores the page number from the response in Cache under recommendPageVr or
     * recommendPageVideo and converts the content. Any other case calls video_list with the device
     * longitude and latitude, the column, the page and a page size of 20; for example scene 2,
     * columnId 5, page 3 gives video_list(lon, lat, 5, 3, 20). With no presenter an empty list is
     * emitted.
     */
    private Observable<List<VideoEntity>> getListData(int currentPage) {
        if (mPresenter == null)
            return Observable.just(new ArrayList<>());
        else {
            if (scene == 1) {
                if (columnId == 0) {
                    if (isVr)
                        return mPresenter.recommend_user_recommend_vr_video().map(homeFirstRecommendEncyEntityHomeFirstRecommendEncyEntityPager -> {
                            Cache.writeInt("recommendPageVr", homeFirstRecommendEncyEntityHomeFirstRecommendEncyEntityPager.page);
                            return CommonViewUtil.MixtureEntityListTransVideoEntityList(homeFirstRecommendEncyEntityHomeFirstRecommendEncyEntityPager.content);
                        });
                    else
                        return mPresenter.recommend_user_recommend_video().map(homeFirstRecommendEncyEntityHomeFirstRecommendEncyEntityPager -> {
                            Cache.writeInt("recommendPageVideo", homeFirstRecommendEncyEntityHomeFirstRecommendEncyEntityPager.page);
                            return CommonViewUtil.MixtureEntityListTransVideoEntityList(homeFirstRecommendEncyEntityHomeFirstRecommendEncyEntityPager.content);
                        });
                } else
                    return mPresenter.video_list(Utils.getLon(), Utils.getLat(), columnId, currentPage, 20);
            } else
                return mPresenter.video_list(Utils.getLon(), Utils.getLat(), columnId, currentPage, 20);
        }
    }

    @Override
    public void onDestroyView() {
        if (mDataListView != null)
            mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onFirstVisibleItemPosition(int position) {
        Utils.print("FragmentHomeSecondLiveNavigation", "onFirstVisibleItemPosition: " + position);
        // The up button is wanted once the first visible row is at index 2 or beyond: position 1
        // gives false, position 2 gives true.
        if (needShowUpButtonListener != null)
            needShowUpButtonListener.onNeedShowUpButton(position >= 2);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void rvOnRefresh() {
        if (mDataListView != null)
            mDataListView.onRefresh();
    }

    @Override
    public void rvToTop() {
        if (mDataListView != null)
            mDataListView.recyclerView().scrollToPosition(0);
    }

    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        // Returns this so the call can be chained onto newInstance.
        this.needShowUpButtonListener = needShowUpButtonListener;
        return this;
    }
}
