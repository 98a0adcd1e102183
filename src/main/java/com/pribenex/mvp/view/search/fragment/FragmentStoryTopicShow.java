/*
 * Shows one topic's paged list of items. start packs the topic into the arguments and pushes this
 * fragment through the caller's start; initData reads it back, sets the title and gives the list
 * view a page source backed by the presenter. The list view drives paging and refresh, and it must
 * be destroyed when this fragment's view goes. onCanyu, wired to a click by the binding class,
 * opens the create-content pop for this topic once login and camera and storage permission allow.
 */
package com.pribenex.mvp.view.search.fragment;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.commonDialog.ChooseCreateContentPop;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FragmentStoryTopicShow extends BaseFragment<CommonPresenter> implements CommonContract.View {
    RxDataListView mDataListView;

    private TopicsBean topicsBean;

    /**
     * The "item" key must match the one initData reads.
     */
    public static void start(BaseFragment start, TopicsBean item) {
        FragmentStoryTopicShow fragment = new FragmentStoryTopicShow();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);
        start.start(fragment);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_story_topic_show;
    }

    @Override
    protected void initData() {
        // Without a presenter the list is never set up, so no page loads.
        if (mPresenter == null) {
            return;
        }

        topicsBean = (TopicsBean) getArguments().get("item");
        setTitle("#" + topicsBean.getTopic_name());

        mDataListView.initLinearLayoutManager();
        mDataListView.setAdapter(CommonAdapterUtil.getMapListAdapter(mContext, CommonAdapterUtil.normal, mPresenter, null, new ArrayList<>()));
        // The list view supplies page. If the presenter is gone by the time a page is requested,
        // an empty list is returned instead of a request.
        mDataListView.setData((isRefresh, page) -> {
            if (mPresenter == null) {
                return Observable.just(new ArrayList());
            } else {
                return mPresenter.topic_details_get(page, 20, topicsBean.getTopic_id());
            }
        });

        // Starts the first load through the page source set above.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Released before the base class tears down the view.
        mDataListView.destroy();
        super.onDestroyView();
    }


    /**
     * The login action label is set before the login check. When the check fails the method stops
     * there, so neither the pop nor the tracking call runs. The tracking call does not wait for
     * the permission answer.
     */
    public void onCanyu() {
        ShuJuMaiDianUtils.LoginAction = "发布";
        if (!BaseActivity.checkLogin()) {
            return;
        }
        RxPermissionUtils.cameraStorage(getActivity(), granted -> {
            if (granted) {
                ChooseCreateContentPop.showPop(mContext, topicsBean, CommonAdapterUtil.topic_detail);
            }
        });
        ShenCeMaiDianUtils.PageFuctionClick("发布");
    }


}
