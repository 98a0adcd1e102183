/*
 * Connects a FragmentHomeFirstLive to its layout. The constructor fills the fragment's swipe
 * layout, banner, app bar, indicator and pager fields, and sends taps on the more button to
 * onClickView. unbind clears all of them once. The fragment's initData uses these fields without
 * null checks, so the binding has to be made first.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the live tab's views (the explore video tab's layout) and the more-button click.
 */
public class FragmentHomeFirstLive_ViewBinding implements Unbinder {
  private FragmentHomeFirstLive target;

  private View tabMoreBtnView;

  @UiThread
  public FragmentHomeFirstLive_ViewBinding(final FragmentHomeFirstLive target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source, with the quoted field name in
    // the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.scale_layout_banner, "field 'scale_layout_banner'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // The more button is kept only here, for its listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.fragment_home_first_video_tag_more_btn, "method 'onClickView'");
    tabMoreBtnView = view;
    // Debouncing drops a repeat tap that arrives before the main thread runs again, so one double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_video_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFirstLive target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.scale_layout_banner = null;
    target.viewBanner = null;
    target.appBarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listener drops the callback's reference to the fragment.
    tabMoreBtnView.setOnClickListener(null);
    tabMoreBtnView = null;
  }
}
