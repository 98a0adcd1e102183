/*
 * Binds the fragment's mDataListView to the required data_list view and sets it to null on unbind.
 * The constructor throws if that view is missing or has the wrong type. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSecondLiveNavigation_ViewBinding implements Unbinder {
  private FragmentHomeSecondLiveNavigation target;

  public FragmentHomeSecondLiveNavigation_ViewBinding(FragmentHomeSecondLiveNavigation target,
      View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSecondLiveNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
