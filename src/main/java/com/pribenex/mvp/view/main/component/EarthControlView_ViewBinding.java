/*
 * Wires an EarthControlView to the child views of its layout. Each view is looked up by id under
 * source, cast where a type is needed and stored in a target field, and most also get a
 * DebouncingOnClickListener that calls a handler on target. The binding keeps its own reference to
 * every view that has a listener so unbind can detach them later. It must be built after the
 * layout is inflated, since a missing id makes the lookup throw. unbind may run only once; it
 * clears the target's fields and then the listeners.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.views.StatusBarHeightView;

public class EarthControlView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to reject a second call.
   */
  private EarthControlView target;

  private View headSearchBtnView;

  private View headLayerBtnView;

  private View headLocationBtnView;

  private View headWeatherClickView;

  private View btCardExploreView;

  private View btCardFlyToView;

  private View btCardSearchView;

  private View compassBtnView;

  private View zoomInBtnView;

  private View zoomOutBtnView;

  private View zoomRestoreBtnView;

  /**
   * For a target that is itself the root view, its own children are searched.
   */
  public EarthControlView_ViewBinding(EarthControlView target) {
    this(target, target);
  }

  /**
   * Each findRequiredView call throws when the id is absent under source; its description string
   * names the field and method for that error message.
   */
  public EarthControlView_ViewBinding(final EarthControlView target, View source) {
    this.target = target;

    View view;
    target.ivCompass = Utils.findRequiredViewAsType(source, R.id.ivCompass, "field 'ivCompass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_search_btn, "field 'headSearchBtn' and method 'onSearch'");
    target.headSearchBtn = view;
    headSearchBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run the handler
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through; bt_card_search below routes to the same onSearch,
        // and this argument is the only difference between the two calls.
        target.onSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_layer_btn, "field 'headLayerBtn' and method 'onLayers'");
    target.headLayerBtn = view;
    headLayerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayers();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_location_btn, "field 'headLocationBtn' and method 'onLocation'");
    target.headLocationBtn = view;
    headLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_weather_view, "field 'headWeatherView' and method 'onWeather'");
    target.headWeatherView = view;
    headWeatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeather();
      }
    });
    target.weatherDefaultAddressTv = Utils.findRequiredViewAsType(source, R.id.weather_default_address_tv, "field 'weatherDefaultAddressTv'", TextView.class);
    target.weatherDefaultInfoTv = Utils.findRequiredViewAsType(source, R.id.weather_default_info_tv, "field 'weatherDefaultInfoTv'", TextView.class);
    target.controlLayout = Utils.findRequiredView(source, R.id.control_layout, "field 'controlLayout'");
    view = Utils.findRequiredView(source, R.id.bt_card_explore, "field 'btCardExplore' and method 'onExplore'");
    target.btCardExplore = view;
    btCardExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_fly_to, "field 'btCardFlyTo' and method 'onFlyTo'");
    target.btCardFlyTo = view;
    btCardFlyToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_search, "field 'btCardSearch' and method 'onSearch'");
    target.btCardSearch = view;
    btCardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.sitePanelViewContainer = Utils.findRequiredViewAsType(source, R.id.sitePanelViewContainer, "field 'sitePanelViewContainer'", FrameLayout.class);
    // The layout element must really be a StatusBarHeightView, or findRequiredViewAsType throws
    // instead of returning a wrongly typed view.
    target.controlBar = Utils.findRequiredViewAsType(source, R.id.controlBar, "field 'controlBar'", StatusBarHeightView.class);
    // Compass and zoom buttons have no target field. The view is kept here only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_compass, "method 'onCompass'");
    compassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_zoom_in, "method 'onZoomIn'");
    zoomInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_zoom_out, "method 'onZoomOut'");
    zoomOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_zoom, "method 'onZoomRestore'");
    zoomRestoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomRestore();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before any cleanup, so a second unbind finds null and throws
    // rather than clearing views twice.
    EarthControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the fields written in the constructor; the compass and zoom views never had
    // target fields, so only their listeners are cleared below.
    target.ivCompass = null;
    target.headSearchBtn = null;
    target.headLayerBtn = null;
    target.headLocationBtn = null;
    target.headWeatherView = null;
    target.weatherDefaultAddressTv = null;
    target.weatherDefaultInfoTv = null;
    target.controlLayout = null;
    target.btCardExplore = null;
    target.btCardFlyTo = null;
    target.btCardSearch = null;
    target.sitePanelViewContainer = null;
    target.controlBar = null;

    // Each listener's closure holds target, so detaching it drops the view's reference back to the
    // control view; the view field is then nulled as well.
    headSearchBtnView.setOnClickListener(null);
    headSearchBtnView = null;
    headLayerBtnView.setOnClickListener(null);
    headLayerBtnView = null;
    headLocationBtnView.setOnClickListener(null);
    headLocationBtnView = null;
    headWeatherClickView.setOnClickListener(null);
    headWeatherClickView = null;
    btCardExploreView.setOnClickListener(null);
    btCardExploreView = null;
    btCardFlyToView.setOnClickListener(null);
    btCardFlyToView = null;
    btCardSearchView.setOnClickListener(null);
    btCardSearchView = null;
    compassBtnView.setOnClickListener(null);
    compassBtnView = null;
    zoomInBtnView.setOnClickListener(null);
    zoomInBtnView = null;
    zoomOutBtnView.setOnClickListener(null);
    zoomOutBtnView = null;
    zoomRestoreBtnView.setOnClickListener(null);
    zoomRestoreBtnView = null;
  }
}
