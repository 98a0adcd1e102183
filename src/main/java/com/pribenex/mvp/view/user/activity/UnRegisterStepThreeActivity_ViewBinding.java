/*
 * Hooks the third step's next button to onViewClicked through a debouncing listener, and clears
 * that listener on unbind.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UnRegisterStepThreeActivity_ViewBinding implements Unbinder {
  private UnRegisterStepThreeActivity target;

  private View btNextView;

  public UnRegisterStepThreeActivity_ViewBinding(UnRegisterStepThreeActivity target) {
    // Uses the decor view as the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public UnRegisterStepThreeActivity_ViewBinding(final UnRegisterStepThreeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Clearing target and the listener stops the button from keeping the
    // activity alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
