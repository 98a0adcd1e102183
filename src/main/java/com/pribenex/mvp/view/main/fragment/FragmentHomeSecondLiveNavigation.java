/*
 * Shows a paged, refreshable list of live entries in a home tab, set up by a scene and a column id
 * taken from the fragment arguments. initView reads both values and picks the layout. initData
 * then connects the bound RxDataListView to a LiveListAdapter and to getListData, which chooses
 * the presenter request for each page. An event-bus subscriber updates the follow flag of listed
 * items in place, and the first-visible-position callback drives an optional up-button listener.
 */
package com.pribenex.mvp.view.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.adapter.EarthLivesAdapter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.cyletec.librxutils.entity.BaseResponse;

import butterknife.BindView;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeSecondLiveNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View{

    /**
     * Stores both ints under "scene" and "columnId" for initView to read back. initView calls
     * getArguments() with no null check, so the fragment must be created through this factory.
     */
    public static FragmentHomeSecondLiveNavigation newInstance(int scene, int columnId) {
        FragmentHomeSecondLiveNavigation fragment = new FragmentHomeSecondLiveNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("scene",scene);
        bundle.putInt("columnId",columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int scene;

    private int columnId;

    private LiveListAdapter mAdapter;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.data_list)
    RxDataListView mDataListView;


    private NeedShowUpButtonListener needShowUpButtonListener;

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    /**
     * Reads the arguments before returning a layout, so scene and columnId are set before initData
     * uses them. More-stream scenes get their own layout. Both layouts must contain data_list,
     * because the view binding requires it.
     */
    @Override
    protected int initView() {
        scene = getArguments().getInt("scene");
        columnId = getArguments().getInt("columnId");
        if(CommonAdapterUtil.is_more_stream(scene)) {
            return R.layout.fragment_home_second_navigation_more_stream;
        }
        return R.layout.fragment_home_second_navigation;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for every posted object but acts only on a BaseResponse with errcode
     * 23. Its data must then be a NotifyAttentionBtnBean, or the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object data) {
        if (data instanceof BaseResponse) {
            BaseResponse baseResp = (BaseResponse) data;
            int result = baseResp.getErrcode();
            Object s = baseResp.getData();
            switch (result) {
                // follow state of a user changed
                case 23:
                    if (this.mDataListView != null&& this.mAdapter != null) {
                        EasyEventBusUtils.NotifyAttentionBtnBean notifyAttentionBtnBean=(EasyEventBusUtils.NotifyAttentionBtnBean)s;
                        // Compares user ids with Objects.equals, so null ids do not throw. Every
                        // item of the same user is updated, and one full notify then redraws all
                        // rows.
                        for(LiveEntity liveEntity : this.mAdapter.getItemList()){
                            if(Objects.equals(notifyAttentionBtnBean.getUserId(), liveEntity.getUser_id())){
                                liveEntity.setIs_follow(notifyAttentionBtnBean.isAttention());
                            }
                        }
                        this.mAdapter.notifyDataSetChanged();
                    }
            }
        }
    }

    @Override
    protected void initData() {
        if(CommonAdapterUtil.is_home_first(scene)){
            mDataListView.setFootViewPaddingBottom();
        }
        mDataListView.initLinearLayoutManager();
        mDataListView.setOnFirstVisibleItemPositionListener(this);


        // The adapter starts empty and is filled through the data source set below. The lambda is
        // a load-more hook that takes an adapter and a position. It asks the list view for more,
        // and its callback notifies that adapter, posts the position, and posts the no-more event
        // once isNoMore is true. needShowUpButtonListener is read once here, so it must be set
        // before initData.
        mAdapter = CommonAdapterUtil.getLiveListAdapter(mContext, scene, mPresenter, null, new ArrayList<>(),
                (EarthLivesAdapter adapter,int listPosition) -> {
                    MSLog.d("CommonAdapterUtil.getLiveAdapter");
                    mDataListView.onLoadMore(() -> {
                        try {
                            MSLog.d("mDataListView.onLoadMore");
                            adapter.notifyDataSetChanged();
                            EasyEventBusUtils.DetailLoadMoreNotifyFull(listPosition);
                            if(mDataListView.isNoMore()){
                                EasyEventBusUtils.DetailNoMoreLive();
                            }
                        }catch (Exception e){
                            MSLog.d("mDataListView.onLoadMore error: " + e);
                        }
                    });
                },needShowUpButtonListener);
        mDataListView.setAdapter(mAdapter);
        // Every request, refresh or not, goes through getListData with the list view's next page
        // number. The refresh flag is ignored.
        mDataListView.setData((isRefresh, nextPage) ->
                getListData(nextPage));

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
    }
    /**
     * Pages hold 20 items and use the device lon/lat. For example, scene 1 with column 0 calls the
     * recommend endpoint and ignores nextPage. Any other scene with column 0 requests column -2 at
     * nextPage. Any other column id is passed through unchanged.
     */
    private Observable<List<LiveEntity>> getListData(int nextPage) {
        if(mPresenter==null){
            return Observable.just(new ArrayList<>());
        }
        if(scene== 1) {
            if(columnId==0) {
                // recommended lives; the server-side page is cached for later requests
                return mPresenter.recommend_user_recommend_live().map(resp -> {
                    Cache.writeInt("recommendPageLive", resp.page);
                    return CommonViewUtil.MixtureEntityListTransLiveEntityList(resp.content);
                });
            }else{
               return mPresenter.live_column_list_get(Utils.getLon(), Utils.getLat(), columnId, nextPage, 20);
            }
        }else{
            if(columnId==0){
                return mPresenter.live_column_list_get(Utils.getLon(),Utils.getLat(),-2,nextPage,20);
            }else{
                return mPresenter.live_column_list_get(Utils.getLon(), Utils.getLat(), columnId, nextPage, 20);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if(mDataListView!=null) {
            mDataListView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {
        if(needShowUpButtonListener!=null){
            needShowUpButtonListener.onNeedShowUpButton(firstVisibleItemPosition>=2);
        }
    }

    @Override
    public void rvOnRefresh() {
        if(mDataListView!=null) {
            mDataListView.onRefresh();
        }
    }

    @Override
    public void rvToTop() {
        if(mDataListView!=null) {
            mDataListView.recyclerView().scrollToPosition(0);
        }
    }

    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener=needShowUpButtonListener;
        return this;
    }
}
