/*
 * Connects FragmentMyFollowAndFans to its layout. The constructor finds the view with id data_list
 * under source, requires it to be an RxDataListView, and stores it in mDataListView. unbind clears
 * that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentMyFollowAndFans_ViewBinding implements Unbinder {
  private FragmentMyFollowAndFans target;

  public FragmentMyFollowAndFans_ViewBinding(FragmentMyFollowAndFans target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentMyFollowAndFans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
