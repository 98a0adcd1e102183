/*
 * Shows video columns as a horizontal tab strip above a pager. initMagicIndicator seeds both lists
 * with an "all" tab and its page, and builds a tab adapter that reads the title list. getNavigator
 * then requests the column list and appends one title and one page for each video column. When the
 * response arrives, the tab strip, pager and page-change listener are wired, so a tap on tab N or
 * a swipe to page N keeps both in step. Every tab change calls the video list's pause hook.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;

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
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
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

public class FragmentMoreMediaStreamVideo extends FragmentMoreMediaStreamParent{
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    private List<RvRefreshAndToTopFragment> fragments;
    private List<String> navigatorTitles;
    /**
     * Created before any data arrives and reads navigatorTitles on demand, so titles appended
     * later are seen once the navigator is attached.
     */
    private CommonNavigatorAdapter navigatorAdapter;

    public static FragmentMoreMediaStreamVideo newInstance() {
        return new FragmentMoreMediaStreamVideo();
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
        getNavigator();
    }

    private void getNavigator() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class)
                .columns_list_get(new CommonBody.columns_list_get_Body()))
                .subscribe(new HandleSubscriber<NavigatorEntity>() {
                    @Override
                    public void onNext(NavigatorEntity navigatorEntity) {
                        if (navigatorEntity != null) {
                            // Only the getVideo() group of the response feeds the tabs, even
                            // though the local is named audios.
                            List<NavigatorEntity.NavigatorItem> audios = navigatorEntity.getVideo();
                            if (StrNumUtil.notEmptyList(audios)) {
                                for (NavigatorEntity.NavigatorItem entity : audios) {
                                    // An entry with id -100 is skipped for both lists, so titles
                                    // and pages stay aligned by index.
                                    if (entity.getId() == -100) continue;
                                    navigatorTitles.add(entity.getColumn_ch());
                                    fragments.add(FragmentHomeSecondVideoNavigation.newInstance(2, entity.getId(), false).setNeedShowUpButtonListener(FragmentMoreMediaStreamVideo.this));
                                }
                            }
                        }
                        // If no context is left, the lists still hold the appended entries but no
                        // views are wired.
                        if (mContext == null) return;
                        // 切换器服务
                        CommonNavigator commonNavigator = new CommonNavigator(mContext);
                        // The navigator is attached only now, after the titles are complete, so
                        // getCount sees the full list; for example, three video columns plus the
                        // seeded tab give 4 tabs.
                        commonNavigator.setAdapter(navigatorAdapter);
                        mMagicIndicator.setNavigator(commonNavigator);
                        // Binding relays the pager's scroll and selection to the indicator, so the
                        // highlighted tab follows swipes.
                        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                        // A limit equal to the page count keeps every page retained across tab
                        // switches.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
                        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // Calls the static pause hook on every page selection, whether it
                                // comes from a swipe or a tab tap.
                                VideoListAdapter.pausePlayerForChangeTab();
                            }
                        });
                    }
                });
    }

    //初始化切换器
    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        // Page 0 is seeded with column id 0 and pairs with the title added at index 0, so the
        // first tab has a page before any response arrives.
        fragments.add(FragmentHomeSecondVideoNavigation.newInstance(2, 0, false).setNeedShowUpButtonListener(this));
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check gives 0 tabs if the adapter is queried before the list exists.
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView pagerTitleView = new MySimplePagerTitleView(context);
                pagerTitleView.setText(navigatorTitles.get(index));
                pagerTitleView.setOnClickListener(view -> {
                    // Tapping tab index i moves the pager to page i, then reports the click to the
                    // analytics helper.
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected tab.
                return null;
            }
        };
    }

    @Override
    public void onNeedShowUpButton(boolean needShowUpButton) {

    }

    @Override
    protected int initView() {
        return R.layout.fragment_more_media_stream_live_video;
    }

    @Override
    public void onItemClickForDfDismiss() {
        // Forwards the dismiss request only when the parent has set a listener.
        if (mMoreMediaStreamListener != null) mMoreMediaStreamListener.onItemClickForDfDismiss();
    }
}
