/*
 * Shows a paged, refreshable list of encyclopedia entries for one column and scene. It reports the
 * first visible position so a host can show a back-to-top button. newInstance stores scene and
 * columnId in the arguments, and initView reads them back. initData then builds the adapter from
 * the scene and gives the list a data source that calls the presenter with columnId. The host
 * drives refresh and scroll-to-top through rvOnRefresh and rvToTop, and receives button state
 * through the listener it sets.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.adapter.ExploreListAdapter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.GetValueUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentExploreSecondNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {
    RxDataListView mDataListView;
    private ExploreListAdapter mAdapter;
    private int scene;
    private int columnId;

    /**
     * Both values are stored as ints under "scene" and "columnId", the keys that initView reads.
     */
    public static FragmentExploreSecondNavigation newInstance(int scene, int columnId) {
        FragmentExploreSecondNavigation fragment = new FragmentExploreSecondNavigation();
        Bundle args = new Bundle();
        args.putInt("scene", scene);
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }
    @Override
    protected int initView() {
        // scene and columnId stay 0 until this runs. The adapter and the list requests both depend
        // on them.
        scene = getArguments().getInt("scene");
        columnId = getArguments().getInt("columnId");
        return R.layout.fragment_home_second_navigation;
    }

    @Override
    protected void initData() {
        mDataListView.initLinearLayoutManager();
        // Registering this fragment as the listener is what makes onFirstVisibleItemPosition
        // receive scroll positions.
        mDataListView.setOnFirstVisibleItemPositionListener(this);
        mAdapter = CommonAdapterUtil.getExploreListAdapter(mContext, scene, mPresenter, null, new ArrayList<>());
        mDataListView.setAdapter(mAdapter);
        // The isRefresh flag is ignored. Each fetch requests exactly the page number the list view
        // passes in.
        mDataListView.setData((isRefresh, page) -> getListData(page));
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                empty_iv.setImageResource(R.mipmap.list_empty_1);
                empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
                empty_tv2.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                // Tapping the empty-state button triggers a full refresh of the list.
                mDataListView.onRefresh();
            }
        });

        mDataListView.onRefresh();
    }


    private Observable<List<EncyclopediasEntity>> getListData(int page) {
        // With no injected presenter, it emits an empty list instead of throwing.
        if (mPresenter == null)
            return Observable.just(new ArrayList<>());
        // The request passes the current longitude and latitude, the column id, the page number,
        // and the fixed values 20 and 10 as the last two arguments.
        return mPresenter.encyclopedia_list_get(Utils.getLon(), Utils.getLat(),columnId, page, 20, 10);
    }

    @Override
    public void onDestroyView() {
        // The list view is destroyed before the base class tears down the view hierarchy. The null
        // check covers a view that was never bound.
        if (mDataListView!=null)
            mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onFirstVisibleItemPosition(int position) {
        Utils.print("FragmentExploreSecondNavigation", "onFirstVisibleItemPosition: " + position);
        if (needShowUpButtonListener != null)
            needShowUpButtonListener.onNeedShowUpButton(position >= 2);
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

    /**
     * This stays null until the host sets it, and scroll callbacks skip notifying while it is
     * null.
     */
    private NeedShowUpButtonListener needShowUpButtonListener;

    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener = needShowUpButtonListener;
        // Returns this so the call can be chained onto a newly created instance.
        return this;
    }

}
