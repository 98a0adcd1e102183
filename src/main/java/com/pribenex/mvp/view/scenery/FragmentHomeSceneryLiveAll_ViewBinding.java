/*
 * Connects a FragmentHomeSceneryLiveAll to its inflated layout. The constructor finds the
 * data_list view under the given root and stores it in mDataListView, and unbind clears that field
 * again.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSceneryLiveAll_ViewBinding implements Unbinder {
  private FragmentHomeSceneryLiveAll target;

  public FragmentHomeSceneryLiveAll_ViewBinding(FragmentHomeSceneryLiveAll target, View source) {
    this.target = target;

    // Fails rather than returning null when no data_list view exists or it is not an
    // RxDataListView.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSceneryLiveAll target = this.target;
    // The first call clears target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
