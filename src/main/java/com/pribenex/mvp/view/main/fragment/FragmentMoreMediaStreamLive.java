/*
 * Tabbed pager of live-stream columns used as one "more media stream" page. initMagicIndicator
 * seeds a fixed first tab (column id 0, title "全部") and a title adapter that reads
 * navigatorTitles. getNavigator then fetches the column list and appends a title and a page
 * fragment for each column whose id is not -100. Only after that does it attach the navigator to
 * the indicator, bind it to the ViewPager and install the pager adapter. navigatorTitles and
 * fragments are parallel lists: the title at index i belongs to page i, which both the tab clicks
 * and the page-selected analytics rely on. Each page gets this fragment as its up-button listener,
 * and onItemClickForDfDismiss is passed on to the parent's listener when one is set.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.view.View;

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
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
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

public class FragmentMoreMediaStreamLive extends FragmentMoreMediaStreamParent {
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Kept parallel to fragments, one title per page at the same index.
     */
    private List<String> navigatorTitles;
    private CommonNavigatorAdapter navigatorAdapter;
    private List<RvRefreshAndToTopFragment> fragments;

    public static FragmentMoreMediaStreamLive newInstance() {
        return new FragmentMoreMediaStreamLive();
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
    protected int initView() {
        return R.layout.fragment_more_media_stream_live_video;
    }

    @Override
    protected void initData() {
        // Must run before getNavigator, because the response handler appends to the lists created
        // here.
        initMagicIndicator();

        getNavigator();
    }

    private void getNavigator(){
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).
                columns_list_get(new CommonBody.columns_list_get_Body()))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity entity) {
                        // A null entity or an empty column list adds nothing, but the pager setup
                        // below still runs, so only the "全部" tab appears.
                        if (entity != null){
                            List<NavigatorEntity.NavigatorItem> list = entity.getLive();
                            if (StrNumUtil.notEmptyList(list)){
                                for (NavigatorEntity.NavigatorItem item: list) {
                                    // A column with id -100 gets neither a title nor a page, so
                                    // the two lists stay parallel.
                                    if (item.getId() == -100){
                                        continue; // 跳过 id 为 -100 的栏目
                                    }
                                    navigatorTitles.add(item.getColumn_ch());
                                    fragments.add(FragmentHomeSecondLiveNavigation.newInstance(2, item.getId()).setNeedShowUpButtonListener(FragmentMoreMediaStreamLive.this));
                                }
                            }
                        }
                        // When mContext is null the view setup is skipped, although the lists have
                        // already been appended to.
                        if (mContext == null) return;
                        CommonNavigator commonNavigator = new CommonNavigator(mContext);
                        commonNavigator.setAdapter(navigatorAdapter);
                        mMagicIndicator.setNavigator(commonNavigator);
                        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                        // The off-screen limit equals the page count, so every page is kept alive.
                        // For example, 3 columns plus "全部" give a limit of 4.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
                        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // Looks up the title by page position, which works because the
                                // titles and pages share indexes.
                                CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_gengduozhibo_dianjilanmu", "lanmumingcheng", navigatorTitles.get(position));
                            }
                        });
                    }
                });
    }

    private void initMagicIndicator() {
        // The first page is column id 0, matching the "全部" title added at index 0 below.
        fragments = new ArrayList<>();
        // 默认的“全部”栏目
        fragments.add(FragmentHomeSecondLiveNavigation.newInstance(2, 0).setNeedShowUpButtonListener(this));

        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard makes the navigator report zero tabs if it is asked before the
                // titles exist.
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    // A title click moves the pager to the same index. The tracking call records
                    // the click for the analytics SDK's auto-tracking.
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles.
                return null;
            }
        };
    }

    /**
     * Up-button requests from the pages are ignored in this container.
     */
    @Override
    public void onNeedShowUpButton(boolean show) {
    }

    @Override
    public void onItemClickForDfDismiss() {
        // Forwarded only when a listener has been set through the parent class.
        if (mMoreMediaStreamListener != null) mMoreMediaStreamListener.onItemClickForDfDismiss();
    }
}
