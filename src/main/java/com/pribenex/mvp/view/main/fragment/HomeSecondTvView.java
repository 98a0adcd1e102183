/*
 * Hosts a sliding-up panel holding a collapsing app bar, swipe-to-refresh, a list of column titles
 * and a pager with one fragment per column. On construction it injects its presenter, wires the
 * refresh and panel listeners, then requests the column list from the server. The response fills
 * titles and fragments in lockstep and installs both adapters. Refresh, the back-to-top button and
 * analytics all act on fragments.get(mViewPager.getCurrentItem()), so they depend on that shared
 * list and on pager positions matching list indexes.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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
import com.pribenex.mvp.view.main.adapter.TvNavigatorAdapter;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSecondTvView extends LifeAndFmFrameLayout {

  /**
   * Passed to the refresh reset. Its pending posts are removed and the reference dropped when the
   * view leaves the window.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * These fields are not private because the binding class in this package assigns them directly.
   */
  public MySecondPanelLayout mPanelLayout;
  RecyclerView mRecycleView;
  ViewPager mViewPager;
  View ll_panel_expand;
  View my_panel_event_view;
  MySwipeLayoutForVp mSwipeRefreshLayout;
  AppBarLayout appBarLayout;
  ImageView upIv;
  CollapsingToolbarLayout toolbarLayout;
  LottieAnimationView upToolView;
  /**
   * Created empty by initMagicIndicator and only appended to. Index i of fragments and of
   * navigatorTitles is always pager page i.
   */
  private List<RvRefreshAndToTopFragment> fragments;
  private List<String> navigatorTitles;

  /**
   * initData runs inside the constructor and uses the bound views at once, so they must be
   * non-null by the time super returns.
   */
  public HomeSecondTvView(Context context, Lifecycleable lifecycleable, FragmentManager fragmentManager, View headerBgView) {
    super(context, lifecycleable, fragmentManager, headerBgView, R.layout.view_home_second_tv);
    initData();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mHandler != null) {
      // A null token removes every pending callback and message.
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  /**
   * Receives clicks routed by HomeSecondTvView_ViewBinding. ll_panel_expand re-anchors the panel.
   * up_iv scrolls the current page back to the top and records a click event.
   */
  public void onClickView(View view) {
    int id = view.getId();
    if (id == R.id.ll_panel_expand) {
      mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    } else if (id == R.id.up_iv) {
      // Until the column response arrives the list is empty, and get(currentItem) would throw.
      if (StrNumUtil.notEmptyList(fragments)) {
        CommonViewUtil.upIvClick(appBarLayout, fragments.get(mViewPager.getCurrentItem()), upIv);
        ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
      }
    }
  }

  private void initData() {
    // Through HomeSecondTvView_MembersInjector this sets the presenter field inherited from
    // LifeAndFmFrameLayout.
    DaggerCommonComponent.builder().appComponent(ArmsUtils.obtainAppComponentFromContext(mContext)).view(this).build().inject(this);

    initSwipeRefresh();
    // Must precede getNavigator, whose response appends to the lists this creates.
    initMagicIndicator();
    initPanelLayout();
    getNavigator();
  }

  private void initPanelLayout() {
    mPanelLayout.setEventView(my_panel_event_view);
    // A tap on the faded area collapses the panel. trackViewOnClick reports that tap to the
    // Sensors analytics SDK.
    mPanelLayout.setFadeOnClickListener(v -> {
      mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      @Override public void onPanelSlide(View panel, float slideOffset) {
        if (slideOffset < mPanelLayout.getAnchorPoint()) {
          mPanelLayout.getAnchorPoint();
        }
        // fade the header background in over the last 20% of the slide
        if (headerBgView != null) {
          // Worked values: an offset of 0.9 gives (0.9-0.8)/0.2 = 0.5, an offset of 1.0 gives 1.0,
          // and anything below 0.8 goes negative and is clamped to 0.
          headerBgView.setAlpha((slideOffset - 0.8f) / 0.2f < 0 ? 0 : (slideOffset - 0.8f) / 0.2f);
        }
      }

      @Override
      public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Only the COLLAPSED state shows the expand bar and its hint animation.
        boolean showExpandToolView = newState == SlidingUpPanelLayout.PanelState.COLLAPSED;
        ll_panel_expand.setVisibility(showExpandToolView ? View.VISIBLE : View.GONE);
        if (showExpandToolView) {
          upToolView.setImageAssetsFolder("earth/tipup/images");
          upToolView.setAnimation("earth/tipup/data.json");
          // A repeat count of 1000 keeps the hint looping while collapsed. Any other state cancels
          // it.
          upToolView.setRepeatCount(1000);
          upToolView.setProgress(0f);
          upToolView.playAnimation();
        } else {
          upToolView.cancelAnimation();
        }
        if (homePanelListener != null) {
          // The listener gets true whenever the panel is in any state other than COLLAPSED.
          homePanelListener.onPanelStateChanged(!showExpandToolView);
        }
      }
    });
  }

  private void initSwipeRefresh() {
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      if (StrNumUtil.notEmptyList(fragments)) {
        // Refresh is delegated to the fragment on screen and not to every page.
        fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
      }
      // Runs even when no pages exist, so the spinner is reset either way.
      CommonViewUtil.srfSetRefreshFalse(mHandler, mSwipeRefreshLayout);
    });
    mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

    // The offset is 0 when the app bar is fully expanded and negative as it collapses (for example
    // -50). Refresh is therefore enabled only at the top.
    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      if (mSwipeRefreshLayout != null) {
        mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
      }
    });
  }

  /**
   * Passes the value straight through, so callers supply View.VISIBLE, INVISIBLE or GONE.
   */
  @Override public void setPanelExpandToolShow(int visibility) {
    ll_panel_expand.setVisibility(visibility);
  }

  private void getNavigator() {
    // The column request goes through a Retrofit service. RxUtils ties the subscription to
    // lifecycleable.
    RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class)
        .columns_get_by_tag(new CommonBody.columns_get_by_tag_Body(264, 1))).subscribe(new HandleSubscriber<List<NavigatorEntity.NavigatorItem>>() {
      @Override public void onNext(List<NavigatorEntity.NavigatorItem> data) {
        if (StrNumUtil.notEmptyList(data)) {
          for (int i = 0; i < data.size(); i++) {
            NavigatorEntity.NavigatorItem item = data.get(i);
            // Skipped items get neither a title nor a page, which keeps both lists aligned.
            if (item.getId() == -100) continue;
            navigatorTitles.add(item.getColumn_ch());
            // Each page reports back through onNeedShowUpButton to show or hide the up button.
            fragments.add(FragmentHomeSecondTvNavigation.newInstance(6,item.getId()).setNeedShowUpButtonListener(HomeSecondTvView.this));
          }
        }
        // By this point the lists are already filled even when the method returns early.
        if (mContext == null) return;
        // The limit equals the page count, so every page stays alive. Five columns give a limit of
        // 5.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tapping title n selects page n. The page listener below logs
        // navigatorTitles.get(position), so both depend on the lockstep indexes.
        TvNavigatorAdapter adapter = new TvNavigatorAdapter(mContext, navigatorTitles, false, selectedPosition -> mViewPager.setCurrentItem(selectedPosition));
        mRecycleView.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
          @Override public void onPageSelected(int position) {
            CMobclickAgentUtils.onEvent(mContext, "shouye_weixingtv_dianjilanmu", "lanmumingcheng", navigatorTitles.get(position));
          }
        });
      }
    });
  }

  private void initMagicIndicator() {
    // The only work done here is creating the two shared lists.
    fragments = new ArrayList<>();
    navigatorTitles = new ArrayList<>();
  }

  /**
   * Called by the page fragments. upIv is null-checked because unbind clears it.
   */
  @Override public void onNeedShowUpButton(boolean isNeedShow) {
    if (upIv != null) {
      upIv.setVisibility(isNeedShow ? VISIBLE : GONE);
    }
  }
}
