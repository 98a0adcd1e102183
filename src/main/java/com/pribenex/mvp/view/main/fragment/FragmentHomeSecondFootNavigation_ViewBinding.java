/*
 * A ButterKnife binding that stores the data_list view from the inflated layout in the footprint
 * fragment's mDataListView. The lookup fails if that id is missing or has the wrong type. unbind
 * clears the field.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSecondFootNavigation_ViewBinding implements Unbinder {
  private FragmentHomeSecondFootNavigation target;

  public FragmentHomeSecondFootNavigation_ViewBinding(FragmentHomeSecondFootNavigation target,
      View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSecondFootNavigation target = this.target;
    // Unbinding twice throws, because the first unbind has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
