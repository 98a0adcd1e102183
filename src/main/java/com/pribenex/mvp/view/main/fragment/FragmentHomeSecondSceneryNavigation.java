/*
 * Shows a paged list of scenery entries for one column, with an optional province that moves the
 * search centre. initView reads the column id, and initData connects the list view, adapter and
 * data source before the first load. getListData picks the request from the column and the
 * province. setSceneryProvinceEntity swaps the province and reloads, and the
 * first-visible-position callback drives an optional up-button listener.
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
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.home.SceneryProvinceEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.SceneryListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.GetValueUtil;

import butterknife.BindView;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeSecondSceneryNavigation  extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View{

    /**
     * Only the column id is stored. initView reads it from getArguments() with no null check, so
     * the fragment must come from this factory.
     */
    public static FragmentHomeSecondSceneryNavigation newInstance( int columnId) {
        FragmentHomeSecondSceneryNavigation fragment = new FragmentHomeSecondSceneryNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId",columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int columnId;

    private SceneryListAdapter mAdapter;

    /**
     * Null until setSceneryProvinceEntity is called. While it is null, column 0 searches around
     * the device location only.
     */
    private SceneryProvinceEntity sceneryProvinceEntity;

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

    @Override
    protected int initView() {
        columnId = getArguments().getInt("columnId");
        return R.layout.fragment_home_second_navigation;
    }

    @Override
    protected void initData() {
        mDataListView.setFootViewPaddingBottom();
        mDataListView.initLinearLayoutManager();
        mDataListView.setOnFirstVisibleItemPositionListener(this);

        // Passes scene 0 to the adapter factory. Unlike the live and TV lists, this adapter gets
        // no load-more hook and no up-button listener.
        mAdapter = CommonAdapterUtil.getSceneryListAdapter(mContext, 0, mPresenter, null, new ArrayList<>()
        );
        mDataListView.setAdapter(mAdapter);
        mDataListView.setData((isRefresh, nextPage) ->
                getListData( nextPage));

        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                empty_iv.setImageResource(R.mipmap.list_empty_1);
                empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_jingqu));
                empty_tv2.setVisibility(View.GONE);
                bt_listener.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });
        // Pull-to-refresh is off. New data comes only from the first load, the empty-state button,
        // rvOnRefresh or a province change.
        mDataListView.setPullRefreshEnabled(false);
        mDataListView.onRefresh();
    }

    /**
     * For example, column 0 with no province calls hot_landscape with two empty strings before the
     * device lon/lat, page nextPage, size 20. With a province set, those two strings are replaced
     * by the province's lon/lat. Any other column asks for selected recommendations by page and
     * ignores location.
     */
    private Observable<List<SceneryEntity>> getListData(int nextPage) {
        if(mPresenter==null){
            return Observable.just(new ArrayList<>());
        }
        if(columnId==0) {
            if(sceneryProvinceEntity==null) {
                return mPresenter.hot_landscape("", "", Utils.getLon(), Utils.getLat(), nextPage, 20);
            }else{
                return mPresenter.hot_landscape(sceneryProvinceEntity.getLon(), sceneryProvinceEntity.getLat(),Utils.getLon(), Utils.getLat(), nextPage, 20);
            }
        }else{
            return mPresenter.selected_recommend(nextPage);
        }
    }

    /**
     * The province must be stored before the refresh, because the refresh calls getListData, which
     * reads it. If the list view is not bound yet, the refresh is skipped and the province applies
     * on the first load.
     */
    public void setSceneryProvinceEntity(SceneryProvinceEntity p_sceneryProvinceEntity) {
        sceneryProvinceEntity = p_sceneryProvinceEntity;
        rvOnRefresh();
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
        MSLog.i("FragmentHomeSecondSceneryNavigation", "onFirstVisibleItemPosition: "+firstVisibleItemPosition);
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
