/*
 * Connects BindPhoneActivity to its layout. The constructor finds bindphone, editphone, editcode
 * and getcode under the source view. It wires clicks so that bindphone calls Bindphone, getcode
 * calls onGetCode and bt_cancel calls onCancel. unbind nulls the four fields and removes the three
 * listeners; the activity's countdown checks for getCode becoming null.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View bindphoneView;

  private View getCodeView;

  private View btCancelView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws, and the quoted text names the field or method
    // involved.
    view = Utils.findRequiredView(source, R.id.bindphone, "field 'bindphone' and method 'Bindphone'");
    target.bindphone = Utils.castView(view, R.id.bindphone, "field 'bindphone'", Button.class);
    bindphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Bindphone();
      }
    });
    target.editphone = Utils.findRequiredViewAsType(source, R.id.editphone, "field 'editphone'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'onGetCode'");
    target.getCode = Utils.castView(view, R.id.getcode, "field 'getCode'", TextView.class);
    getCodeView = view;
    // Debouncing means a quick double tap requests only one captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancel'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindphone = null;
    target.editphone = null;
    target.editcode = null;
    target.getCode = null;

    bindphoneView.setOnClickListener(null);
    bindphoneView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
