/*
 * Binds HomeExploreView's mDataListView to the data_list view, failing if the layout lacks it, and
 * clears the field again in unbind.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class HomeExploreView_ViewBinding implements Unbinder {
  private HomeExploreView target;

  @UiThread
  public HomeExploreView_ViewBinding(HomeExploreView target) {
    this(target, target);
  }

  @UiThread
  public HomeExploreView_ViewBinding(HomeExploreView target, View source) {
    this.target = target;

    // No click listeners are set, so unbind has only this one field to clear.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExploreView target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
