/*
 * Shows live TV channels as a vertical list of tabs beside a pager. initData first creates the
 * empty title and page lists, then requests the channel columns. When the response arrives, each
 * entry adds a title and a matching child page at the same index. The pager and the tab list are
 * then built from those two lists, so tab position N selects page N. Dismiss clicks from child
 * pages are passed on to the listener held by the parent fragment.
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
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.view.main.adapter.TvNavigatorAdapter;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：电视台列表的直播页面
 */
public class FragmentMoreMediaStreamTv extends FragmentMoreMediaStreamParent {

    RecyclerView mRecycleView;
    ViewPager mViewPager;

    private List<RvRefreshAndToTopFragment> fragments;
    private List<String> navigatorTitles;

    public static FragmentMoreMediaStreamTv newInstance() {
        return new FragmentMoreMediaStreamTv();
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
        initMagicIndicator();
        // The order matters: both lists must exist before the response callback appends to them.
        getNavigator();
    }

    private void getNavigator() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                .columns_get_by_tag(new CommonBody.columns_get_by_tag_Body(264, 1)))
                .subscribe(new HandleSubscriber<List<NavigatorEntity.NavigatorItem>>() {
                    @Override
                    public void onNext(List<NavigatorEntity.NavigatorItem> navigatorEntityList) {
                        if (StrNumUtil.notEmptyList(navigatorEntityList)) {
                            for (NavigatorEntity.NavigatorItem entity : navigatorEntityList) {
                                // An entry with id -100 gets neither a title nor a page, so the
                                // two lists keep the same length.
                                if (entity.getId() == -100) continue;
                                navigatorTitles.add(entity.getColumn_ch());
                                fragments.add(FragmentHomeSecondTvNavigation.newInstance(2, entity.getId()).setNeedShowUpButtonListener(FragmentMoreMediaStreamTv.this));
                            }
                        }
                        // If the fragment has lost its context by the time the response arrives,
                        // the lists are still filled but no views are wired.
                        if (mContext == null) return;
                        // A limit equal to the page count keeps every channel page retained as the
                        // user switches tabs.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
                        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
                        // A tapped row at position p moves the pager to page p, because titles and
                        // pages were appended in the same order.
                        TvNavigatorAdapter navigatorAdapter = new TvNavigatorAdapter(mContext, navigatorTitles, true ,position ->mViewPager.setCurrentItem(position));
                        mRecycleView.setAdapter(navigatorAdapter);
                    }
                });
    }

    //初始化切换器
    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        navigatorTitles = new ArrayList<>();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_more_media_stream_tv;
    }

    /**
     * Requests from child pages to show an up button are ignored here.
     */
    @Override
    public void onNeedShowUpButton(boolean needShowUpButton) {
    }

    @Override
    public void onItemClickForDfDismiss() {
        // Forwards a child's dismiss request only when the parent has set a listener; otherwise
        // the request is dropped.
        if (mMoreMediaStreamListener != null) mMoreMediaStreamListener.onItemClickForDfDismiss();
    }
}
