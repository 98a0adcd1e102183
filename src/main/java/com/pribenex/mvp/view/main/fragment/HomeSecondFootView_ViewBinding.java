/*
 * Connects a HomeSecondFootView's view fields to views found by id under a source view, and sends
 * clicks on five of those views to the target's onClick. The constructor finds every view it
 * needs, fails if any id is missing, casts views to the field types, and attaches debouncing click
 * listeners. The clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind clears the target's fields and those listeners, and it may be called only once
 * per binding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.component.MyPanelLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeSecondFootView_ViewBinding implements Unbinder {
  private HomeSecondFootView target;

  /**
   * These five fields are this binding's own references to the clickable views. They exist because
   * three of those views have no target field at all, and unbind still has to reach them.
   */
  private View earthMaskView;

  private View ivZjView;

  private View ivAddFootLargeView;

  private View ivFootShareView;

  private View ivSearchView;

  public HomeSecondFootView_ViewBinding(HomeSecondFootView target) {
    // Passing target as the source means the views are searched for under the target itself.
    // HomeSecondFootView must therefore be a View.
    this(target, target);
  }

  public HomeSecondFootView_ViewBinding(final HomeSecondFootView target, View source) {
    this.target = target;

    View view;
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MyPanelLayout.class);
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_story, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_story, "field 'mViewPager'", ViewPager.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The quoted description is used in the error raised when the id is absent. It names both the
    // field and the method, because this view fills a field and gets a listener.
    view = Utils.findRequiredView(source, R.id.earth_mask, "field 'mEarthMask' and method 'onClick'");
    target.mEarthMask = view;
    earthMaskView = view;
    // This listener drops further clicks until the current one has been handled. A fast double tap
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountryNums = Utils.findRequiredViewAsType(source, R.id.tv_country_nums, "field 'tvCountryNums'", TextView.class);
    target.tvCityNums = Utils.findRequiredViewAsType(source, R.id.tv_city_nums, "field 'tvCityNums'", TextView.class);
    target.tvAddressNums = Utils.findRequiredViewAsType(source, R.id.tv_address_nums, "field 'tvAddressNums'", TextView.class);
    target.tvFootNums = Utils.findRequiredViewAsType(source, R.id.tv_foot_nums, "field 'tvFootNums'", TextView.class);
    target.tvFootTips = Utils.findRequiredViewAsType(source, R.id.tv_foot_tips, "field 'tvFootTips'", TextView.class);
    target.llStoryTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_story_top_info, "field 'llStoryTopInfo'", LinearLayout.class);
    target.llTools = Utils.findRequiredView(source, R.id.ll_tools, "field 'llTools'");
    view = Utils.findRequiredView(source, R.id.iv_zj, "field 'iv_zj' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored. ivZjView keeps the
    // uncast reference so that unbind can detach its listener.
    target.iv_zj = Utils.castView(view, R.id.iv_zj, "field 'iv_zj'", ImageView.class);
    ivZjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // This id only takes a click handler, so the view is kept here and nowhere on the target.
    view = Utils.findRequiredView(source, R.id.iv_add_foot_large, "method 'onClick'");
    ivAddFootLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foot_share, "method 'onClick'");
    ivFootShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSecondFootView target = this.target;
    // A second call throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.my_panel_event_view = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.relativeLayout = null;
    target.mEarthMask = null;
    target.tvCountryNums = null;
    target.tvCityNums = null;
    target.tvAddressNums = null;
    target.tvFootNums = null;
    target.tvFootTips = null;
    target.llStoryTopInfo = null;
    target.llTools = null;
    target.iv_zj = null;
    target.avatar = null;

    // Detaching the listeners matters because each anonymous listener captures target. Left in
    // place, they would keep the target reachable through these views after unbind.
    earthMaskView.setOnClickListener(null);
    earthMaskView = null;
    ivZjView.setOnClickListener(null);
    ivZjView = null;
    ivAddFootLargeView.setOnClickListener(null);
    ivAddFootLargeView = null;
    ivFootShareView.setOnClickListener(null);
    ivFootShareView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
