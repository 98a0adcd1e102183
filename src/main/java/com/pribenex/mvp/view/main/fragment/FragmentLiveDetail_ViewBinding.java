/*
 * Looks up the globe live view and the back button in the given source view. It stores the live
 * view in the fragment and sends back clicks to the fragment's onClickView. unbind undoes both.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.live.EarthLiveView;

/**
 * Wires the live detail's pager view and its back button into FragmentLiveDetail. Both views are
 * required, so a layout without them throws during construction.
 */
public class FragmentLiveDetail_ViewBinding implements Unbinder {
  private FragmentLiveDetail target;

  /**
   * Kept only so unbind can detach the click listener, which holds a reference to the fragment.
   */
  private View btBackClick;

  @UiThread
  public FragmentLiveDetail_ViewBinding(final FragmentLiveDetail target, View source) {
    this.target = target;

    target.mEarthLiveView = Utils.findRequiredViewAsType(source, R.id.earth_live_view, "field 'mEarthLiveView'", EarthLiveView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClickView'");
    btBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLiveDetail target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEarthLiveView = null;

    btBackClick.setOnClickListener(null);
    btBackClick = null;
  }
}
