/*
 * On construction, connects the video fragment's tab strip and pager fields to views in its
 * layout; unbind nulls them again and may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentMoreMediaStreamVideo_ViewBinding implements Unbinder {
  private FragmentMoreMediaStreamVideo target;

  public FragmentMoreMediaStreamVideo_ViewBinding(FragmentMoreMediaStreamVideo target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_more_media_stream_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentMoreMediaStreamVideo target = this.target;
    // Clearing target first makes any later unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
