/*
 * On construction, connects the TV fragment's list and pager fields to views in its inflated
 * layout; unbind clears them again and may run only once per binding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentMoreMediaStreamTv_ViewBinding implements Unbinder {
  private FragmentMoreMediaStreamTv target;

  public FragmentMoreMediaStreamTv_ViewBinding(FragmentMoreMediaStreamTv target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.indicator_rv, "field 'mRecycleView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_more_media_stream_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentMoreMediaStreamTv target = this.target;
    // Because target is cleared just below, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mViewPager = null;
  }
}
