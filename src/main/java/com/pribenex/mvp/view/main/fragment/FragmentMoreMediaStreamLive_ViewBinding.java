/*
 * ButterKnife binding that finds the indicator and pager views by id in the given root view and
 * assigns them to the fragment's fields. unbind clears them exactly once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentMoreMediaStreamLive_ViewBinding implements Unbinder {
  private FragmentMoreMediaStreamLive target;

  public FragmentMoreMediaStreamLive_ViewBinding(FragmentMoreMediaStreamLive target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_more_media_stream_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentMoreMediaStreamLive target = this.target;
    // A second unbind throws because the target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
