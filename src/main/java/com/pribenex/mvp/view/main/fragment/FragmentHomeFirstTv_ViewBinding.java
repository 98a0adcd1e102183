/*
 * Binds the TV fragment's title list and ViewPager into its fields on construction, and nulls them
 * on unbind. Both lookups are required, so a missing id or wrong view type fails when the binding
 * is created.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentHomeFirstTv_ViewBinding implements Unbinder {
  private FragmentHomeFirstTv target;

  public FragmentHomeFirstTv_ViewBinding(FragmentHomeFirstTv target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.view_home_second_tv_rv, "field 'mRecycleView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_home_second_tv_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFirstTv target = this.target;
    // unbind works once; target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mViewPager = null;
  }
}
