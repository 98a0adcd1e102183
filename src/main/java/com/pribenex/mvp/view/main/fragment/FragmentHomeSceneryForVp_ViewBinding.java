/*
 * Finds the root view and the data list in FragmentHomeSceneryForVp's layout and stores them in
 * its fields, failing with an exception that names the field if either is absent; unbind sets both
 * to null and throws if called twice.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSceneryForVp_ViewBinding implements Unbinder {
  private FragmentHomeSceneryForVp target;

  @UiThread
  public FragmentHomeSceneryForVp_ViewBinding(FragmentHomeSceneryForVp target, View source) {
    this.target = target;

    target.fl_root = Utils.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSceneryForVp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind fail.
    this.target = null;

    target.fl_root = null;
    target.mDataListView = null;
  }
}
