/*
 * Wires UnRegisterAcountActivity's two input fields and its get-code label from the layout, and
 * sends debounced clicks on bt_get_code, cv_logout and back_title to onGetCode, onLogin and
 * onBack. The countdown text is written to tv_get_code, while clicks come from the separate
 * bt_get_code view. unbind nulls the fields and detaches each listener; after that, a late
 * countdown tick sees getCode as null and stops.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UnRegisterAcountActivity_ViewBinding implements Unbinder {
  private UnRegisterAcountActivity target;

  private View btGetCodeView;

  private View cvLogoutView;

  private View backTitleView;

  public UnRegisterAcountActivity_ViewBinding(UnRegisterAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnRegisterAcountActivity_ViewBinding(final UnRegisterAcountActivity target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'getCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_code, "method 'onGetCode'");
    btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_logout, "method 'onLogin'");
    cvLogoutView = view;
    // cv_logout is wired to onLogin, which checks both inputs before it calls the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onBack'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    UnRegisterAcountActivity target = this.target;
    // target is cleared before the views, so a second unbind throws here instead of reaching
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.getCode = null;

    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    cvLogoutView.setOnClickListener(null);
    cvLogoutView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
