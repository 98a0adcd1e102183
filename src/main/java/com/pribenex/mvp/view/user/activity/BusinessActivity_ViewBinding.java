/*
 * Binds the frame_options TextView of BusinessActivity to its frameOptions field and clears it
 * again on unbind; the one-argument constructor searches the window's decor view.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    this.target = target;

    target.frameOptions = Utils.findRequiredViewAsType(source, R.id.frame_options, "field 'frameOptions'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameOptions = null;
  }
}
