/*
 * Connects a HomeGatherAdapter.SceneryViewHolder to its row view: it fills the holder's two view
 * fields and routes taps on the more view to onClickView. It keeps that view so unbind can detach
 * the listener after clearing the holder's fields.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeGatherAdapter$SceneryViewHolder_ViewBinding implements Unbinder {
  private HomeGatherAdapter.SceneryViewHolder target;

  /**
   * Held apart from target because unbind nulls target's fields but must still remove the click
   * listener from this view.
   */
  private View sceneryMoreView;

  @UiThread
  public HomeGatherAdapter$SceneryViewHolder_ViewBinding(
      final HomeGatherAdapter.SceneryViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scenery_more, "field 'tv_scenery_more' and method 'onClickView'");
    target.tv_scenery_more = view;
    sceneryMoreView = view;
    // The debouncing listener lets a fast double tap reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    target.vp_scenery_container = Utils.findRequiredViewAsType(source, R.id.vp_scenery_container, "field 'vp_scenery_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGatherAdapter.SceneryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_scenery_more = null;
    target.vp_scenery_container = null;

    sceneryMoreView.setOnClickListener(null);
    sceneryMoreView = null;
  }
}
