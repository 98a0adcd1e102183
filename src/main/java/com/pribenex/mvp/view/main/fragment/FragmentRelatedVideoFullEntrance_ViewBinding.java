/*
 * Binds the entrance fragment's mViewPager to the view with id vp when constructed, and clears it
 * in unbind. A second unbind throws IllegalStateException, because target is set to null on the
 * first.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.R;

public class FragmentRelatedVideoFullEntrance_ViewBinding implements Unbinder {
  private FragmentRelatedVideoFullEntrance target;

  @UiThread
  public FragmentRelatedVideoFullEntrance_ViewBinding(FragmentRelatedVideoFullEntrance target,
      View source) {
    this.target = target;

    // Fails if no view with id vp exists or it is not a YViewPager; the string names the field in
    // that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", YViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRelatedVideoFullEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
