/*
 * Binds the view with id data_list inside the given source view to the fragment's mDataListView as
 * an RxDataListView; unbind clears that field and the stored target.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentUserList_ViewBinding implements Unbinder {
  private FragmentUserList target;

  public FragmentUserList_ViewBinding(FragmentUserList target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentUserList target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
