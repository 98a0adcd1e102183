/*
 * Connects one MapGalleryAdapter row layout to its holder: it looks up each required view by id,
 * stores it in the matching holder field and sends debounced card clicks to onCell. unbind undoes
 * all of this and may run only once per binding.
 */
package com.pribenex.mvp.view.story.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class MapGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapGalleryAdapter.ViewHolder target;

  /**
   * Kept apart from target.cell_card so unbind can still remove the listener after the holder
   * fields are cleared.
   */
  private View cellCardView;

  public MapGalleryAdapter$ViewHolder_ViewBinding(final MapGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error ButterKnife raises when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.cell_card, "field 'cell_card' and method 'onCell'");
    target.cell_card = view;
    cellCardView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click is handled,
    // so a fast double tap reaches onCell once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCell();
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_start = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start'");
    target.view_select = Utils.findRequiredView(source, R.id.view_select, "field 'view_select'");
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.ll_end = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end'");
  }

  @Override
  public void unbind() {
    MapGalleryAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of failing partway through, because target is set to
    // null at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell_card = null;
    target.tv_location = null;
    target.iv_start = null;
    target.view_select = null;
    target.iv_cover = null;
    target.ll_end = null;

    cellCardView.setOnClickListener(null);
    cellCardView = null;
  }
}
