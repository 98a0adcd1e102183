/*
 * Connects a FragmentHomeLiveNested to its layout by filling the indicator and pager fields from
 * required ids. unbind clears them and throws if called a second time.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab titles and the pager of the nested live page.
 */
public class FragmentHomeLiveNested_ViewBinding implements Unbinder {
  private FragmentHomeLiveNested target;

  @UiThread
  public FragmentHomeLiveNested_ViewBinding(FragmentHomeLiveNested target, View source) {
    this.target = target;

    // A missing id throws here and names the field, instead of leaving a null for showTabs to
    // find.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentHomeLiveNested target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
