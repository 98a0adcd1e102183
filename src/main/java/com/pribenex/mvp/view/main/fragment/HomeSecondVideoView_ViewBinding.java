/*
 * Looks up the views of HomeSecondVideoView in a source view, stores them in its fields and routes
 * clicks on the expand button and the back-to-top image to onClickView. Each required lookup
 * throws if the view is missing or has the wrong type, and the quoted field name appears in the
 * message. unbind clears every field and both click listeners, and it can run only once per
 * binding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeSecondVideoView_ViewBinding implements Unbinder {
  private HomeSecondVideoView target;

  /**
   * Keeps the expand view so unbind can detach its click listener.
   */
  private View view7f0804f4;

  /**
   * Keeps the back-to-top view so unbind can detach its click listener.
   */
  private View view7f080852;

  @UiThread
  public HomeSecondVideoView_ViewBinding(HomeSecondVideoView target) {
    // Uses the target itself as the source, for when the target is the root of the bound layout.
    this(target, target);
  }

  @UiThread
  public HomeSecondVideoView_ViewBinding(final HomeSecondVideoView target, View source) {
    this.target = target;

    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MySecondPanelLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_panel_expand, "field 'll_panel_expand' and method 'onClickView'");
    target.ll_panel_expand = view;
    view7f0804f4 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeat taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.scale_layout_banner, "field 'scale_layout_banner'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    // up_iv is fetched as a plain View so the click listener can be attached, then cast to
    // ImageView for the field.
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    view7f080852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.upToolView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'upToolView'", LottieAnimationView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_video_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecondVideoView target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.ll_panel_expand = null;
    target.my_panel_event_view = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.scale_layout_banner = null;
    target.viewBanner = null;
    target.upIv = null;
    target.upToolView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Detaching the listeners also drops their references to the old target.
    view7f0804f4.setOnClickListener(null);
    view7f0804f4 = null;
    view7f080852.setOnClickListener(null);
    view7f080852 = null;
  }
}
