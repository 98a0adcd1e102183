/*
 * Points three fields of FragmentHomeZhutiDetail at its views when constructed: mMagicIndicator at
 * indicator, mViewPager at vp, both checked for type, and ll_empty at ll_empty as a plain View.
 * Butterknife fails at once if any view is missing. unbind nulls all three fields and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeZhutiDetail_ViewBinding implements Unbinder {
  private FragmentHomeZhutiDetail target;

  public FragmentHomeZhutiDetail_ViewBinding(FragmentHomeZhutiDetail target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
  }

  @Override
  public void unbind() {
    FragmentHomeZhutiDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.ll_empty = null;
  }
}
