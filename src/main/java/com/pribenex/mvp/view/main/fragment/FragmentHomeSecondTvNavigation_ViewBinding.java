/*
 * Points FragmentHomeSecondTvNavigation's mDataListView at the RxDataListView with id data_list
 * when constructed, and Butterknife fails at once if that view is missing or of another type.
 * unbind clears both the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSecondTvNavigation_ViewBinding implements Unbinder {
  private FragmentHomeSecondTvNavigation target;

  public FragmentHomeSecondTvNavigation_ViewBinding(FragmentHomeSecondTvNavigation target,
      View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSecondTvNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
