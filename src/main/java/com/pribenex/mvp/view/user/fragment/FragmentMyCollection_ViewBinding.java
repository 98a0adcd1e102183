/*
 * Binds the fragment's data list view from its layout and clears it on unbind, which may run only
 * once.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentMyCollection_ViewBinding implements Unbinder {
  private FragmentMyCollection target;

  public FragmentMyCollection_ViewBinding(FragmentMyCollection target, View source) {
    this.target = target;

    // Throws if the layout has no data_list view or if that view is not an RxDataListView.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentMyCollection target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
