/*
 * Connects FragmentWeather to its layout. The constructor looks up fourteen text and list views by
 * id and stores them in the fragment. It gives the close button a debouncing listener that
 * forwards to onViewClicked. unbind clears those fields and the listener, and throws if it is
 * called a second time.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentWeather_ViewBinding implements Unbinder {
  private FragmentWeather target;

  /**
   * Kept only so unbind can remove the close button's listener; the fragment has no field for this
   * view.
   */
  private View btCloseView;

  public FragmentWeather_ViewBinding(final FragmentWeather target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvTem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tvTem'", TextView.class);
    target.tvWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tvWeatherDes'", TextView.class);
    target.tvWeatherDesMore = Utils.findRequiredViewAsType(source, R.id.tv_weather_des_more, "field 'tvWeatherDesMore'", TextView.class);
    target.tvTodayTem = Utils.findRequiredViewAsType(source, R.id.tv_today_tem, "field 'tvTodayTem'", TextView.class);
    target.tvTodayWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_today_weather_des, "field 'tvTodayWeatherDes'", TextView.class);
    target.tvTodayAirColor = Utils.findRequiredViewAsType(source, R.id.tv_today_air_color, "field 'tvTodayAirColor'", TextView.class);
    target.tvTomorrowTem = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_tem, "field 'tvTomorrowTem'", TextView.class);
    target.tvTomorrowWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_weather_des, "field 'tvTomorrowWeatherDes'", TextView.class);
    target.tvTomorrowAirColor = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_air_color, "field 'tvTomorrowAirColor'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_future_wea = Utils.findRequiredViewAsType(source, R.id.tv_future_wea, "field 'tv_future_wea'", TextView.class);
    View view;
    // Any missing id makes findRequiredView throw, stopping binding with earlier fields already
    // set.
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onViewClicked'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentWeather target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails fast instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvTime = null;
    target.tvSite = null;
    target.tvTem = null;
    target.tvWeatherDes = null;
    target.tvWeatherDesMore = null;
    target.tvTodayTem = null;
    target.tvTodayWeatherDes = null;
    target.tvTodayAirColor = null;
    target.tvTomorrowTem = null;
    target.tvTomorrowWeatherDes = null;
    target.tvTomorrowAirColor = null;
    target.rv = null;
    target.tv_future_wea = null;

    // The listener captures target, so it is detached here to stop the button referencing the
    // fragment.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
  }
}
