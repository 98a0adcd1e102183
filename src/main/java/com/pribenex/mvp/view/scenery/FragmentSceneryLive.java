/*
 * Shows a paged list of live entries for one scenery inside the detail screen's second-level
 * container. newInstance stores the scenery id. initData sets the title, installs the shared
 * live-list adapter and a page loader, and triggers the first load. The loader asks the presenter
 * for each page and unwraps the result's doc list. The title back action hides this fragment
 * through the parent detail fragment.
 */
package com.pribenex.mvp.view.scenery;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentSceneryLive extends BaseFragment<CommonPresenter> implements CommonContract.View {

    RxDataListView mDataListView;

    public static FragmentSceneryLive newInstance(int scenery_id) {
        FragmentSceneryLive fragment = new FragmentSceneryLive();
        Bundle bundle = new Bundle();
        bundle.putInt("scenery_id", scenery_id);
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
    protected int initContentView() {
        return R.layout.fragment_simple_datalist;
    }

    @Override
    protected void initData() {
        // Without an injected presenter the fragment skips all setup, so the list view gets no
        // adapter or loader.
        if (mPresenter == null) {
            return;
        }
        setTitle("正在直播");
        mDataListView.initLinearLayoutManager();
        // The adapter comes from CommonAdapterUtil with the context, the presenter and a fresh
        // empty list. The remaining constant and null arguments are passed as they stand.
        mDataListView.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext,
                19, mPresenter, null,
                new ArrayList<>(), null, null));
        // Unlike the goods list, this uses setData and passes the page number through. For
        // example, a request for page 2 calls guide_live_list_get(2, 20, id). A null or empty doc
        // maps to a new empty list, so the view never receives null.
        mDataListView.setData((isRefresh, page) -> {
            if (mPresenter == null) {
                return Observable.just(new ArrayList<>());
            }

            return mPresenter.guide_live_list_get(page, 20, getArguments().getInt("scenery_id"))
                    .map(giftedEntityResult -> {
                        List<LiveEntity> doc = giftedEntityResult.doc;
                        if (StrNumUtil.notEmptyList(doc)) {
                            return doc;
                        } else {
                            return new ArrayList<>();
                        }
                    });
        });
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
    }

    /**
     * getParentFragment is cast to FragmentSceneryDetail, so this fragment must be hosted as that
     * fragment's child, as onSceneryLivesClick does.
     */
    @Override
    protected boolean onTitleBackPressed() {
        ((FragmentSceneryDetail)getParentFragment()).hideLevel2Fragment();
        return true;
    }
}
