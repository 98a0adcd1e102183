/*
 * Shows either the current user's follow list or their fans list in one paged RxDataListView. A
 * boolean that start() stores in the fragment's arguments picks which list. initData reads that
 * flag, sets the title, attaches a user adapter and a page loader backed by the injected
 * CommonPresenter, then triggers the first refresh. onDestroyView tears the list down before the
 * base class destroys the view.
 */
package com.pribenex.mvp.view.search.fragment;

import android.os.Bundle;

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

/**
 * description 我的粉丝/关注列表
 */
public class FragmentMyFollowAndFans extends BaseFragment<CommonPresenter> implements CommonContract.View {


    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    /**
     * initData reads the flag back under the key "isFollow", so the key used here and there must
     * stay identical. The arguments are set before the parent pushes the fragment so they exist
     * when initData runs.
     */
    public static void start(BaseFragment parentFragment, boolean isFollow) {
        FragmentMyFollowAndFans myFollowAndFans = new FragmentMyFollowAndFans();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFollow", isFollow);
        myFollowAndFans.setArguments(bundle);
        parentFragment.start(myFollowAndFans);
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
    protected void initData() {
        boolean isFollow = getArguments().getBoolean("isFollow");
        setTitle(isFollow ? "我的关注" : "我的粉丝");

        mDataListView.initLinearLayoutManager();
        mDataListView.setAdapter(CommonAdapterUtil.getUserAdapter(mContext, CommonAdapterUtil.normal, mPresenter, null, new ArrayList<>(), false));

        // The loader is called once per page. While no presenter is injected, it returns an empty
        // list instead of making a request. The presenter receives the negated flag, so isFollow
        // true passes false.
        mDataListView.setData((refresh, page) -> {
            if (mPresenter == null) {
                return Observable.just(new ArrayList<>());
            }
            return mPresenter.user_behaviour_list_get(page, !isFollow);
        });
        mDataListView.onRefresh();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_follow_and_fans;
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
    }
}
