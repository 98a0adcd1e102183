/*
 * Binds the views of a HomeSecondLiveView to its fields and sends clicks on four of them to its
 * onClickView method. The constructor searches a root view for each id, stores the result in the
 * target's field, and attaches a debouncing click listener where a click is wanted. The binder
 * keeps the target and the four clickable views. unbind can then null the target's fields and
 * detach those listeners. unbind may run once, and a second call throws.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribenex.R;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * One binder serves one target, and it holds its references only from construction until unbind.
 */
public class HomeSecondLiveView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binder as already unbound.
   */
  private HomeSecondLiveView target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View llPanelExpandClickView;

  private View upIvClickView;

  private View llProgrammeClickView;

  /**
   * The only reference to bt_programme_more, because the target has no field for that view.
   */
  private View btProgrammeMoreClickView;

  /**
   * Uses the target as the root to search, for a target that is itself the inflated view.
   */
  public HomeSecondLiveView_ViewBinding(HomeSecondLiveView target) {
    this(target, target);
  }

  /**
   * Every lookup is a required one, so a missing id or a wrong view type throws. The quoted
   * description names the field or method in that error.
   */
  public HomeSecondLiveView_ViewBinding(final HomeSecondLiveView target, View source) {
    this.target = target;

    View view;
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MySecondPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_panel_expand, "field 'll_panel_expand' and method 'onClickView'");
    target.ll_panel_expand = view;
    llPanelExpandClickView = view;
    // ButterKnife's debouncing listener lets a fast double tap reach onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.scale_layout_banner, "field 'scale_layout_banner'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    target.container_programme = Utils.findRequiredView(source, R.id.obtainVideo_container, "field 'container_programme'");
    target.rv_programme_list = Utils.findRequiredViewAsType(source, R.id.rv_programme_list, "field 'rv_programme_list'", RecyclerView.class);
    target.container_hot_list = Utils.findRequiredView(source, R.id.container_hot_list, "field 'container_hot_list'");
    target.rv_hot_list = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'rv_hot_list'", RecyclerView.class);
    // The view is found first as a plain View so it can take the listener, then cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    upIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.upToolView = Utils.findRequiredViewAsType(source, R.id.tx_toolUp, "field 'upToolView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.ll_programme, "field 'll_programme' and method 'onClickView'");
    target.ll_programme = view;
    llProgrammeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewSwitcher.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Bound only for its click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.bt_programme_more, "method 'onClickView'");
    btProgrammeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSecondLiveView target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the target's bound fields read null, so its code must not use them once
    // unbound.
    target.mPanelLayout = null;
    target.ll_panel_expand = null;
    target.my_panel_event_view = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.scale_layout_banner = null;
    target.viewBanner = null;
    target.container_programme = null;
    target.rv_programme_list = null;
    target.container_hot_list = null;
    target.rv_hot_list = null;
    target.upIv = null;
    target.toolbarLayout = null;
    target.upToolView = null;
    target.ll_programme = null;
    target.vs = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing each listener also drops the anonymous listener's hold on the target.
    llPanelExpandClickView.setOnClickListener(null);
    llPanelExpandClickView = null;
    upIvClickView.setOnClickListener(null);
    upIvClickView = null;
    llProgrammeClickView.setOnClickListener(null);
    llProgrammeClickView = null;
    btProgrammeMoreClickView.setOnClickListener(null);
    btProgrammeMoreClickView = null;
  }
}
