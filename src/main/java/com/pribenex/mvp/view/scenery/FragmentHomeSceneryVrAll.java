/*
 * Shows a paged list of SceneryVrEntity items fetched through the presenter's scenery_vr_list_get.
 * After Dagger supplies the CommonPresenter, initData sets up a linear list with a
 * SceneryVrListAdapter. It then registers a loader that takes the page number and starts the first
 * load. onDestroyView destroys the list before the base teardown.
 */
package com.pribenex.mvp.view.scenery;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.SceneryVrEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;

import butterknife.BindView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FragmentHomeSceneryVrAll extends BaseFragment<CommonPresenter>implements CommonContract.View{
    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    public static void start(BaseFragment fragment){
        fragment.start(new FragmentHomeSceneryVrAll());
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
        // With no presenter, setup is skipped entirely, so the list stays empty and never loads.
        if (mPresenter == null) {
            return;
        }
        super.setTitle("VR云游");

        mDataListView.initLinearLayoutManager();
        // The entity callback handed to the adapter has an empty body, so it has no effect here.
        mDataListView.setAdapter(new SceneryVrListAdapter(mContext,new ArrayList<>(),entity -> {

        }));
        mDataListView.setData((refresh,page) -> {
            // The page number from the list goes straight to the presenter, while refresh is
            // ignored. A missing presenter yields an empty, typed list.
            return mPresenter == null ? Observable.just(new ArrayList<SceneryVrEntity>()) : mPresenter.scenery_vr_list_get(page);
        });
        // Triggers the first load after the adapter and the loader are set.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView(){
        // Releases the list first, while mDataListView is still bound.
        mDataListView.destroy();
        super.onDestroyView();
    }
}
