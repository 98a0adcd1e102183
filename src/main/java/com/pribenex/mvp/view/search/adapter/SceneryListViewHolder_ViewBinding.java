/*
 * Looks up nine views of a scenery list row: the cell, the iv_bg image, four text views, a
 * LottieAnimationView and the two plain views vr_logo and media_logo. Only the cell gets a
 * listener, which forwards taps to the holder's onClick; every other view is only stored in a
 * field. unbind nulls all nine fields, then detaches the cell listener, and throws if it is called
 * twice.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

/**
 * Binds the views of SceneryListViewHolder and routes their clicks.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class SceneryListViewHolder_ViewBinding implements Unbinder {
  private SceneryListViewHolder target;

  /**
   * Holds the clicked view apart from target.cell because unbind nulls target.cell before it
   * removes the listener.
   */
  private View view_cell;

  public SceneryListViewHolder_ViewBinding(final SceneryListViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClick'");
    target.cell = view;
    view_cell = view;
    // ButterKnife's debouncing wrapper filters rapid repeat taps before doClick reaches
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, here always the cell.
        target.onClick(p0);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.playingLottie = Utils.findRequiredViewAsType(source, R.id.playing_lottie, "field 'playingLottie'", LottieAnimationView.class);
    // vr_logo and media_logo are bound as plain View, so only their presence is checked, not their
    // class.
    target.vr_logo = Utils.findRequiredView(source, R.id.vr_logo, "field 'vr_logo'");
    target.media_logo = Utils.findRequiredView(source, R.id.media_logo, "field 'media_logo'");
  }

  @Override
  public void unbind() {
    SceneryListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.iv_bg = null;
    target.tv_name = null;
    target.tv_location = null;
    target.tv_distance = null;
    target.tv_num = null;
    target.playingLottie = null;
    target.vr_logo = null;
    target.media_logo = null;

    // Detaching here releases the listener's reference to the holder.
    view_cell.setOnClickListener(null);
    view_cell = null;
  }
}
