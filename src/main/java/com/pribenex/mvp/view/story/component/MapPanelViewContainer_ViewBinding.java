/*
 * Connects MapPanelViewContainer's annotated fields and its click handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required view by id,
 * casting where a type is given, and attaches a DebouncingOnClickListener that forwards to
 * onClickView for the attention, back and avatar buttons. Those three views are kept in fields so
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.pribenex.mvp.view.story.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class MapPanelViewContainer_ViewBinding implements Unbinder {
  private MapPanelViewContainer target;

  /**
   * Attention button, kept so unbind can remove its click listener.
   */
  private View view7f080114;

  /**
   * Back button, kept only for listener removal.
   */
  private View view7f0800d5;

  /**
   * Avatar button, kept only for listener removal.
   */
  private View view7f08011b;

  @UiThread
  public MapPanelViewContainer_ViewBinding(MapPanelViewContainer target) {
    // Searches inside the target itself, which works because the container inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public MapPanelViewContainer_ViewBinding(final MapPanelViewContainer target, View source) {
    this.target = target;

    View view;
    target.rv_gallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rv_gallery'", RecyclerView.class);
    target.map_panel_view_container = Utils.findRequiredViewAsType(source, R.id.map_panel_view_container, "field 'map_panel_view_container'", FrameLayout.class);
    target.iv_avatar_anchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor, "field 'iv_avatar_anchor'", ImageView.class);
    target.tv_anchor_name = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
    target.tv_anchor_kanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tv_anchor_kanguo'", TextView.class);
    // The attention button is both a target field and a click source, so the same view goes into
    // the target and into the listener field.
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'bt_anchor_attention' and method 'onClickView'");
    target.bt_anchor_attention = view;
    view7f080114 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the clicked view
    // to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvExamineState = Utils.findRequiredViewAsType(source, R.id.tv_examine_state, "field 'tvExamineState'", TextView.class);
    // Back and avatar are click sources only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_avatar_anchor, "method 'onClickView'");
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPanelViewContainer target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_gallery = null;
    target.map_panel_view_container = null;
    target.iv_avatar_anchor = null;
    target.tv_anchor_name = null;
    target.tv_anchor_kanguo = null;
    target.bt_anchor_attention = null;
    target.tvExamineState = null;

    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
  }
}
