/*
 * Connects the cancel and confirm buttons of the final cancellation step to its onViewClicked
 * through debouncing click listeners, and removes those listeners on unbind.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UnRegisterStepFourActivity_ViewBinding implements Unbinder {
  private UnRegisterStepFourActivity target;

  private View btCancelView;

  private View btOkView;

  public UnRegisterStepFourActivity_ViewBinding(UnRegisterStepFourActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnRegisterStepFourActivity_ViewBinding(final UnRegisterStepFourActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws. Detaching the listeners stops the buttons from holding
    // on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
