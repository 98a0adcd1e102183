/*
 * Binds the account screen's two input fields and its code label to their views. It routes taps on
 * the get-code button, the logout card and the back title to onGetCode, onLogin and onBack, and
 * unbind undoes both. The three click views live only in this binding, so unbind detaches their
 * listeners here.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UnReginsterAcountActivity_ViewBinding implements Unbinder {
  private UnReginsterAcountActivity target;

  private View getCodeButtonView;

  private View logoutView;

  private View backTitleView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  public UnReginsterAcountActivity_ViewBinding(UnReginsterAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnReginsterAcountActivity_ViewBinding(final UnReginsterAcountActivity target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'getCode'", TextView.class);
    getCodeButtonView = Utils.findRequiredView(source, R.id.bt_get_code, "method 'onGetCode'");
    getCodeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGetCode();
      }
    });
    logoutView = Utils.findRequiredView(source, R.id.cv_logout, "method 'onLogin'");
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLogin();
      }
    });
    backTitleView = Utils.findRequiredView(source, R.id.back_title, "method 'onBack'");
    backTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    UnReginsterAcountActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.getCode = null;

    getCodeButtonView.setOnClickListener(null);
    getCodeButtonView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
