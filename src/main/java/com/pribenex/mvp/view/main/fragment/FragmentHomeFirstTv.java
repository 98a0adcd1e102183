/*
 * Shows a list of TV column titles beside a ViewPager holding one child list fragment for the
 * chosen column. initData first creates the three empty lists, then fetches the columns. On the
 * response, titles and items are filled in step, and an adapter is installed whose item click puts
 * a new child for that column into the pager. The first column is shown straight away. Refresh and
 * scroll-to-top go to the child on the current pager page, and scroll positions decide whether the
 * up button should show.
 */
package com.pribenex.mvp.view.main.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.adapter.TvNavigatorAdapter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-电视台TV
 */
public class FragmentHomeFirstTv extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

    RecyclerView mRecycleView;
    ViewPager mViewPager;

    /**
     * navigatorTitles and navigatorItemList are filled together, so index i of the titles is the
     * column at index i of the items.
     */
    private List<String> navigatorTitles;
    /**
     * Holds only the child now in the pager, replaced whenever a column is chosen.
     */
    private List<RvRefreshAndToTopFragment> fragments;
    private List<NavigatorEntity.NavigatorItem> navigatorItemList;

    /**
     * Stored here and passed on to every child created, so children report straight to the host.
     */
    private NeedShowUpButtonListener needShowUpButtonListener;

    public static FragmentHomeFirstTv newInstance() {
        return new FragmentHomeFirstTv();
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
        // Must run first, because getNavigator's callback appends to the lists created here.
        initMagicIndicator();
        getNavigator();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_first_tv;
    }

    @Override
    public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {
        Utils.print("FragmentHomeSecondTvNavigation", "onFirstVisibleItemPosition: " + firstVisibleItemPosition);
        if (needShowUpButtonListener != null) {
            // The up button is wanted from the third visible item on. For example, position 2
            // gives true and position 1 gives false.
            needShowUpButtonListener.onNeedShowUpButton(firstVisibleItemPosition >= 2);
        }
    }

    @Override
    public void rvOnRefresh() {
        // Calls EasyEventBusUtils.home_first_get_red_point first, then refreshes the child on the
        // current pager page.
        EasyEventBusUtils.home_first_get_red_point();
        if (StrNumUtil.notEmptyList(fragments) && mViewPager != null) {
            // fragments is indexed by the pager's current item, and it holds one entry, the child
            // the pager was last given.
            fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
        }
    }

    @Override
    public void rvToTop() {
        if (StrNumUtil.notEmptyList(fragments) && mViewPager != null) {
            fragments.get(mViewPager.getCurrentItem()).rvToTop();
        }
    }

    @Override
    public FragmentHomeFirstTv setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener = needShowUpButtonListener;
        return this;
    }

    private void getNavigator(){
        RxUtils.observableData(
                this,
                RxUtils.retrofit(mContext, CommonService.class)
                        .columns_get_by_tag(new CommonBody.columns_get_by_tag_Body(264, 1)))
                .subscribe(new HandleSubscriber<List<NavigatorEntity.NavigatorItem>>() {
                    @Override
                    public void onNext(List<NavigatorEntity.NavigatorItem> navigatorItems) {
                        if (StrNumUtil.notEmptyList(navigatorItems)) {
                            for (NavigatorEntity.NavigatorItem item : navigatorItems) {
                                // Entries with id -100 go into neither list, which keeps the two
                                // lists aligned by index.
                                if (item.getId() == -100) continue;
                                navigatorTitles.add(item.getColumn_ch());
                                navigatorItemList.add(item);
                            }
                        }
                        // The lists are already filled at this point, but the views are only
                        // touched while a context remains.
                        if (mContext == null) return;
                        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
                        // position comes from the title list, which is valid as an index into
                        // navigatorItemList because both lists grow together. Each click builds a
                        // new one-child list and a new pager adapter.
                        mRecycleView.setAdapter(new TvNavigatorAdapter(mContext, navigatorTitles, false, position -> {
                            List<RvRefreshAndToTopFragment> currentFragment = new ArrayList<>();
                            currentFragment.add(FragmentHomeSecondTvNavigation.newInstance(1, navigatorItemList.get(position).getId())
                                    .setNeedShowUpButtonListener(needShowUpButtonListener));
                            fragments = currentFragment;
                            mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), currentFragment));
                        }));

                        // 更新ViewPager
                        if (StrNumUtil.notEmptyList(navigatorItemList)) {
                            List<RvRefreshAndToTopFragment> currentFragment = new ArrayList<>();
                            currentFragment.add(FragmentHomeSecondTvNavigation.newInstance(1, navigatorItemList.get(0).getId())
                                    .setNeedShowUpButtonListener(needShowUpButtonListener));
                            fragments = currentFragment;
                            mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), currentFragment));
                        }
                    }
                });
    }

    private void initMagicIndicator(){
        fragments = new ArrayList<>();
        navigatorItemList = new ArrayList<>();
        navigatorTitles = new ArrayList<>();
    }
}
