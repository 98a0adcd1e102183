/*
 * Wires the btn_next button of FragmentTestEarth to onNext with a debouncing click listener.
 * unbind detaches that listener and throws if called twice.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentTestEarth_ViewBinding implements Unbinder {
  private FragmentTestEarth target;

  private View btn_nextView;

  @UiThread
  public FragmentTestEarth_ViewBinding(final FragmentTestEarth target, View source) {
    this.target = target;

    View view;
    // The button gets no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    btn_nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTestEarth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;


    btn_nextView.setOnClickListener(null);
    btn_nextView = null;
  }
}
