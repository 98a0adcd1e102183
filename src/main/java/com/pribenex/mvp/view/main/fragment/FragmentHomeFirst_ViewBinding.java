/*
 * Binds the indicator, the up arrow and the red-point view of FragmentHomeFirst, and routes taps
 * on the up arrow to onClickView; unbind clears the fields and the click listener.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeFirst_ViewBinding implements Unbinder {
  private FragmentHomeFirst target;

  private View upIvView;

  @UiThread
  public FragmentHomeFirst_ViewBinding(final FragmentHomeFirst target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_home_first_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.up_iv, "field 'upIv' and method 'onClickView'");
    target.upIv = Utils.castView(view, R.id.up_iv, "field 'upIv'", ImageView.class);
    // The view is kept so unbind can detach its click listener later.
    upIvView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_point = Utils.findRequiredView(source, R.id.iv_point, "field 'iv_point'");
  }

  @Override
  public void unbind() {
    FragmentHomeFirst target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.upIv = null;
    target.iv_point = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener.
    upIvView.setOnClickListener(null);
    upIvView = null;
  }
}
