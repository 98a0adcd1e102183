/*
 * Looks up the cell, the iv_cover image and two text views of a TV list row, and sends taps on the
 * cell to the holder's onClick. unbind nulls the four fields, then detaches the cell listener
 * through view_cell, and throws if it is called twice.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribenex.R;

/**
 * Binds the views of TvListViewHolder and routes their clicks.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class TvListViewHolder_ViewBinding implements Unbinder {
  private TvListViewHolder target;

  /**
   * Needed because target.cell is nulled before the listener is removed.
   */
  private View view_cell;

  public TvListViewHolder_ViewBinding(final TvListViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClick'");
    target.cell = view;
    view_cell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The holder receives only the tapped view; any row data it needs must come from its own
        // state.
        target.onClick(p0);
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_yugao_name = Utils.findRequiredViewAsType(source, R.id.tv_yugao_name, "field 'tv_yugao_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TvListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_yugao_name = null;

    // Without this, the cell's listener would keep the holder reachable after unbind.
    view_cell.setOnClickListener(null);
    view_cell = null;
  }
}
