/*
 * Shows a paged encyclopedia list in a refreshable list view and reports scroll position so a host
 * can show a back-to-top button. newInstance stores the scene and column id in the arguments, and
 * initView reads them back for initData and getListData. initData wires the adapter, the page
 * loader and the empty view, then triggers the first refresh. Every page request goes through
 * getListData, which picks a presenter call from the scene and column id. The presenter is
 * injected through the Dagger component set up in setupDaggerComponent.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.EncyclopediaListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeSecondEncyclopediaNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {
    private int scene;
    private int columnId;
    RxDataListView mDataListView;
    private EncyclopediaListAdapter mAdapter;
    private NeedShowUpButtonListener needShowUpButtonListener;

    public static FragmentHomeSecondEncyclopediaNavigation newInstance(int scene, int columnId) {
        FragmentHomeSecondEncyclopediaNavigation fragment = new FragmentHomeSecondEncyclopediaNavigation();

        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);

        bundle.putInt("columnId", columnId);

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
    protected int initView() {
        // initData and getListData rely on these fields, so they are read here from the bundle
        // built by newInstance.
        scene = getArguments().getInt("scene");
        columnId = getArguments().getInt("columnId");
        return R.layout.fragment_home_second_navigation;
    }

    @Override
    protected void initData() {
        // Footer bottom padding is added only for the home-first scene.
        if (CommonAdapterUtil.is_home_first(scene)) {
            mDataListView.setFootViewPaddingBottom();
        }

        mDataListView.initLinearLayoutManager();
        mDataListView.setOnFirstVisibleItemPositionListener(this);
        // The adapter starts with an empty list, and loaded pages fill it through the list view.
        mAdapter = CommonAdapterUtil.getEncyclopediaListAdapter(mContext, scene, mPresenter, null, new ArrayList<>());
        mDataListView.setAdapter(mAdapter);
        // The loader ignores the refresh flag and passes only the page number on.
        mDataListView.setData((refresh, page) -> getListData(page));

        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                // The empty view gets its own image and text, the second line is hidden, and its
                // button triggers another refresh.
                empty_iv.setImageResource(R.mipmap.list_empty_1);
                empty_tv1.setText(GetValueUtil.getString(mContext,R.string.list_empty_tip_neirong));
                empty_tv2.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });

        // This refresh starts the first load as soon as setup finishes.
        mDataListView.onRefresh();
    }

    /**
     * Returns an empty list when no presenter has been injected, so the list shows as empty rather
     * than failing. Scene 1 with column 0 uses the recommendation call, which ignores page. Every
     * other combination asks encyclopedia_list_get for 20 items of that page at the current
     * longitude and latitude.
     */
    private Observable<List<EncyclopediasEntity>> getListData(int page) {
        if (mPresenter == null) {
            return Observable.just(new ArrayList<>());
        }

        if (scene == 1) {
            if (columnId == 0) {
                return mPresenter.recommend_user_recommend_ency().map(it -> {
                    // The page number reported by the server is saved in Cache under
                    // "recommendPageEncy" before the mixed content is converted to encyclopedia
                    // entities.
                    Cache.writeInt("recommendPageEncy", it.page);
                    return CommonViewUtil.MixtureEntityListTransEncyclopediasEntityList(it.content);
                });
            } else {
                return mPresenter.encyclopedia_list_get(Utils.getLon(), Utils.getLat(), columnId, page, 20, 0);
            }
        } else {
            return mPresenter.encyclopedia_list_get(Utils.getLon(), Utils.getLat(), columnId, page, 20, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // The list view is destroyed before the superclass tears down the view, and only if the
        // binding is still present.
        if (mDataListView != null) {
            mDataListView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onFirstVisibleItemPosition(int first) {
        Utils.print("FragmentHomeSecondLiveNavigation", "onFirstVisibleItemPosition: " + first);

        if (null != needShowUpButtonListener) {
            // The listener gets true once the first visible index reaches 2. An index of 1 gives
            // false, and 2 gives true.
            needShowUpButtonListener.onNeedShowUpButton(first >= 2);
        }
    }

    @Override
    public void rvOnRefresh() {
        if (null != mDataListView) {
            mDataListView.onRefresh();
        }
    }

    @Override
    public void rvToTop() {
        if (null != mDataListView) {
            // The list jumps straight to the first item without smooth scrolling.
            mDataListView.recyclerView().scrollToPosition(0);
        }
    }

    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        // Returns this so the call can be chained after newInstance.
        this.needShowUpButtonListener = needShowUpButtonListener;
        return this;
    }
}
