/*
 * Binds FragmentStoryTopicShow's list view by id and routes taps on iv_canyu to onCanyu. unbind
 * clears the list field, removes the click listener, and can run only once.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentStoryTopicShow_ViewBinding implements Unbinder {
  private FragmentStoryTopicShow target;

  private View ivCanyu;

  public FragmentStoryTopicShow_ViewBinding(final FragmentStoryTopicShow target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_canyu, "method 'onCanyu'");
    ivCanyu = view;
    // The debouncing listener drops further taps until the main thread re-enables it, so a quick
    // double tap calls onCanyu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCanyu();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentStoryTopicShow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;

    // ivCanyu is kept only so the listener can be removed here.
    ivCanyu.setOnClickListener(null);
    ivCanyu = null;
  }
}
