/*
 * Binds PribenexDebugActivity's switcher and info text view from a root view and clears them in
 * unbind. Each lookup throws if its id is missing or the view has a different type.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class PribenexDebugActivity_ViewBinding implements Unbinder {
  private PribenexDebugActivity target;

  @UiThread
  public PribenexDebugActivity_ViewBinding(PribenexDebugActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PribenexDebugActivity_ViewBinding(PribenexDebugActivity target, View source) {
    this.target = target;

    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.activity_debug_pribenex_textswitcher, "field 'textSwitcher'", TextSwitcher.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.activity_debug_pribenex_info_tv, "field 'infoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PribenexDebugActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSwitcher = null;
    target.infoTv = null;
  }
}
