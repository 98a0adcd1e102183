/*
 * Binds an explore list holder's cell, background image and texts, and sends cell taps to the
 * holder's onClick. The cell and the three other views must be in the layout. The location text
 * and the nested cell may be absent. The holder keeps its fields until unbind, which may run only
 * once.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribenex.R;

/**
 * Binds the views of ExploreListViewHolder and routes their clicks.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class ExploreListViewHolder_ViewBinding implements Unbinder {
  private ExploreListViewHolder target;

  private View view_cell;

  public ExploreListViewHolder_ViewBinding(final ExploreListViewHolder target, View source) {
    this.target = target;

    View view;
    // The same cell view is both a holder field and the tap source.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClick'");
    target.cell = view;
    view_cell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Optional: a layout without tv_location leaves the field null instead of throwing, so users
    // of the field must check it.
    target.tv_location = Utils.findOptionalViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // A plain lookup with no type check or required check; the field is null when the layout has
    // no such view.
    target.cell_nested = source.findViewById(R.id.cell_nested);
  }

  @Override
  public void unbind() {
    ExploreListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.iv_bg = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_location = null;
    target.cell_nested = null;

    // Detaching the listener drops the cell's reference to the holder.
    view_cell.setOnClickListener(null);
    view_cell = null;
  }
}
