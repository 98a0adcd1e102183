/*
 * Binds a SearchHistoryAdapter.ViewHolder's fields to views in its inflated row and sends clicks
 * on the cell to the holder's onClickView. The constructor does all lookups and listener setup.
 * unbind clears them and works once only: a second call throws IllegalStateException.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.ViewHolder target;

  private View cellView;

  @UiThread
  public SearchHistoryAdapter$ViewHolder_ViewBinding(final SearchHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the cell id is missing, so every layout the adapter inflates must
    // contain it; the description string goes into that error.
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
    // Plain findViewById leaves iv_hot null in a layout without it, instead of failing as the
    // required lookups do.
    target.iv_hot = source.findViewById(R.id.iv_hot);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.tv_name = null;
    target.iv_hot = null;

    // cellView is used because the target fields were already nulled; the listener is removed from
    // the same view the constructor set it on.
    cellView.setOnClickListener(null);
    cellView = null;
  }
}
