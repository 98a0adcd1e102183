/*
 * Looks up the six views FragmentHomeFirstVr uses in its inflated layout and stores them in the
 * fragment's fields, and unbind clears them again. Each lookup fails with an exception naming the
 * field when the id is missing or the view has another type.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeFirstVr_ViewBinding implements Unbinder {
  private FragmentHomeFirstVr target;

  @UiThread
  public FragmentHomeFirstVr_ViewBinding(FragmentHomeFirstVr target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.scale_layout_banner, "field 'scale_layout_banner'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_video_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFirstVr target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // With these fields null, the fragment's null checks on mSwipeRefreshLayout keep late refresh
    // and network callbacks from touching detached views.
    target.mSwipeRefreshLayout = null;
    target.scale_layout_banner = null;
    target.viewBanner = null;
    target.appBarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
