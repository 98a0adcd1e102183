/*
 * Connects HomeEarthView to its inflated layout through ButterKnife. The constructor looks up each
 * required view by id, stores views into the target's fields, and gives sixteen of them debounced
 * click listeners that call the target's handler methods. Each view that gets a listener is also
 * kept in a private field of this binding, so that unbind can detach the listener later. unbind
 * may run only once; it nulls the target's view fields and every stored view, releasing the
 * references held on both sides.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeEarthView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeEarthView target;

  /**
   * Holds the bt_card_explore view only so unbind can remove its click listener. Each similarly
   * named field below plays the same role for one clickable view.
   */
  private View view2131296381;

  private View view2131296379;

  private View view2131296388;

  private View view2131296374;

  private View view2131296370;

  private View view2131296383;

  private View view2131296371;

  private View view2131296380;

  private View view2131296382;

  private View view2131296384;

  private View view2131296372;

  private View view2131296385;

  private View view2131296378;

  private View view2131296377;

  private View view2131296373;

  private View view2131296376;

  /**
   * Uses the target itself as the search root, so the target must already contain the inflated
   * layout when this runs.
   */
  public HomeEarthView_ViewBinding(HomeEarthView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if its id is missing from source, and puts the quoted description in the
   * message. A layout lacking any of these ids therefore fails here, at bind time, rather than
   * later.
   */
  public HomeEarthView_ViewBinding(final HomeEarthView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so iv_compass must be an ImageView in the layout.
    target.ivCompass = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'ivCompass'", ImageView.class);
    target.llRightTools = Utils.findRequiredView(source, R.id.ll_right_tools, "field 'llRightTools'");
    // This view both fills a target field and gets a click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.bt_card_explore, "field 'btCardExplore' and method 'onExplore'");
    target.btCardExplore = view;
    view2131296381 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later pass
    // of the main thread, so a fast double tap calls onExplore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_flyto, "field 'btCardFlyTo' and method 'onFlyTo'");
    target.btCardFlyTo = view;
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlyTo();
      }
    });
    target.llEarthTools = Utils.findRequiredView(source, R.id.ll_earth_tools, "field 'llEarthTools'");
    target.llTitleTools = Utils.findRequiredView(source, R.id.title_tools, "field 'llTitleTools'");
    // A second entry point to onExplore besides bt_card_explore; both buttons run the same
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_explore, "field 'bt_explore' and method 'onExplore'");
    target.bt_explore = view;
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    target.iv_earth_for_guide = Utils.findRequiredView(source, R.id.iv_earth_for_guide, "field 'iv_earth_for_guide'");
    target.flChengdu =Utils.findRequiredView(source, R.id.fl_chengdu, "field 'flChengdu'");
    target.flKepu =Utils.findRequiredView(source, R.id.fl_kepu, "field 'flKepu'");
    // From here on the views only carry click handlers and get no target field, so the stored
    // field in this binding is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.bt_scan, "method 'onScan'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onSearch'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_compass, "method 'onCompass'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_content, "method 'onContent'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_layers, "method 'onLayers'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayers();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zoomin, "method 'onZoomIn'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zoomout, "method 'onZoomOut'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_restore, "method 'onZoomRestore'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomRestore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_location, "method 'onLocation'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chengdu, "method 'onChengdu'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChengdu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_kepu, "method 'onKepu'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKepu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chengdu_remove, "method 'onChengduRemove'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChengduRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_kepu_remove, "method 'onKepuRemove'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKepuRemove();
      }
    });
  }

  @Override
  public void unbind() {
    HomeEarthView target = this.target;
    // Reading target first and throwing when it is null makes a second unbind fail loudly instead
    // of acting on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other resets, so the guard above trips even if a later line in this
    // method throws.
    this.target = null;

    target.ivCompass = null;
    target.llRightTools = null;
    target.btCardExplore = null;
    target.btCardFlyTo = null;
    target.llEarthTools = null;
    target.llTitleTools = null;
    target.bt_explore = null;
    target.iv_earth_for_guide=null;
    target.flChengdu=null;
    target.flKepu=null;
    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // target, so this removes the link from each view back to the target.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
