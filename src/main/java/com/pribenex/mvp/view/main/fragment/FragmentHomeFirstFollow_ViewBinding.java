/*
 * Connects the fragment to its inflated layout: the constructor looks up four required views by id
 * into the fragment's fields and routes login-button clicks to onClickView, and unbind undoes all
 * of this once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHomeFirstFollow_ViewBinding implements Unbinder {
  private FragmentHomeFirstFollow target;

  private View btLoginView;

  @UiThread
  public FragmentHomeFirstFollow_ViewBinding(final FragmentHomeFirstFollow target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.nsc_no_login = Utils.findRequiredView(source, R.id.nsc_no_login, "field 'nsc_no_login'");
    target.in_hot_live = Utils.findRequiredView(source, R.id.in_hot_live, "field 'in_hot_live'");
    target.in_hot_video = Utils.findRequiredView(source, R.id.in_hot_video, "field 'in_hot_video'");
    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClickView'");
    btLoginView = view;
    // Rapid repeated taps on the login button are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeFirstFollow target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the fragment's event handlers check its views for null.
    target.mDataListView = null;
    target.nsc_no_login = null;
    target.in_hot_live = null;
    target.in_hot_video = null;

    // Removing the listener keeps the button from holding the fragment.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
