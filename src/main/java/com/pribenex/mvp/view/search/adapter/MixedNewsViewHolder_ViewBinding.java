/*
 * Looks up the cell, the nested RecyclerView and the more link in the holder's view, and sends
 * taps on the more link to the holder's onClick through a debouncing listener. unbind nulls the
 * three fields and detaches that listener, so it must follow construction and can run only once.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribenex.R;

/**
 * Binds the views of MixedNewsViewHolder and routes their clicks.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class MixedNewsViewHolder_ViewBinding implements Unbinder {
  private MixedNewsViewHolder target;

  /**
   * Kept apart from target.tv_column_more because unbind nulls that field before it removes the
   * listener.
   */
  private View view_tv_column_more;

  public MixedNewsViewHolder_ViewBinding(final MixedNewsViewHolder target, View source) {
    this.target = target;

    View view;
    target.cell = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The same view fills the field and takes the click listener, so it is looked up only once.
    view = Utils.findRequiredView(source, R.id.tv_column_more, "field 'tv_column_more' and method 'onClick'");
    target.tv_column_more = view;
    view_tv_column_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MixedNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.rv = null;
    target.tv_column_more = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // keep the holder reachable through the view.
    view_tv_column_more.setOnClickListener(null);
    view_tv_column_more = null;
  }
}
