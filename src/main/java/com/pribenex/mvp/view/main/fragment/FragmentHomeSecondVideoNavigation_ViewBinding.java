/*
 * Points FragmentHomeSecondVideoNavigation's mDataListView at the RxDataListView with id data_list
 * when constructed, and Butterknife fails at once if the view is absent or of another type. unbind
 * nulls the field and the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSecondVideoNavigation_ViewBinding implements Unbinder {
  private FragmentHomeSecondVideoNavigation target;

  public FragmentHomeSecondVideoNavigation_ViewBinding(FragmentHomeSecondVideoNavigation target,
      View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSecondVideoNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
