/*
 * Binds the R.id.data_list view of a FragmentHostListEntrance as its RxDataListView, and clears
 * that field on unbind. The lookup throws if the id is missing. unbind succeeds once only.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHostListEntrance_ViewBinding implements Unbinder {
  private FragmentHostListEntrance target;

  public FragmentHostListEntrance_ViewBinding(FragmentHostListEntrance target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHostListEntrance target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
