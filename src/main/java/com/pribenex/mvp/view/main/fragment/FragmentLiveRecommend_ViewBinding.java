/*
 * Binds FragmentLiveRecommend's views from an inflated layout and undoes that binding later. The
 * constructor looks up each required view by id and stores it in one of the fragment's fields. It
 * then sends taps on the tv_more_remind view through one debounced listener to the fragment's
 * onClickView. unbind clears those fields and detaches that listener. The constructor must run on
 * the UI thread after the layout exists, and unbind can run only once, because a second call
 * throws.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentLiveRecommend_ViewBinding implements Unbinder {
  private FragmentLiveRecommend target;

  /**
   * Keeps the tv_more_remind view only so unbind can remove its click listener; the fragment
   * itself gets no field for this view.
   */
  private View view7f0904b1;

  @UiThread
  public FragmentLiveRecommend_ViewBinding(final FragmentLiveRecommend target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view found is not of the given class, so a layout edit that drops or retypes one of
    // these views fails here at bind time rather than later.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    target.rvHotList = Utils.findRequiredViewAsType(source, R.id.rv_hot_list, "field 'rvHotList'", RecyclerView.class);
    target.tvHotList = Utils.findRequiredView(source, R.id.tv_hot_list, "field 'tvHotList'");
    target.rvProgrammeList = Utils.findRequiredViewAsType(source, R.id.rv_programme_list, "field 'rvProgrammeList'", RecyclerView.class);
    target.tvProgrammeList = Utils.findRequiredView(source, R.id.tv_programme_list, "field 'tvProgrammeList'");
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_more_remind, "method 'onClickView'");
    view7f0904b1 = view;
    // DebouncingOnClickListener forwards a tap to doClick and drops further debounced taps until
    // it re-enables itself on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLiveRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.viewBanner = null;
    target.rvHotList = null;
    target.tvHotList = null;
    target.rvProgrammeList = null;
    target.tvProgrammeList = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    view7f0904b1.setOnClickListener(null);
    view7f0904b1 = null;
  }
}
