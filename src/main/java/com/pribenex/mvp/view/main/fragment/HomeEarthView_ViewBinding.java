/*
 * Connects a HomeEarthView to its inflated layout. The constructor finds each required view by id
 * under a root view, stores some of them in the target's fields, and attaches debounced click
 * listeners that call the target's handler methods. It keeps its own reference to every view that
 * has a listener, so unbind can detach all listeners later even after it has nulled the target's
 * fields. unbind can run once; a second call throws.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeEarthView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the sign that the bindings are
   * already cleared.
   */
  private HomeEarthView target;

  /**
   * This field and the View fields below exist only so unbind can remove click listeners. Several
   * of them point to the same view as a target field, for example layerClickView and
   * target.layerView.
   */
  private View rlSearchView;

  private View ivCompassView;

  private View layerClickView;

  private View contentClickView;

  private View locationClickView;

  private View weatherClickView;

  private View btCardSearchView;

  private View btCardFlyToView;

  private View markerAddressClickView;

  private View flChengduView;

  private View flKepuView;

  private View exploreClickView;

  private View btZoomInView;

  private View btZoomOutView;

  private View btZoomResetView;

  private View ivChengduRemoveView;

  private View ivKepuRemoveView;

  private View btRefreshView;

  public HomeEarthView_ViewBinding(HomeEarthView target) {
    // Uses the target as both the owner and the search root, so the HomeEarthView must already
    // contain the inflated layout when this runs.
    this(target, target);
  }

  public HomeEarthView_ViewBinding(final HomeEarthView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source. The description string names the
    // field or method that needed the view and goes into the error message.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onSearch'");
    rlSearchView = view;
    // ButterKnife's debouncer uses one enabled flag shared by all of these listeners and
    // re-enables it with a post. Two taps in the same frame, even on different buttons, therefore
    // run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    // searchView is only stored in a field. Its clicks come from the separate rl_search view bound
    // above.
    target.searchView = Utils.findRequiredView(source, R.id.searchView, "field 'searchView'");
    view = Utils.findRequiredView(source, R.id.ivCompass, "field 'ivCompass' and method 'onCompass'");
    // castView checks the view against ImageView here, at bind time. A layout where ivCompass is
    // another type fails now instead of at first use.
    target.ivCompass = Utils.castView(view, R.id.ivCompass, "field 'ivCompass'", ImageView.class);
    ivCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.layerView, "field 'layerView' and method 'onLayers'");
    target.layerView = view;
    layerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayers();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentView, "field 'contentView' and method 'onContent'");
    target.contentView = view;
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationView, "field 'locationView' and method 'onLocation'");
    target.locationView = view;
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    // findRequiredViewAsType does the lookup and the typed cast in one step, with the same failure
    // on a missing id.
    target.afterLocationInfoTv = Utils.findRequiredViewAsType(source, R.id.afterLocationInfoTv, "field 'afterLocationInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weatherView, "field 'weatherView' and method 'onWeather'");
    target.weatherView = view;
    weatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeather();
      }
    });
    target.llRightTools = Utils.findRequiredView(source, R.id.llRightTools, "field 'llRightTools'");
    target.weatherDefaultInfoTv = Utils.findRequiredViewAsType(source, R.id.weatherDefaultInfoTv, "field 'weatherDefaultInfoTv'", TextView.class);
    target.weatherDefaultAddressTv = Utils.findRequiredViewAsType(source, R.id.weatherDefaultAddressTv, "field 'weatherDefaultAddressTv'", TextView.class);
    // The field uses id btCardSearch, while the onSearch click below uses the different id
    // bt_card_search. Renaming either one changes only its own binding.
    target.btCardSearch = Utils.findRequiredView(source, R.id.btCardSearch, "field 'btCardSearch'");
    // Calls the same onSearch as rl_search. The handler gets the clicked view p0, which is the only
    // way it can tell the two apart.
    view = Utils.findRequiredView(source, R.id.bt_card_search, "method 'onSearch'");
    btCardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.btCardExplore = Utils.findRequiredView(source, R.id.btCardExplore, "field 'btCardExplore'");
    // The view is stored both in target.btCardFlyTo and in btCardFlyToView. unbind clears the
    // target copy first and then uses the local copy to detach the listener.
    view = Utils.findRequiredView(source, R.id.btCardFlyTo, "field 'btCardFlyTo' and method 'onFlyTo'");
    target.btCardFlyTo = view;
    btCardFlyToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.markerAddressView, "field 'markerAddressView' and method 'onFlyTo'");
    target.markerAddressView = view;
    markerAddressClickView = view;
    // Both this view and btCardFlyTo call onFlyTo with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyTo();
      }
    });
    target.markerAddressTv = Utils.findRequiredViewAsType(source, R.id.markerAddressTv, "field 'markerAddressTv'", TextView.class);
    target.markerWeatherView = Utils.findRequiredView(source, R.id.markerWeatherView, "field 'markerWeatherView'");
    // The field name markerWeatherTv and the id markerWeather differ. A rename must keep the
    // layout id, not the field name, in step with R.id.
    target.markerWeatherTv = Utils.findRequiredViewAsType(source, R.id.markerWeather, "field 'markerWeatherTv'", TextView.class);
    target.sitePanelViewContainer = Utils.findRequiredViewAsType(source, R.id.sitePanelViewContainer, "field 'sitePanelViewContainer'", FrameLayout.class);
    // flChengdu and flKepu open their items by click. Their removal icons, ivChengduRemove and
    // ivKepuRemove, are bound separately further down with their own handlers.
    view = Utils.findRequiredView(source, R.id.flChengdu, "field 'flChengdu' and method 'onChengdu'");
    target.flChengdu = view;
    flChengduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChengdu();
      }
    });
    view = Utils.findRequiredView(source, R.id.flKepu, "field 'flKepu' and method 'onKepu'");
    target.flKepu = view;
    flKepuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKepu();
      }
    });
    target.googleProtocolTv = Utils.findRequiredViewAsType(source, R.id.googleProtocolTv, "field 'googleProtocolTv'", TextView.class);
    target.iv_earth_for_guide = Utils.findRequiredView(source, R.id.iv_earth_for_guide, "field 'iv_earth_for_guide'");
    view = Utils.findRequiredView(source, R.id.bt_explore, "field 'bt_explore' and method 'onExplore'");
    target.bt_explore = view;
    exploreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    target.titleShadowView = Utils.findRequiredView(source, R.id.titleShadowView, "field 'titleShadowView'");
    // The three zoom buttons have no target fields; only their listeners and local references
    // exist. btZoomReset calls onZoomRestore.
    view = Utils.findRequiredView(source, R.id.btZoomIn, "method 'onZoomIn'");
    btZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btZoomOut, "method 'onZoomOut'");
    btZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btZoomReset, "method 'onZoomRestore'");
    btZoomResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomRestore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChengduRemove, "method 'onChengduRemove'");
    ivChengduRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChengduRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivKepuRemove, "method 'onKepuRemove'");
    ivKepuRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKepuRemove();
      }
    });
    // btRefresh, like the zoom and remove icons, is click-only, which is why its view is missing
    // from the field-clearing list in unbind.
    view = Utils.findRequiredView(source, R.id.btRefresh, "method 'onRefresh'");
    btRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local before nulling it, so the rest of the method can still reach
    // the target. Nulling it first also makes any later unbind call throw.
    HomeEarthView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only views the constructor stored on the target. Click-only views such as rl_search,
    // bt_card_search, the zoom buttons, the remove icons and btRefresh never had target fields.
    target.searchView = null;
    target.ivCompass = null;
    target.layerView = null;
    target.contentView = null;
    target.locationView = null;
    target.afterLocationInfoTv = null;
    target.weatherView = null;
    target.llRightTools = null;
    target.weatherDefaultInfoTv = null;
    target.weatherDefaultAddressTv = null;
    target.btCardSearch = null;
    target.btCardExplore = null;
    target.btCardFlyTo = null;
    target.markerAddressView = null;
    target.markerAddressTv = null;
    target.markerWeatherView = null;
    target.markerWeatherTv = null;
    target.sitePanelViewContainer = null;
    target.flChengdu = null;
    target.flKepu = null;
    target.googleProtocolTv = null;
    target.iv_earth_for_guide = null;
    target.bt_explore = null;
    target.titleShadowView = null;

    // Each anonymous listener holds the target. Setting the listener to null before dropping the
    // reference stops views that outlive this binding from calling the target's handlers and from
    // keeping the target reachable.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivCompassView.setOnClickListener(null);
    ivCompassView = null;
    layerClickView.setOnClickListener(null);
    layerClickView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    weatherClickView.setOnClickListener(null);
    weatherClickView = null;
    btCardSearchView.setOnClickListener(null);
    btCardSearchView = null;
    btCardFlyToView.setOnClickListener(null);
    btCardFlyToView = null;
    markerAddressClickView.setOnClickListener(null);
    markerAddressClickView = null;
    flChengduView.setOnClickListener(null);
    flChengduView = null;
    flKepuView.setOnClickListener(null);
    flKepuView = null;
    exploreClickView.setOnClickListener(null);
    exploreClickView = null;
    btZoomInView.setOnClickListener(null);
    btZoomInView = null;
    btZoomOutView.setOnClickListener(null);
    btZoomOutView = null;
    btZoomResetView.setOnClickListener(null);
    btZoomResetView = null;
    ivChengduRemoveView.setOnClickListener(null);
    ivChengduRemoveView = null;
    ivKepuRemoveView.setOnClickListener(null);
    ivKepuRemoveView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
