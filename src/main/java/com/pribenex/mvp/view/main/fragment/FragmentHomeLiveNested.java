package com.pribenex.mvp.view.main.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pribenex.R;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 更多直播: the live rooms nested in the live home, in two tabs, "关注" (rooms of the people the
 * user follows) and "推荐" (recommended rooms, banner and topics), opening on "推荐". The follow
 * tab's empty state leads to the recommend tab.
 */
public class FragmentHomeLiveNested extends BaseFragment {

    private static final int INDEX_FOLLOW = 0;
    private static final int INDEX_RECOMMEND = 1;

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    private final List<String> navigatorTitles = Arrays.asList("关注", "推荐");
    private List<Fragment> fragments;

    public static FragmentHomeLiveNested newInstance() {
        return new FragmentHomeLiveNested();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_live_nested;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        FragmentLiveFollow followFragment = FragmentLiveFollow.newInstance();
        followFragment.setChangeVpItemToRecommendListener(() -> mViewPager.setCurrentItem(INDEX_RECOMMEND));
        fragments.add(INDEX_FOLLOW, followFragment);
        fragments.add(FragmentLiveRecommend.newInstance());

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
                titleView.setText(navigatorTitles.get(index));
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
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        mViewPager.setCurrentItem(INDEX_RECOMMEND);
    }
}
