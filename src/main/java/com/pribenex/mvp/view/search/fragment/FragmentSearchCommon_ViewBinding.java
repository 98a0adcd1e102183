/*
 * Binds FragmentSearchCommon to its layout. The constructor looks up the required data_list view
 * under source as an RxDataListView and assigns it to mDataListView. unbind nulls that field and
 * the target, so calling unbind twice throws IllegalStateException.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentSearchCommon_ViewBinding implements Unbinder {
  private FragmentSearchCommon target;

  public FragmentSearchCommon_ViewBinding(FragmentSearchCommon target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchCommon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
  }
}
