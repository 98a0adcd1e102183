/*
 * Shows a paged list of live entries fetched through the presenter's attention list call, opened
 * by start() on the main activity's base fragment. initData sets the title and attaches a
 * live-list adapter. It then gives the list a data source that maps each response to its live
 * field, and triggers the first load.
 */
package com.pribenex.mvp.view.main.fragment;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 关注的直播列表
 */
public class FragmentFollowLiveSquare extends BaseFragment<CommonPresenter> implements CommonContract.View {
    RxDataListView mDataListView;

    public static FragmentFollowLiveSquare newInstance() {
        return new FragmentFollowLiveSquare();
    }

    public static void start() {
        // A new instance is pushed on each call, so repeated calls stack separate pages.
        MainActivity.getBaseFragment().start(FragmentFollowLiveSquare.newInstance());
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_simple_datalist;
    }

    @Override
    protected void initData() {
        // Without an injected presenter, initData returns before any setup, leaving the title
        // unset and the list without an adapter.
        if (mPresenter == null)
            return;
        setTitle("直播");
        mDataListView.initLinearLayoutManager();
        // The adapter factory receives the scene value 17, an empty starting list and null for its
        // remaining optional arguments.
        mDataListView.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext, 17, mPresenter, null, new ArrayList<>(), null, null));
        mDataListView.setData(new RxDataListView.DataListener() {
            @Override
            public Observable fetchData(boolean isRefresh, int page) {
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                // Each page request passes the list's page number with the fixed values 10 and 20.
                // map keeps only the response's live field, which is what the adapter shows.
                return mPresenter.live_attention_list_get(page, 10, 20).map(entity -> entity.live);
            }
        });
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // The list view is released before the base class tears down the view hierarchy.
        mDataListView.destroy();
        super.onDestroyView();
    }

}
