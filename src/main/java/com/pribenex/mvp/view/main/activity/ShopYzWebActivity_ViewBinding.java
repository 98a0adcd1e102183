/*
 * Finds the YouzanBrowser with id view in the activity's decor view and stores it in mView,
 * throwing when it is missing; unbind clears the field and throws if called a second time.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public class ShopYzWebActivity_ViewBinding implements Unbinder {
  private ShopYzWebActivity target;

  public ShopYzWebActivity_ViewBinding(ShopYzWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopYzWebActivity_ViewBinding(ShopYzWebActivity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", YouzanBrowser.class);
  }

  @Override
  public void unbind() {
    ShopYzWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
