/*
 * Binds mDataListView to the view with id data_list; unbind clears that field once and throws on a
 * second call.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentSitePanelNavigation_ViewBinding implements Unbinder {
  private FragmentSitePanelNavigation target;

  @UiThread
  public FragmentSitePanelNavigation_ViewBinding(FragmentSitePanelNavigation target, View source) {
    this.target = target;

    // Fails if data_list is missing from the layout or is not an RxDataListView.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSitePanelNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
