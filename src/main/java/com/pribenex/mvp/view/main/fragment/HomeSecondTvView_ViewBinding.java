/*
 * Finds HomeSecondTvView's views under a root view and assigns them to its package-private fields.
 * Clicks on ll_panel_expand and up_iv go through debouncing listeners to onClickView. unbind nulls
 * every field and detaches both listeners, and it may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribenex.R;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.widget.MySwipeLayoutForVp;

public class HomeSecondTvView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeSecondTvView target;

  private View llPanelExpandClickView;

  private View upIvClickView;

  /**
   * Searches the target itself, for a target that is its own inflated root.
   */
  public HomeSecondTvView_ViewBinding(HomeSecondTvView target) {
    this(target, target);
  }

  /**
   * Each lookup is a required one, so a missing id or a wrong type throws and names the field from
   * the description string.
   */
  public HomeSecondTvView_ViewBinding(final HomeSecondTvView target, View source) {
    this.target = target;

    View view;
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MySecondPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_panel_expand, "field 'll_panel_expand' and method 'onClickView'");
    target.ll_panel_expand = view;
    llPanelExpandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // Found as a plain View for the listener, then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    upIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.upToolView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'upToolView'", LottieAnimationView.class);
    // getNavigator later installs its layout manager and adapters on this list and on the pager.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.view_home_second_tv_rv, "field 'mRecycleView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_tv_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeSecondTvView target = this.target;
    // A second call throws instead of touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.ll_panel_expand = null;
    target.my_panel_event_view = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.upIv = null;
    target.toolbarLayout = null;
    target.upToolView = null;
    target.mRecycleView = null;
    target.mViewPager = null;

    // Detaching the listeners releases the anonymous listeners' hold on the target.
    llPanelExpandClickView.setOnClickListener(null);
    llPanelExpandClickView = null;
    upIvClickView.setOnClickListener(null);
    upIvClickView = null;
  }
}
