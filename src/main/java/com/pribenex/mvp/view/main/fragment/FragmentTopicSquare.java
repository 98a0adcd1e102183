/*
 * Full-screen topic square list. start pushes a new instance from the main activity's base
 * fragment. initData sets the title, a linear list with the square's topic adapter and a
 * presenter-backed page loader, then triggers the first refresh. The list view is destroyed along
 * with the fragment's view.
 */
package com.pribenex.mvp.view.main.fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;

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

public class FragmentTopicSquare extends BaseFragment<CommonPresenter> implements CommonContract.View {

    public static void start() {
        MainActivity.getBaseFragment().start(new FragmentTopicSquare());
    }

    @Override
    public void setupDaggerComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_simple_datalist;
    }

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    @Override
    protected void initData() {
        // If no presenter was injected, nothing is set up, not even the title, and the list stays
        // empty.
        if (mPresenter == null) {
            return;
        }
        setTitle("话题广场");
        mDataListView.initLinearLayoutManager();
        mDataListView.setAdapter(CommonAdapterUtil.getTopicAdapterForSquare(mContext, new ArrayList<>()));

        mDataListView.setData((isRefresh, page) -> {
            // Checked again when each page loads; a missing presenter then yields an empty page.
            if (mPresenter == null) {
                return Observable.just(new ArrayList());
            }
            return mPresenter.topic_more_list(page);
        });

        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Destroys the list view before the base class tears down the view.
        mDataListView.destroy();
        super.onDestroyView();
    }
}
