/*
 * Binds the scenery fragment's data list and up button, then routes up-button clicks to the
 * fragment's onClickView. The click listener is a debouncing one, so rapid repeat clicks are
 * dropped. unbind nulls both fields and removes the listener.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeFirstScenery_ViewBinding implements Unbinder {
  private FragmentHomeFirstScenery target;

  /**
   * Holds the up-button view itself so unbind can detach its click listener after the fragment
   * fields are cleared.
   */
  private View viewUpIv;

  public FragmentHomeFirstScenery_ViewBinding(final FragmentHomeFirstScenery target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    // A single lookup serves both the field and the click handler, then the view is cast to
    // ImageView for the field.
    View view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    viewUpIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHomeFirstScenery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.upIv = null;

    // Removing the listener drops its reference to the fragment held through target.
    viewUpIv.setOnClickListener(null);
    viewUpIv = null;
  }
}
