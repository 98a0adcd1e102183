/*
 * ButterKnife binding that finds each required view under source, stores it in the target's
 * package-visible fields, and routes clicks on the expand button and up icon to onClickView.
 * unbind reverses this by nulling the fields and removing both click listeners. The two raw views
 * are kept here so their listeners can be cleared later.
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
import com.pribenex.mvp.view.main.component.MySecondPanelLayout;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeSecondEncyclopediaView_ViewBinding implements Unbinder {
  private HomeSecondEncyclopediaView target;

  private View llPanelExpandView;

  private View upIvView;

  @UiThread
  public HomeSecondEncyclopediaView_ViewBinding(HomeSecondEncyclopediaView target) {
    // The single-argument form searches the target view itself for the child ids.
    this(target, target);
  }

  @UiThread
  public HomeSecondEncyclopediaView_ViewBinding(final HomeSecondEncyclopediaView target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, with a message naming the field. The layout
    // must therefore contain every id bound here.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MySecondPanelLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_panel_expand, "field 'll_panel_expand' and method 'onClickView'");
    target.ll_panel_expand = view;
    llPanelExpandView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    // The raw view is cast and type-checked as an ImageView for the field, while the uncast view
    // is kept for unbind.
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    upIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.upToolView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'upToolView'", LottieAnimationView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_encyclopedia_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecondEncyclopediaView target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.ll_panel_expand = null;
    target.my_panel_event_view = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.upIv = null;
    target.upToolView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Clearing the listeners drops the anonymous listeners' references to the target, so the views
    // no longer hold it.
    llPanelExpandView.setOnClickListener(null);
    llPanelExpandView = null;
    upIvView.setOnClickListener(null);
    upIvView = null;
  }
}
