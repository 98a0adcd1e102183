/*
 * Fills the mViewPager field of FragmentLiveFullEntrance from the R.id.vp view and throws if that
 * view is absent or not a YViewPager. unbind() nulls the field once and throws on a second call,
 * because target is then null.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.R;

public class FragmentLiveFullEntrance_ViewBinding implements Unbinder {
  private FragmentLiveFullEntrance target;

  @UiThread
  public FragmentLiveFullEntrance_ViewBinding(FragmentLiveFullEntrance target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", YViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentLiveFullEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
