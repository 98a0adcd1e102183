/*
 * Shows a tab strip and a pager of live room lists. initData puts the "全部" page in place, and
 * getNavigator adds one page per live column from the columns request. showTabs then builds the
 * titles and the adapter once that request succeeds or fails. Titles and pages are plain lists
 * that must be complete before showTabs reads them.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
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

/**
 * 更多直播: the live rooms nested under the live home, a tab for "全部" and one per live column,
 * each a refreshable list of rooms.
 */
public class FragmentHomeLiveNested extends BaseFragment {

    // Bound in FragmentHomeLiveNested_ViewBinding
    MagicIndicator mMagicIndicator;
    /**
     * Both views are set by the binding and become null after unbind, which showTabs checks.
     */
    ViewPager mViewPager;

    /**
     * Titles and pages are kept in step: index i is the same column in both.
     */
    private final List<String> navigatorTitles = new ArrayList<>();
    private final List<RvRefreshAndToTopFragment> fragments = new ArrayList<>();

    public static FragmentHomeLiveNested newInstance() {
        return new FragmentHomeLiveNested();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_live_nested;
    }

    @Override
    protected void initData() {
        // Clearing first means a repeated initData starts again from "全部" alone instead of
        // appending duplicate tabs.
        navigatorTitles.clear();
        fragments.clear();
        navigatorTitles.add("全部");
        // Pages here use CommonAdapterUtil.second_view and are given no up-button listener.
        fragments.add(FragmentHomeSecondLiveNavigation.newInstance(CommonAdapterUtil.second_view, 0));
        getNavigator();
    }

    /**
     * Adds a tab per live column, then shows the tabs; without the column list only "全部".
     */
    private void getNavigator() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                .columns_list_get(new CommonBody.columns_list_get_Body()))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity entity) {
                        // A null entity or empty live list leaves only the "全部" tab.
                        if (entity != null && StrNumUtil.notEmptyList(entity.getLive())) {
                            for (NavigatorEntity.NavigatorItem item : entity.getLive()) {
                                // -100 is the "全部" column, already the first tab.
                                if (item.getId() == -100) {
                                    continue;
                                }
                                // Title and page are added together so index i is the same column,
                                // e.g. columns A and B give titles ["全部", A, B] and three pages.
                                navigatorTitles.add(item.getColumn_ch());
                                fragments.add(FragmentHomeSecondLiveNavigation.newInstance(CommonAdapterUtil.second_view, item.getId()));
                            }
                        }
                        showTabs();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showTabs();
                    }
                });
    }

    private void showTabs() {
        // No tabs are built without a context or pager, and an existing adapter means setup
        // already ran, so a repeat call does nothing.
        if (mContext == null || mViewPager == null || mViewPager.getAdapter() != null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count reads the title list, so every title has to be added before the
                // navigator lays out.
                return navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
                titleView.setText(navigatorTitles.get(index));
                // Unselected titles use size 16 and gray_99; the selected title turns gray_22.
                titleView.setNormalSize(16);
                titleView.setNormalColor(GetValueUtil.getColor(mContext, R.color.gray_99));
                titleView.setSelectedColor(GetValueUtil.getColor(mContext, R.color.gray_22));
                titleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null leaves no indicator under the titles.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // The limit equals the page count, so every page stays loaded: three columns plus "全部"
        // give a limit of 4.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // The title sent is read at the selected page's index, since titles and pages are
                // filled in step.
                CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_dianjilanmu", "lanmumingcheng",
                        StrNumUtil.safeGetList(navigatorTitles, position));
            }
        });
    }
}
