/*
 * Binds a HomeSceneryVrAdapter.ViewHolder to its item layout. Each required child view is found by
 * id in the source view and stored in the holder, with iv cast to RoundedImageView and the text
 * fields cast to TextView. A debounced click listener on the cell forwards to the holder's
 * onClickView. unbind clears all the fields and that listener, and it fails if called a second
 * time.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;

public class HomeSceneryVrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSceneryVrAdapter.ViewHolder target;

  private View cellView;

  public HomeSceneryVrAdapter$ViewHolder_ViewBinding(final HomeSceneryVrAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Missing ids make findRequiredView throw, so the inflated item layout must contain every id
    // used here.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClickView'");
    target.cell = view;
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    target.cell_nested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cell_nested'");
    target.item_more_view = Utils.findRequiredView(source, R.id.item_more_view, "field 'item_more_view'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSceneryVrAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the check above catches a repeated unbind.
    this.target = null;

    target.cell = null;
    target.cell_nested = null;
    target.item_more_view = null;
    target.iv = null;
    target.tv_name = null;
    target.tv_position = null;
    target.tv_distance = null;

    // cellView is the same view as the holder's cell field, letting the listener be removed after
    // that field is nulled.
    cellView.setOnClickListener(null);
    cellView = null;
  }
}
