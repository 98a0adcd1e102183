/*
 * Lists goods for one scenery and opens a goods page on tap for logged-in users. start puts the
 * scenery id in the arguments and pushes the fragment through MainActivity's base fragment.
 * initData wires an adapter over the list field and gives RxDataListView a loader that calls the
 * presenter with that id. It then triggers the first refresh. The list view is destroyed together
 * with the fragment's view.
 */
package com.pribenex.mvp.view.scenery;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.cgyutils.CommonViewUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentSceneryGoodsList extends BaseFragment<CommonPresenter> implements CommonContract.View {

    RxDataListView mDataListView;
    /**
     * The adapter is built over this list, and the click handler reads the tapped entry from the
     * same instance by position.
     */
    private List<GoodstEntity> list = new ArrayList<>();

    public static void start(int scenery_id) {
        FragmentSceneryGoodsList fragmentSceneryGoodsList = new FragmentSceneryGoodsList();
        Bundle bundle = new Bundle();
        bundle.putInt("scenery_id", scenery_id);
        fragmentSceneryGoodsList.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragmentSceneryGoodsList);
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
        // Returns before any setup when injection supplied no presenter. In that case the title,
        // adapter and loader are never set.
        if (mPresenter == null) {
            return;
        }
        setTitle("商品列表");
        mDataListView.initLinearLayoutManager();
        // Taps fail silently unless BaseActivity.checkLogin passes. Only then is the third-party
        // goods page opened for the entry at that position.
        SceneryGoodsListAdapter sceneryGoodsListAdapter = new SceneryGoodsListAdapter(list, position -> {
            if (!BaseActivity.checkLogin())
                return;
            CommonViewUtil.jumpThirdGoodsPage(mContext, this, list.get(position));
        });
        mDataListView.setAdapter(sceneryGoodsListAdapter);
        // The loader ignores isRefresh and page and requests the scenery's goods with only the
        // scenery id. When the presenter is null it emits an empty list instead.
        mDataListView.setRefreshData((isRefresh, page) -> {
            if (mPresenter == null) {
                return Observable.just(new ArrayList<>());
            }
            return mPresenter.guide_good_list(getArguments().getInt("scenery_id"));
        });
        // Starts the first load right after the loader is installed.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
    }

}
