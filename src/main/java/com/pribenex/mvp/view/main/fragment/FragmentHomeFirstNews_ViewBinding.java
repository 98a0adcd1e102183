/*
 * Binds the four views of FragmentHomeFirstNews with ButterKnife. The constructor looks up each
 * view by id in the inflated root and casts it, and the lookup throws if a view is missing or of
 * another type. unbind sets those fields back to null and may run only once. Because of that
 * nulling, the fragment's listeners check mSwipeRefreshLayout for null before using it.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeFirstNews_ViewBinding implements Unbinder {
  private FragmentHomeFirstNews target;

  @UiThread
  public FragmentHomeFirstNews_ViewBinding(FragmentHomeFirstNews target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_news_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFirstNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the already-cleared
    // check and throws.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
