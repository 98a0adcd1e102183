/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id, assigns
 * six of them to the activity's fields, and routes clicks on seven views into the single
 * onClickView method, which tells them apart by id. It keeps the clicked views so unbind can
 * detach their listeners and clear the activity's fields, and after that the binding cannot be
 * used again.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivAgreeView;

  private View btGetCodeView;

  private View cvLoginView;

  private View btWxloginView;

  private View termsView;

  private View privacyView;

  private View backView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws right here, instead of surfacing later as a
    // null field.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // This countdown label is tv_get_code, while the listener for requesting a code goes on the
    // separate bt_get_code view.
    target.getCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'getCode'", TextView.class);
    target.wxLayout = Utils.findRequiredView(source, R.id.wxlayout, "field 'wxLayout'");
    target.tv_debug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tv_debug'", TextView.class);
    // iv_agree is both a field and a click target, so the one view is cast into the field and also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClickView'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    ivAgreeView = view;
    // The debouncing listener drops further clicks until the main thread runs its posted reset, so
    // a rapid double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_code, "method 'onClickView'");
    btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_login, "method 'onClickView'");
    cvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wxlogin, "method 'onClickView'");
    btWxloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'onClickView'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClickView'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing getCode here is what the activity's handle checks before touching the label.
    target.etPhoneNumber = null;
    target.etCode = null;
    target.getCode = null;
    target.wxLayout = null;
    target.tv_debug = null;
    target.iv_agree = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point at the activity.
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    cvLoginView.setOnClickListener(null);
    cvLoginView = null;
    btWxloginView.setOnClickListener(null);
    btWxloginView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
