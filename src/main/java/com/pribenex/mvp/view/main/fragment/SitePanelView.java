/*
 * Abstract frame layout that shows a sliding panel holding a tab strip and a view pager of
 * refreshable list pages, with pull-to-refresh and a back-to-top button acting on whichever page
 * is current. The constructor stores the position and article, then runs initData, which calls the
 * subclass hooks initDaggerAndHeader and navigatorAddData and wires up the panel, swipe layout,
 * tabs and pager. The fragments and navigatorTitles lists are filled by the subclass and read by
 * the tab adapter, the pager adapter, the refresh listener and the up button, always through the
 * pager's current index.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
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

public abstract class SitePanelView extends LifeAndFmFrameLayout {

    MyPanelLayout mPanelLayout;
    View my_panel_event_view;
    MySwipeLayoutForVp mSwipeRefreshLayout;
    AppBarLayout appBarLayout;
    ImageView upIv;
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Pages shown by the pager, indexed in step with navigatorTitles: entry i is the page opened
     * by tab i, so subclasses must add both in the same order.
     */
    protected List<RvRefreshAndToTopFragment> fragments;

    private CommonNavigatorAdapter navigatorAdapter;
    protected List<String> navigatorTitles;

    /**
     * Main-thread handler passed to the refresh-stop helper; it is cleared and set to null on
     * detach.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    protected Position position;
    protected ArticleItem articleItem;


    /**
     * Position and articleItem are assigned before initData so the subclass hooks run from here
     * can read them; those hooks run inside this constructor, before any subclass field
     * initializer or constructor body, and initData dereferences the view fields, so they must
     * already be assigned by then.
     */
    public SitePanelView(Context context, Lifecycleable lifecycleable, FragmentManager fm, Position position, ArticleItem articleItem, int layoutId) {
        super(context, lifecycleable, fm, null, layoutId);
        this.position = position;
        this.articleItem = articleItem;
        initData();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // Drops any pending posts so none run on this view after it leaves the window; the
            // field stays null afterwards.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void onClickView(View view) {
        // Acts only for the up button and only when pages exist; the page to scroll is picked by
        // the pager's current index, e.g. index 1 picks fragments.get(1).
        if (view.getId() == R.id.up_iv && StrNumUtil.notEmptyList(fragments)) {
            CommonViewUtil.upIvClick(appBarLayout, fragments.get(mViewPager.getCurrentItem()), upIv);
            ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
        }
    }

    /**
     * Order matters: initMagicIndicator creates and fills the lists and builds the tab adapter,
     * and getNavigator, run last, reads fragments.size() and navigatorAdapter, so running it
     * earlier would hit nulls.
     */
    private void initData() {
        initDaggerAndHeader();
        initSwipeRefresh();
        initMagicIndicator();
        initPanelLayout();
        getNavigator();
    }

    private void initPanelLayout() {
        mPanelLayout.setEventView(my_panel_event_view);
        mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                switch (newState) {
                    case ANCHORED:
                        break;
                    case EXPANDED:
                        break;
                    case COLLAPSED:
                        break;
                }
            }
        });
    }

    private void initSwipeRefresh() {
        // A pull refreshes only the visible page, then hands the handler to the helper that turns
        // the spinner off.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (StrNumUtil.notEmptyList(fragments)) {
                fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
            }
            CommonViewUtil.srfSetRefreshFalse(mHandler, mSwipeRefreshLayout);
        });
        // The spinner scales in and travels from -20 to 100 pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh is allowed only while the app bar sits at offset 0, fully open; at an
        // offset such as -40 it is disabled, so a downward drag cannot start a refresh while the
        // bar is partly collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(i >= 0);
            }
        });
    }

    private void getNavigator() {
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Binding keeps the selected tab and the visible page in sync in both directions.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // A limit equal to the page count keeps every page alive, e.g. 4 pages give a limit of 4,
        // so switching tabs never recreates a list.
        mViewPager.setOffscreenPageLimit(fragments.size());//缓存全部页面
        mViewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Any playing list video is paused whenever another page is selected.
                VideoListAdapter.pausePlayerForChangeTab();
            }
        });
    }

    /**
     * The subclass fills fragments and navigatorTitles here; it is called from the constructor
     * right after both lists are created.
     */
    protected abstract void navigatorAddData();

    private void initMagicIndicator() {
        fragments = new ArrayList<>();
        navigatorTitles = new ArrayList<>();
        navigatorAddData();
        // Tab count follows navigatorTitles, and each title view, when clicked, moves the pager to
        // its own index.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                simplePagerTitleView.setNormalSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                simplePagerTitleView.setHasShowBackground(false);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so only the title views show which tab is selected.
                return null;
            }
        };
    }

    @Override
    public void onNeedShowUpButton(boolean needShow) {
        // upIv is null once the bindings are cleared, hence the check.
        if (upIv != null) {
            upIv.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * First hook run by initData, before the lists exist, so it must not touch fragments or
     * navigatorTitles.
     */
    protected abstract void initDaggerAndHeader();

}
