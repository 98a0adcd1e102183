/*
 * Connects AccountActivity to its layout. The constructor finds bindphone, title, bind and logout
 * under the source view. It wires clicks so that bind calls bindwx, logout calls logout and bindBt
 * calls BindPhone. unbind nulls those fields and removes the three listeners.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View bindView;

  private View logoutView;

  private View bindBtView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    target.bindphone = Utils.findRequiredViewAsType(source, R.id.bindphone, "field 'bindphone'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // One lookup serves both the bind field and its click handler; the quoted text appears in the
    // error if the view is missing or has another type.
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'bindwx'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    // The debouncing listener turns a double tap into a single bindwx call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindwx();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", LinearLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindBt, "method 'BindPhone'");
    bindBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BindPhone();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindphone = null;
    target.title = null;
    target.bind = null;
    target.logout = null;

    bindView.setOnClickListener(null);
    bindView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    bindBtView.setOnClickListener(null);
    bindBtView = null;
  }
}
