/*
 * Connects FragmentHomeFirstVideo's view fields to the inflated layout. The constructor looks up
 * each required id in source and assigns it, throwing if a view is missing or of the wrong type,
 * and routes clicks on the 更多 button to onClickView. unbind nulls every field and removes that
 * click listener, so the fragment no longer holds its views; a binding can be cleared only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeFirstVideo_ViewBinding implements Unbinder {
  private FragmentHomeFirstVideo target;

  /**
   * Kept here as well as in the target so unbind can still remove the listener after the target's
   * fields are nulled.
   */
  private View tabMoreBtnView;

  public FragmentHomeFirstVideo_ViewBinding(final FragmentHomeFirstVideo target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.scale_layout_banner, "field 'scale_layout_banner'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_first_video_tag_more_btn, "field 'tabMoreBtn' and method 'onClickView'");
    target.tabMoreBtn = view;
    tabMoreBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches
    // onClickView once and opens a single picker.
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
    FragmentHomeFirstVideo target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.scale_layout_banner = null;
    target.viewBanner = null;
    target.appBarLayout = null;
    target.tabMoreBtn = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listener drops the click path's reference to the fragment.
    tabMoreBtnView.setOnClickListener(null);
    tabMoreBtnView = null;
  }
}
