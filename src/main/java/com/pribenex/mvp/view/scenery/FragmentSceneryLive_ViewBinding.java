/*
 * Binds FragmentSceneryLive's list view from the data_list id at construction and nulls it on
 * unbind. unbind throws IllegalStateException if called again after the target is cleared.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentSceneryLive_ViewBinding implements Unbinder {
  private FragmentSceneryLive target;

  public FragmentSceneryLive_ViewBinding(FragmentSceneryLive target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentSceneryLive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
