/*
 * Finds the list and the index bar in FragmentSearchCity's layout and assigns them to its fields.
 * Missing views throw during construction. unbind sets both fields to null and throws if it is
 * called a second time.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.pribenex.R;

public class FragmentSearchCity_ViewBinding implements Unbinder {
  private FragmentSearchCity target;

  @UiThread
  public FragmentSearchCity_ViewBinding(FragmentSearchCity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_remen, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied locally so it can be cleared before the fields are reset.
    FragmentSearchCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIndexBar = null;
  }
}
