/*
 * A home-screen view that hosts a sliding-up panel holding a tabbed ViewPager of
 * encyclopedia-column pages. The constructor injects the presenter, sets up swipe refresh, seeds
 * the tab and page lists with a fixed first page, configures the panel, and then requests the
 * column list from the server. When the response arrives, each returned column adds one title and
 * one fragment, and only then are the navigator and pager adapter attached. The two lists stay in
 * step by index, so the pager's current item picks the matching fragment for refresh and
 * back-to-top clicks. Fragments call back through onNeedShowUpButton to show or hide the up icon.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeSecondEncyclopediaView extends LifeAndFmFrameLayout {

    /**
     * These view fields are assigned by HomeSecondEncyclopediaView_ViewBinding from the layout and
     * set back to null by its unbind. initData dereferences them, so they must already be bound
     * when the superclass constructor returns.
     */
    AppBarLayout appBarLayout;
    ImageView upIv;
    LottieAnimationView upToolView;
    public MySecondPanelLayout mPanelLayout;
    View ll_panel_expand;
    View my_panel_event_view;
    MySwipeLayoutForVp mSwipeRefreshLayout;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Titles and fragments are parallel lists: the title at index i labels pager page i. The
     * navigator adapter reads the titles and the pager adapter reads the fragments.
     */
    private List<String> navigatorTitles;
    private List<RvRefreshAndToTopFragment> fragments;
    private CommonNavigatorAdapter navigatorAdapter;


    /**
     * Handler on the main looper, passed to the refresh helper to end the spinner. It is cleared
     * and nulled on detach.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public HomeSecondEncyclopediaView(Context context, Lifecycleable _lifecycleable, FragmentManager childFragmentManager, View headBgView) {
        super(context, _lifecycleable, childFragmentManager, headBgView, R.layout.view_home_second_encyclopedia);
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes a second detach a no-op. Removing all callbacks and messages stops
        // anything already posted from running against a detached view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_panel_expand:
                mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                break;
            case R.id.up_iv:
                // The current pager item indexes straight into fragments, which relies on the two
                // lists sharing order with the adapter.
                CommonViewUtil.upIvClick(appBarLayout, fragments.get(mViewPager.getCurrentItem()), upIv);
                ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
                break;
        }
    }


    private void initData() {
        // Injection runs first so the presenter is in place before any setup below uses the view.
        DaggerCommonComponent.builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(mContext))
                .view(this)
                .build()
                .inject(this);
        // The order matters: initMagicIndicator creates the lists and navigatorAdapter that
        // getNavigator's callback later appends to and attaches, so swapping them would hit null
        // fields.
        initSwipeRefresh();
        initMagicIndicator();
        initPanelLayout();
        getNavigator();

    }

    private void initPanelLayout() {
        mPanelLayout.setEventView(my_panel_event_view);
        // A click on the faded area collapses the panel, and the click is also reported to the
        // Sensors Data tracker.
        mPanelLayout.setFadeOnClickListener(view -> {
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The panel starts at its anchor point rather than collapsed, so the expand button stays
        // hidden until a collapse.
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                if (slideOffset < mPanelLayout.getAnchorPoint()) {
                    mPanelLayout.getAnchorPoint();
                }
                if (headerBgView != null) {
                    // Fade the header background in over the top 20% of the slide range
                    float value = (slideOffset - 0.8f) / 0.2f;
                    // Below 0.8 the formula goes negative and is clamped to 0. For example,
                    // slideOffset 0.9 gives (0.9 - 0.8) / 0.2 = 0.5 alpha, and 1.0 gives full
                    // opacity.
                    if (value < 0) value = 0;
                    headerBgView.setAlpha(value);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The expand button shows only when the panel is collapsed. The Lottie hint
                // restarts from frame 0 and loops while collapsed, and it is cancelled in every
                // other state. The listener receives true for any state other than collapsed.
                boolean isCollapsed = newState == SlidingUpPanelLayout.PanelState.COLLAPSED;
                ll_panel_expand.setVisibility(isCollapsed ? VISIBLE : GONE);
                if (isCollapsed) {
                    upToolView.setImageAssetsFolder("earth/tipup/images");
                    upToolView.setAnimation("earth/tipup/data.json");
                    upToolView.setRepeatCount(1000);
                    upToolView.setProgress(0);
                    upToolView.playAnimation();
                } else {
                    upToolView.cancelAnimation();
                }
                if (homePanelListener != null) {
                    homePanelListener.onPanelStateChanged(!isCollapsed);
                }

            }
        });
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The list check protects the index lookup. Refresh is delegated to the visible page,
            // and the spinner is then turned off through the helper using mHandler.
            if (StrNumUtil.notEmptyList(fragments)) {
                fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
            }
            CommonViewUtil.srfSetRefreshFalse(mHandler, mSwipeRefreshLayout);
        });
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing.
        // Pull-to-refresh is therefore enabled only with the app bar fully open, so the pull
        // gesture does not compete with collapsing the bar.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    @Override
    public void setPanelExpandToolShow(int Visibility) {
        ll_panel_expand.setVisibility(Visibility);
    }

    private void getNavigator() {
        // The Retrofit request is wrapped by RxUtils with lifecycleable, and results arrive in
        // onNext below.
        RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class)
                .columns_list_get(new CommonBody.columns_list_get_Body())).subscribe(new HandleSubscriber<NavigatorEntity>() {
            @Override
            public void onNext(NavigatorEntity navigatorEntity) {
                if (navigatorEntity != null) {
                    List<NavigatorEntity.NavigatorItem> navigatorEntityList = navigatorEntity.getDiscover();
                    if (StrNumUtil.notEmptyList(navigatorEntityList)) {
                        for (NavigatorEntity.NavigatorItem navigatorEntity1 : navigatorEntityList) {
                            // Columns with id -100 are skipped, so they get neither a tab nor a
                            // page. Every other column becomes newInstance(6, id), the same first
                            // argument used by the fixed first page.
                            if (navigatorEntity1.getId() == -100) continue;
                            navigatorTitles.add(navigatorEntity1.getColumn_ch());
                            fragments.add(FragmentHomeSecondEncyclopediaNavigation
                                    .newInstance(6, navigatorEntity1.getId())
                                    .setNeedShowUpButtonListener(HomeSecondEncyclopediaView.this));
                        }
                    }
                }

                // Without a context the navigator cannot be built. The lists keep the appended
                // entries, but no adapter is attached.
                if (mContext == null) return;
                CommonNavigator commonNavigator = new CommonNavigator(mContext);
                commonNavigator.setAdapter(navigatorAdapter);
                mMagicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(mMagicIndicator, mViewPager);
                // Setting the limit to the page count keeps every page alive. For example, 5 pages
                // give a limit of 5, so switching tabs never recreates a fragment.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
                mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Logs an analytics event carrying the title at the selected position,
                        // which again relies on titles matching pages by index.
                        CMobclickAgentUtils.onEvent(mContext,"shouye_faxian_dianjilanmu","lanmumingcheng",navigatorTitles.get(position));

                    }
                });

            }
        });

    }

    private void initMagicIndicator() {

        // The fixed first page uses column id 0 and the title "全部". It always occupies index 0,
        // ahead of any server columns.
        fragments = new ArrayList<>();
        fragments.add(FragmentHomeSecondEncyclopediaNavigation.newInstance(6, 0)
                .setNeedShowUpButtonListener(HomeSecondEncyclopediaView.this));
        navigatorTitles = new ArrayList<>();
        navigatorTitles.add("全部");
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles list, so it tracks whatever onNext appended
                // before the navigator was attached.
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is created per index, and clicking it moves the pager to the same
                // index.
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs.
                return null;
            }
        };

    }

    @Override
    public void onNeedShowUpButton(boolean need) {
        // The null check covers calls arriving after unbind has cleared upIv.
        if (upIv != null) {
            upIv.setVisibility(need ? VISIBLE : GONE);
        }

    }
}
