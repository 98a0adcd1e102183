/*
 * Binds a SitePanelView's view fields to children found by id and routes clicks on the up button
 * through a debouncing listener to onClickView, which collapses rapid repeat clicks; unbind
 * reverses both.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SitePanelView_ViewBinding implements Unbinder {
  private SitePanelView target;

  private View upIvView;

  public SitePanelView_ViewBinding(SitePanelView target) {
    // The panel view is itself the root searched for the ids.
    this(target, target);
  }

  public SitePanelView_ViewBinding(final SitePanelView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all seven views.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MyPanelLayout.class);
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    // Kept here so unbind can still remove the click listener after target.upIv has been cleared.
    upIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_site_detail_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SitePanelView target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.my_panel_event_view = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.upIv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    upIvView.setOnClickListener(null);
    upIvView = null;
  }
}
