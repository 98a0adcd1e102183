/*
 * Shows one list that is filled from the presenter's home_scenery_live_list_get stream, using a
 * live-list adapter taken from CommonAdapterUtil. Dagger supplies the CommonPresenter in
 * setupDaggerComponent. initData then builds the list, registers the loader and starts the first
 * load. onDestroyView releases the list before the base class tears the view down.
 */
package com.pribenex.mvp.view.scenery;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;

import butterknife.BindView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FragmentHomeSceneryLiveAll extends BaseFragment<CommonPresenter>implements CommonContract.View{
    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    public static void start(BaseFragment fragment){
        fragment.start(new FragmentHomeSceneryLiveAll());
    }

    @Override
    protected int initContentView(){
        return R.layout.fragment_simple_datalist;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent){
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData(){
        // Without a presenter, initData returns before any setup, so the list gets no adapter or
        // loader and never loads.
        if (mPresenter == null) {
            return;
        }
        super.setTitle("VR云游");

        mDataListView.initLinearLayoutManager();
        mDataListView.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext,CommonAdapterUtil.normal_vr_yunyou,mPresenter,null,new ArrayList<>(),null,null));
        // The loader ignores both refresh and page, so each refresh or page request asks for the
        // same list. If the presenter has gone, it emits an empty list instead.
        mDataListView.setData((refresh,page) -> {
            return mPresenter == null ? Observable.just(new ArrayList()) : mPresenter.home_scenery_live_list_get();
        });
        // Starts the first load only once the adapter and the loader are both in place.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView(){
        // Destroys the list while the bound field is still set, before the base class runs its own
        // view teardown.
        mDataListView.destroy();
        super.onDestroyView();
    }
}
