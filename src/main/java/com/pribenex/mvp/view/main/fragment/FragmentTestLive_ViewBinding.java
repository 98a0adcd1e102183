/*
 * Finds the required earth_live_view in the fragment's root view and stores it in
 * target.mEarthLiveView. unbind clears that field and the stored target.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.live.EarthLiveView;

public class FragmentTestLive_ViewBinding implements Unbinder {
  private FragmentTestLive target;

  public FragmentTestLive_ViewBinding(FragmentTestLive target, View source) {
    this.target = target;

    target.mEarthLiveView = Utils.findRequiredViewAsType(source, R.id.earth_live_view, "field 'mEarthLiveView'", EarthLiveView.class);
  }

  @Override
  public void unbind() {
    FragmentTestLive target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEarthLiveView = null;
  }
}
