/*
 * Shows one of three paged lists, chosen by the index argument passed to newInstance. Index 0 uses
 * the normal live adapter, 1 a foot adapter in a staggered grid, and 2 the encyclopedia adapter.
 * The list view calls the loader with an offset, and the loader asks the presenter method for that
 * index for a page of 20. initData ends with onRefresh to start the first load, and onDestroyView
 * destroys the list view.
 */
package com.pribenex.mvp.view.user.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.base.view.recyclerview.RxDataListView;

import java.util.ArrayList;

public class FragmentMyCollection extends BaseFragment<CommonPresenter> implements CommonContract.View {

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    /**
     * Only 0, 1 and 2 select a list. Any other index leaves the list with no adapter or loader,
     * but onRefresh still runs.
     */
    public static FragmentMyCollection newInstance(int index) {
        FragmentMyCollection fragment = new FragmentMyCollection();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets mPresenter through the common component, and initData depends on it.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Arguments are present when the fragment comes from newInstance.
        final int index = getArguments().getInt("index");
        mDataListView.initLinearLayoutManager();
        if (index == 0) {
            mDataListView.setAdapter(CommonAdapterUtil.getLiveAdapterForNormal(mContext, mPresenter, null, new ArrayList<>()));
            // The loader gets isRefresh and the offset, but only the offset is passed on.
            mDataListView.setData((isRefresh, offset) -> {
                mPresenter.sidebar_collect_get1(offset, 20);
            });
        } else if (index == 1) {
            // The staggered layout manager goes on the inner RecyclerView, replacing the linear
            // manager used by the other two lists.
            CommonViewUtil.setRvStaggeredLm(mDataListView.recyclerView());
            mDataListView.setAdapter(CommonAdapterUtil.getFootAdapter(mContext, mPresenter, null, new ArrayList(), false, false));
            mDataListView.setData((isRefresh, offset) -> {
                mPresenter.sidebar_collect_get2(offset, 20);
            });
        } else if (index == 2) {
            mDataListView.setAdapter(CommonAdapterUtil.getEncyclopediaAdapter(mContext, mPresenter, null, new ArrayList<>()));
            mDataListView.setData((isRefresh, offset) -> {
                mPresenter.sidebar_collect_get3(offset, 20);
            });
        }
        // Starts the first page load once the adapter and loader are in place.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // The list view is destroyed before the base class tears the view down.
        mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_my_collection;
    }
}
