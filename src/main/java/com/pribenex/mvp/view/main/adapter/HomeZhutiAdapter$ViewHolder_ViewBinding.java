/*
 * Wires a HomeZhutiAdapter.ViewHolder to its row view: it sets the cell, name and icon fields and
 * routes taps on the cell to onClickView. unbind later clears those fields and the cell's
 * listener, and may run only once.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeZhutiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeZhutiAdapter.ViewHolder target;

  private View cellView;

  @UiThread
  public HomeZhutiAdapter$ViewHolder_ViewBinding(final HomeZhutiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClickView'");
    target.cell = view;
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // iv is looked up as optional, so it is null when the layout has no view with that id.
    target.iv = Utils.findOptionalViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeZhutiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.tv_name = null;
    target.iv = null;

    // The listener is removed through the kept cellView, since target.cell was already set to null
    // above.
    cellView.setOnClickListener(null);
    cellView = null;
  }
}
