/*
 * Connects a FragmentHomeSceneryVrAll to its layout. The constructor looks up the data_list view
 * under the given root and stores it in mDataListView, and unbind clears that field.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSceneryVrAll_ViewBinding implements Unbinder {
  private FragmentHomeSceneryVrAll target;

  public FragmentHomeSceneryVrAll_ViewBinding(FragmentHomeSceneryVrAll target, View source) {
    this.target = target;

    // Fails rather than returning null when no data_list view exists or it is of another type.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSceneryVrAll target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
