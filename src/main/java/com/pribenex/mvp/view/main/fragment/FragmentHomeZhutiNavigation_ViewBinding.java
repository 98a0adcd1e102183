/*
 * Binds the root view and the RxDataListView of a FragmentHomeZhutiNavigation from an inflated
 * layout, and clears them again on unbind. Binding happens once, in the constructor.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeZhutiNavigation_ViewBinding implements Unbinder {
  private FragmentHomeZhutiNavigation target;

  public FragmentHomeZhutiNavigation_ViewBinding(FragmentHomeZhutiNavigation target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // fl_root.
    target.fl_root = Utils.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeZhutiNavigation target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_root = null;
    target.mDataListView = null;
  }
}
