/*
 * Binds the second unregister step: the code input and phone label as plain fields, tv_get_code as
 * a field with a click, and bt_next as a click only. Both clicks pass the tapped view to
 * onViewClicked.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the code field, the phone hint and the get-code button, and routes tv_get_code and bt_next
 * to onViewClicked through a debouncing listener.
 */
public class UnRegisterStepTwoActivity_ViewBinding implements Unbinder {
  private UnRegisterStepTwoActivity target;

  private View tvGetCodeView;

  private View btNextView;

  /**
   * Uses the decor view as the root, so call it after the content view is set.
   */
  public UnRegisterStepTwoActivity_ViewBinding(UnRegisterStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnRegisterStepTwoActivity_ViewBinding(final UnRegisterStepTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or of another type.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    // castView checks the type of the view already found, so one object serves as both field and
    // click source.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_next is not stored on the activity; this binding keeps the only reference, for unbind.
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
    UnRegisterStepTwoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvPhone = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
