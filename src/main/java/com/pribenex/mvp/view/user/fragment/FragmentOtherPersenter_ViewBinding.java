/*
 * Binds the fragment's HomeUserView from its layout and clears it on unbind, which may run only
 * once.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.component.HomeUserView;

public class FragmentOtherPersenter_ViewBinding implements Unbinder {
  private FragmentOtherPersenter target;

  public FragmentOtherPersenter_ViewBinding(FragmentOtherPersenter target, View source) {
    this.target = target;

    // Throws if the layout has no user_view view or if that view is not a HomeUserView.
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", HomeUserView.class);
  }

  @Override
  public void unbind() {
    FragmentOtherPersenter target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userView = null;
  }
}
