/*
 * Binds FragmentSystemMessage's list view from the layout by id, throwing if the view is missing.
 * unbind clears that field and may run only once.
 */
package com.pribenex.mvp.view.message.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentSystemMessage_ViewBinding implements Unbinder {
  private FragmentSystemMessage target;

  @UiThread
  public FragmentSystemMessage_ViewBinding(FragmentSystemMessage target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSystemMessage target = this.target;
    // Calling unbind again finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
