package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeSecondSceneryNavigation_ViewBinding implements Unbinder {
  private FragmentHomeSecondSceneryNavigation target;

  public FragmentHomeSecondSceneryNavigation_ViewBinding(
      FragmentHomeSecondSceneryNavigation target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSecondSceneryNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
