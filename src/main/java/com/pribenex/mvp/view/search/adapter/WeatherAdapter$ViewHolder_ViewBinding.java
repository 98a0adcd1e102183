/*
 * Looks up the six views of a weather item layout, assigns them to the fields of
 * WeatherAdapter.ViewHolder, and clears them again in unbind. Every lookup is required, so binding
 * a layout that lacks any of these ids throws, and no click listeners are attached. unbind works
 * once, after which it throws IllegalStateException.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class WeatherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherAdapter.ViewHolder target;

  @UiThread
  public WeatherAdapter$ViewHolder_ViewBinding(WeatherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cellNested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cellNested'");
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tvWeatherDes'", TextView.class);
    target.tvTemMin = Utils.findRequiredViewAsType(source, R.id.tv_tem_min, "field 'tvTemMin'", TextView.class);
    target.tvTemMax = Utils.findRequiredViewAsType(source, R.id.tv_tem_max, "field 'tvTemMax'", TextView.class);
    target.tvAirColor = Utils.findRequiredViewAsType(source, R.id.tv_air_color, "field 'tvAirColor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind throw.
    this.target = null;

    target.cellNested = null;
    target.tvWeek = null;
    target.tvWeatherDes = null;
    target.tvTemMin = null;
    target.tvTemMax = null;
    target.tvAirColor = null;
  }
}
