/*
 * Shows a paged, refreshable list of TV live entries for one scene and column, read from the
 * fragment arguments. initView reads both values, and initData connects the bound list view to a
 * TvListAdapter and to getListData. The adapter's load-more hook reports progress over the event
 * bus. The first-visible-position callback drives an optional up-button listener, and the public
 * methods let a parent refresh the list or scroll it to the top.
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
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.adapter.EarthLivesAdapter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.TvListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;

import butterknife.BindView;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeSecondTvNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View{

    /**
     * Both ints go under "scene" and "columnId". initView reads them with no null check on
     * getArguments(), so the fragment must come from this factory.
     */
    public static FragmentHomeSecondTvNavigation newInstance(int scene, int columnId) {
        FragmentHomeSecondTvNavigation fragment = new FragmentHomeSecondTvNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("scene",scene);
        bundle.putInt("columnId",columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int scene;

    private int columnId;

    private TvListAdapter mAdapter;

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
     * Always returns the default navigation layout, whatever the scene. The reads come first so
     * initData sees the stored scene.
     */
    @Override
    protected int initView() {
        scene = getArguments().getInt("scene");
        columnId = getArguments().getInt("columnId");
        return R.layout.fragment_home_second_navigation;
    }

    @Override
    protected void initData() {
        // Only home-first scenes get extra bottom padding on the footer.
        if(CommonAdapterUtil.is_home_first(scene)){
            mDataListView.setFootViewPaddingBottom();
        }
        mDataListView.initLinearLayoutManager();
        mDataListView.setOnFirstVisibleItemPositionListener(this);
        // Builds the TV adapter with an empty list and a load-more hook. The hook skips the
        // request when the list view or adapter is null. Otherwise its callback notifies the
        // adapter, posts the position, and posts the no-more event once isNoMore is true.
        // Exceptions there are only logged. needShowUpButtonListener is captured here, so it must
        // be set before initData.
        mAdapter = CommonAdapterUtil.getTvListAdapter(mContext, scene, mPresenter, new ArrayList<>(),
                (EarthLivesAdapter adapter,int listPosition) -> {
                    MSLog.d("CommonAdapterUtil.getLiveAdapter");
                    if(mDataListView!=null&& adapter !=null) {
                        mDataListView.onLoadMore(() -> {
                            try {
                                MSLog.d("mDataListView.onLoadMore");
                                adapter.notifyDataSetChanged();
                                EasyEventBusUtils.DetailLoadMoreNotifyFull(listPosition);
                                if (mDataListView.isNoMore()) {
                                    EasyEventBusUtils.DetailNoMoreLive();
                                }
                            } catch (Exception e) {
                                MSLog.d("mDataListView.onLoadMore error: " + e);
                            }
                        });
                    }
                },needShowUpButtonListener);
        mDataListView.setAdapter(mAdapter);
        // Every page request, refresh or not, goes through getListData with the list view's next
        // page number.
        mDataListView.setData((isRefresh, nextPage) ->
                getListData( nextPage));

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
     * Every scene and column goes to live_column_list_get with the column id unchanged. Column 0
     * is sent as 0, not remapped to -2 as in the live list. Pages hold 20 items and use the device
     * lon/lat.
     */
    private Observable<List<LiveEntity>> getListData(int nextPage) {
        if(mPresenter==null){
            return Observable.just(new ArrayList<>());
        }else{
            return mPresenter.live_column_list_get(Utils.getLon(),Utils.getLat(),columnId,nextPage,20);
        }
    }

    @Override
    public void onDestroyView() {
        if(mDataListView!=null) {
            mDataListView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Logs the position, then shows the up button from index 2 onward: position 1 gives false and
     * position 2 gives true.
     */
    @Override
    public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {
        Utils.print("FragmentHomeSecondLiveNavigation","onFirstVisibleItemPosition: "+firstVisibleItemPosition);
        if(needShowUpButtonListener!=null){
            needShowUpButtonListener.onNeedShowUpButton(firstVisibleItemPosition>=2);
        }
    }

    /**
     * Both this method and rvToTop do nothing when the list view is unbound, so a parent may call
     * them before binding or after unbind.
     */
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
