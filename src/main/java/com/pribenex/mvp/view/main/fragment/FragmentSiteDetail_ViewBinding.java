/*
 * Links FragmentSiteDetail's view fields to views of the inflated layout by id, and sends taps on
 * the weather summary and on the back button to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners, and it throws if called a second time.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentSiteDetail_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null afterwards marks the bindings as cleared.
   */
  private FragmentSiteDetail target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View container_top_weatherView;

  private View bt_backView;

  @UiThread
  public FragmentSiteDetail_ViewBinding(final FragmentSiteDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field for that error.
    target.tv_tem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tv_tem'", TextView.class);
    target.tv_weather_des = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tv_weather_des'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_air_color = Utils.findRequiredViewAsType(source, R.id.tv_air_color, "field 'tv_air_color'", TextView.class);
    target.container_top = Utils.findRequiredView(source, R.id.container_top, "field 'container_top'");
    // This view is both a field and a click source, which is why its message names both.
    view = Utils.findRequiredView(source, R.id.container_top_weather, "field 'container_top_weather' and method 'onViewClicked'");
    target.container_top_weather = view;
    container_top_weatherView = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.site_detail_view_fl_container_weather = Utils.findRequiredView(source, R.id.site_detail_view_fl_container_weather, "field 'site_detail_view_fl_container_weather'");
    target.sitePanelViewContainer = Utils.findRequiredViewAsType(source, R.id.site_panel_view_container, "field 'sitePanelViewContainer'", FrameLayout.class);
    // The back button gets no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    bt_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSiteDetail target = this.target;
    // A second unbind fails here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tem = null;
    target.tv_weather_des = null;
    target.tv_week = null;
    target.tv_air_color = null;
    target.container_top = null;
    target.container_top_weather = null;
    target.site_detail_view_fl_container_weather = null;
    target.sitePanelViewContainer = null;

    // The listeners are detached last, using the views kept in this object, because the fields on
    // the target are already null.
    container_top_weatherView.setOnClickListener(null);
    container_top_weatherView = null;
    bt_backView.setOnClickListener(null);
    bt_backView = null;
  }
}
