/*
 * Shows one theme as a set of pages, one for each classification the server returns, with a tab
 * strip to switch between them. start packs the theme entity into the arguments and pushes this
 * fragment. initData then builds the tab adapter over an empty title list and requests the theme's
 * classifications. When the list arrives, titles and child FragmentHomeZhutiNavigation pages are
 * added in the same order, so tab index and page index match.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.HomeZhutiColumnEntity;
import com.pribenex.mvp.model.entity.HomeZhutiEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FragmentHomeZhutiDetail extends BaseFragment<CommonPresenter> implements CommonContract.View {
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    View ll_empty;
    private List<String> navigatorTitles;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Returns nothing; the new fragment goes straight to the fragment from
     * MainActivity.getBaseFragment() to be started.
     */
    public static void start(HomeZhutiEntity.Bean entity) {
        FragmentHomeZhutiDetail fragmentHomeZhutiDetail = new FragmentHomeZhutiDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        fragmentHomeZhutiDetail.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragmentHomeZhutiDetail);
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
    protected void initData() {
        // Order matters: initMagicIndicator creates navigatorTitles and navigatorAdapter, which
        // the response handler from getNavigator fills and attaches.
        initMagicIndicator();
        getNavigator();
    }

    private void getNavigator() {
        HomeZhutiEntity.Bean entity = (HomeZhutiEntity.Bean) getArguments().getSerializable("entity");
        // Without a theme entity nothing is loaded and no title is set.
        if (entity == null)
            return;
        setTitle(entity.theme_name);
        mPresenter.theme_classification_list_get(entity.theme_id)
                .subscribe(new HandleSubscriber<List<HomeZhutiColumnEntity>>(){
                    @Override
                    public void onNext(List<HomeZhutiColumnEntity> list) {
                        // The response is dropped when mContext is null, because the navigator
                        // below needs a context.
                        if (mContext == null)
                            return;
                        List<BaseFragment> fragments = new ArrayList<>();
                        // An empty result shows ll_empty and leaves the pager without an adapter.
                        if (StrNumUtil.notEmptyList(list)) {
                            for (HomeZhutiColumnEntity columnEntity : list) {
                                navigatorTitles.add(columnEntity.classification_name);
                                // Each page gets the classification id and the theme name, which
                                // it uses as its referrer.
                                fragments.add(FragmentHomeZhutiNavigation.newInstance(columnEntity.classification_id, entity.theme_name));
                            }
                            // A single classification gets no tab strip: with one column the
                            // indicator is hidden, and with two or more a CommonNavigator over
                            // navigatorAdapter is attached and synced with the pager.
                            if (fragments.size() < 2) {
                                mMagicIndicator.setVisibility(View.GONE);
                            } else {
                                CommonNavigator commonNavigator = new CommonNavigator(mContext);
                                commonNavigator.setAdapter(navigatorAdapter);
                                mMagicIndicator.setNavigator(commonNavigator);
                                ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                            }

                            // The limit equals the page count, so with 4 classifications the limit
                            // is 4 and every page is kept in memory while tabs are switched.
                            mViewPager.setOffscreenPageLimit(fragments.size());
                            mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
                        } else
                            ll_empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initMagicIndicator() {
        navigatorTitles = new ArrayList<>();
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts zero while navigatorTitles is null.
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                // Tapping a title moves the pager to that index and reports the click to the
                // Sensors Data tracker.
                simplePagerTitleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);//sensor数据采集
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the titles.
                return null;
            }
        };
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_home_zhuti_detail;
    }
}
