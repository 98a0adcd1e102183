/*
 * Connects an ExploreSecondView to the views of its inflated layout. The constructor looks up each
 * id in source, checks its type and writes it into the target's field. It also attaches debounced
 * click listeners to the two clickable views, and these forward to onClickView. References to
 * those two views are kept so unbind can remove their listeners. unbind clears every field it set,
 * then detaches the listeners, and may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExploreSecondView_ViewBinding implements Unbinder {
  private ExploreSecondView target;

  private View llPanelExpandClick;

  private View upIvClick;

  @UiThread
  public ExploreSecondView_ViewBinding(ExploreSecondView target) {
    // A view binds against itself, so the target is also the root searched for ids.
    this(target, target);
  }

  @UiThread
  public ExploreSecondView_ViewBinding(final ExploreSecondView target, View source) {
    this.target = target;

    // The findRequired lookups throw IllegalStateException naming the given field when the id is
    // absent, so every view listed here must exist in the layout.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MySecondPanelLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_panel_expand, "field 'll_panel_expand' and method 'onClickView'");
    target.ll_panel_expand = view;
    // Kept separately so unbind can still detach the listener after the target's field is nulled.
    llPanelExpandClick = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.scale_layout_banner, "field 'scale_layout_banner'");
    target.scale_layout_iv = Utils.findRequiredViewAsType(source, R.id.scale_layout_iv, "field 'scale_layout_iv'", ImageView.class);
    target.tv_explore_name = Utils.findRequiredViewAsType(source, R.id.tv_explore_name, "field 'tv_explore_name'", TextView.class);
    target.tv_explore_desc = Utils.findRequiredViewAsType(source, R.id.tv_explore_desc, "field 'tv_explore_desc'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    // Looked up untyped first so the same view object serves both the ImageView field and the
    // click listener.
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    upIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.upToolView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'upToolView'", LottieAnimationView.class);
    target.panelToolIv = Utils.findRequiredViewAsType(source, R.id.view_explore_second_panel_tool_iv, "field 'panelToolIv'", ImageView.class);
    target.expandTv = Utils.findRequiredViewAsType(source, R.id.view_explore_second_expand_tv, "field 'expandTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_explore_second_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreSecondView target = this.target;
    // A second unbind fails here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so the guard above trips on any later call.
    this.target = null;

    target.mPanelLayout = null;
    target.ll_panel_expand = null;
    target.my_panel_event_view = null;
    target.scale_layout_banner = null;
    target.scale_layout_iv = null;
    target.tv_explore_name = null;
    target.tv_explore_desc = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.upIv = null;
    target.upToolView = null;
    target.panelToolIv = null;
    target.expandTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to them, and through them to the captured
    // target.
    llPanelExpandClick.setOnClickListener(null);
    llPanelExpandClick = null;
    upIvClick.setOnClickListener(null);
    upIvClick = null;
  }
}
