/*
 * Binds the fragment's mViewPager to the vp view, which must be a YViewPager or binding throws
 * IllegalStateException. unbind clears that field and throws if it is called a second time. No
 * click listeners are set, so there is nothing else to release.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.R;

public class FragmentLiveVideoFullEntrance_ViewBinding implements Unbinder {
  private FragmentLiveVideoFullEntrance target;

  @UiThread
  public FragmentLiveVideoFullEntrance_ViewBinding(FragmentLiveVideoFullEntrance target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", YViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLiveVideoFullEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
