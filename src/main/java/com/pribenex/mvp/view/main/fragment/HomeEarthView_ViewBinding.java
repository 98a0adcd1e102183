package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Looks up the views of a HomeEarthView by id and stores them in the target's fields. It also
 * routes their clicks to the target's handler methods. unbind reverses both steps.
 */
public class HomeEarthView_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind uses this as the sign that the bindings are already cleared.
   */
  private HomeEarthView target;

  /**
   * Every view that has a click handler is also kept in a private field here. unbind can then
   * detach its listener even though the target's own field is cleared first.
   */
  private View headBtSearchView;

  private View headBtContentView;

  private View headBtLayerView;

  private View headBtLocationView;

  private View headBtWeatherView;

  private View btCardExploreView;

  private View btCardSearchView;

  private View btCardFlyToView;

  private View controlBtExploreView;

  private View btCompassView;

  private View controlBtZoomInView;

  private View controlBtZoomOutView;

  private View controlBtRestoreView;

  private View btChengduView;

  private View btKepuView;

  private View btChengduRemoveView;

  private View btKepuRemoveView;

  /**
   * The target itself is the root that is searched for the ids.
   */
  public HomeEarthView_ViewBinding(HomeEarthView target) {
    this(target, target);
  }

  /**
   * Every lookup is required. A missing id throws, and the message names the field or method from
   * the description string. The layout must therefore contain every id listed here.
   */
  public HomeEarthView_ViewBinding(final HomeEarthView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_bt_search, "field 'searchView' and method 'onSearch'");
    target.searchView = view;
    headBtSearchView = view;
    // DebouncingOnClickListener ignores further clicks, on any view bound this way, until the main
    // thread re-enables clicks after this one. A quick double tap therefore calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.googleProtocolTv = Utils.findRequiredViewAsType(source, R.id.home_earth_google_protocol_tv, "field 'googleProtocolTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_bt_content, "field 'contentView' and method 'onContent'");
    target.contentView = view;
    headBtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_bt_layer, "field 'layerView' and method 'onLayers'");
    target.layerView = view;
    headBtLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayers();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_bt_location, "field 'locationView' and method 'onLocation'");
    target.locationView = view;
    headBtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_bt_weather, "field 'weatherView' and method 'onWeather'");
    target.weatherView = view;
    headBtWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeather();
      }
    });
    target.weatherDefaultAddressTv = Utils.findRequiredViewAsType(source, R.id.home_earth_weather_default_address_tv, "field 'weatherDefaultAddressTv'", TextView.class);
    target.weatherDefaultInfoTv = Utils.findRequiredViewAsType(source, R.id.home_earth_weather_default_info_tv, "field 'weatherDefaultInfoTv'", TextView.class);
    target.ivCompass = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'ivCompass'", ImageView.class);
    target.llRightTools = Utils.findRequiredView(source, R.id.home_earth_control_layout, "field 'llRightTools'");
    view = Utils.findRequiredView(source, R.id.bt_card_explore, "field 'btCardExplore' and method 'onExplore'");
    target.btCardExplore = view;
    btCardExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    // Calls the same onSearch as head_bt_search. The handler gets the clicked view p0, which is
    // the only way it can tell the two buttons apart.
    view = Utils.findRequiredView(source, R.id.bt_card_search, "field 'btCardSearch' and method 'onSearch'");
    target.btCardSearch = view;
    btCardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_flyto, "field 'btCardFlyTo' and method 'onFlyTo'");
    target.btCardFlyTo = view;
    btCardFlyToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyTo();
      }
    });
    // Both this button and bt_card_explore call onExplore with no argument, so the handler cannot
    // tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.control_bt_explore, "field 'bt_explore' and method 'onExplore'");
    target.bt_explore = view;
    controlBtExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    target.markerAddressView = Utils.findRequiredView(source, R.id.home_earth_marker_address_view, "field 'markerAddressView'");
    target.markerWeatherView = Utils.findRequiredView(source, R.id.home_earth_marker_weather_info_view, "field 'markerWeatherView'");
    target.markerAddressTv = Utils.findRequiredViewAsType(source, R.id.home_earth_marker_address_tv, "field 'markerAddressTv'", TextView.class);
    target.markerWeatherTv = Utils.findRequiredViewAsType(source, R.id.home_earth_marker_weather_tv, "field 'markerWeatherTv'", TextView.class);
    target.iv_earth_for_guide = Utils.findRequiredView(source, R.id.iv_earth_for_guide, "field 'iv_earth_for_guide'");
    target.flChengdu = Utils.findRequiredView(source, R.id.fl_chengdu, "field 'flChengdu'");
    target.flKepu = Utils.findRequiredView(source, R.id.fl_kepu, "field 'flKepu'");
    target.sitePanelViewContainer = Utils.findRequiredViewAsType(source, R.id.site_panel_view_container, "field 'sitePanelViewContainer'", FrameLayout.class);
    target.titleShadowView = Utils.findRequiredView(source, R.id.home_earth_title_shadow_view, "field 'titleShadowView'");
    target.afterLocationInfoTv = Utils.findRequiredViewAsType(source, R.id.after_location_info_tv, "field 'afterLocationInfoTv'", TextView.class);
    // From here on the bindings are method-only. The target gets no field for these views, so the
    // private field here is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_compass, "method 'onCompass'");
    btCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.control_bt_zoom_in, "method 'onZoomIn'");
    controlBtZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.control_bt_zoom_out, "method 'onZoomOut'");
    controlBtZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.control_bt_restore, "method 'onZoomRestore'");
    controlBtRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomRestore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chengdu, "method 'onChengdu'");
    btChengduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChengdu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_kepu, "method 'onKepu'");
    btKepuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKepu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chengdu_remove, "method 'onChengduRemove'");
    btChengduRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChengduRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_kepu_remove, "method 'onKepuRemove'");
    btKepuRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKepuRemove();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException. target is cleared before anything else, so the
    // check still holds if a later step throws.
    HomeEarthView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every target field that the constructor assigned, so the target no longer holds the
    // view tree.
    target.searchView = null;
    target.googleProtocolTv = null;
    target.contentView = null;
    target.layerView = null;
    target.locationView = null;
    target.weatherView = null;
    target.weatherDefaultAddressTv = null;
    target.weatherDefaultInfoTv = null;
    target.ivCompass = null;
    target.llRightTools = null;
    target.btCardExplore = null;
    target.btCardSearch = null;
    target.btCardFlyTo = null;
    target.bt_explore = null;
    target.markerAddressView = null;
    target.markerWeatherView = null;
    target.markerAddressTv = null;
    target.markerWeatherTv = null;
    target.iv_earth_for_guide = null;
    target.flChengdu = null;
    target.flKepu = null;
    target.sitePanelViewContainer = null;
    target.titleShadowView = null;
    target.afterLocationInfoTv = null;

    // Each listener captures target. Removing the listeners stops the views from keeping the
    // target reachable.
    headBtSearchView.setOnClickListener(null);
    headBtSearchView = null;
    headBtContentView.setOnClickListener(null);
    headBtContentView = null;
    headBtLayerView.setOnClickListener(null);
    headBtLayerView = null;
    headBtLocationView.setOnClickListener(null);
    headBtLocationView = null;
    headBtWeatherView.setOnClickListener(null);
    headBtWeatherView = null;
    btCardExploreView.setOnClickListener(null);
    btCardExploreView = null;
    btCardSearchView.setOnClickListener(null);
    btCardSearchView = null;
    btCardFlyToView.setOnClickListener(null);
    btCardFlyToView = null;
    controlBtExploreView.setOnClickListener(null);
    controlBtExploreView = null;
    btCompassView.setOnClickListener(null);
    btCompassView = null;
    controlBtZoomInView.setOnClickListener(null);
    controlBtZoomInView = null;
    controlBtZoomOutView.setOnClickListener(null);
    controlBtZoomOutView = null;
    controlBtRestoreView.setOnClickListener(null);
    controlBtRestoreView = null;
    btChengduView.setOnClickListener(null);
    btChengduView = null;
    btKepuView.setOnClickListener(null);
    btKepuView = null;
    btChengduRemoveView.setOnClickListener(null);
    btChengduRemoveView = null;
    btKepuRemoveView.setOnClickListener(null);
    btKepuRemoveView = null;
  }
}
