/*
 * Binds FragmentTestWhite's views. lottie_rotate both fills the lottieRotate field and triggers
 * onLottie, btn_next triggers onNext and btn_live triggers onLive. Each clicked view is kept in a
 * field so unbind can remove its listener. ButterKnife's DebouncingOnClickListener ignores a click
 * that follows another too quickly.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class FragmentTestWhite_ViewBinding implements Unbinder {
  private FragmentTestWhite target;

  private View lottieRotateView;

  private View btnNextView;

  private View btnLiveView;

  public FragmentTestWhite_ViewBinding(final FragmentTestWhite target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.lottie_rotate, "field 'lottieRotate' and method 'onLottie'");
    // castView checks that the same view is a LottieAnimationView before it is assigned.
    target.lottieRotate = Utils.castView(view, R.id.lottie_rotate, "field 'lottieRotate'", LottieAnimationView.class);
    lottieRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLottie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "method 'onLive'");
    btnLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLive();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTestWhite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the check above instead of touching
    // null views.
    this.target = null;

    target.lottieRotate = null;

    // Listeners are removed so that the detached views no longer reach the fragment's handlers.
    lottieRotateView.setOnClickListener(null);
    lottieRotateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnLiveView.setOnClickListener(null);
    btnLiveView = null;
  }
}
