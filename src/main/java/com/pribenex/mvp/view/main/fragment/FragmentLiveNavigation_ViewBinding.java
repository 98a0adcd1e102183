/*
 * Binds the list view of a FragmentLiveNavigation: the constructor finds R.id.data_list under the
 * given root and assigns it to mDataListView, and unbind clears that field and the target.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.cyletec.librxutils.RxDataListView;

public class FragmentLiveNavigation_ViewBinding implements Unbinder {
  private FragmentLiveNavigation target;

  public FragmentLiveNavigation_ViewBinding(FragmentLiveNavigation target, View source) {
    this.target = target;

    // Throws if data_list is missing or is not an RxDataListView.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentLiveNavigation target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
