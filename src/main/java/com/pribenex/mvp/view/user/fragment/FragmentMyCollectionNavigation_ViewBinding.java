/*
 * Connects FragmentMyCollectionNavigation to its layout: the constructor finds the data_list view
 * inside the given root, casts it to RxDataListView and stores it in mDataListView, and unbind
 * clears that field again.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentMyCollectionNavigation_ViewBinding implements Unbinder {
  private FragmentMyCollectionNavigation target;

  @UiThread
  public FragmentMyCollectionNavigation_ViewBinding(FragmentMyCollectionNavigation target,
      View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentMyCollectionNavigation target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
