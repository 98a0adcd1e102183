/*
 * Connects the views in FragmentSearchCityEntrance's layout to its fields and sends clicks on four
 * views to onClickView. The constructor must run on the UI thread with the inflated layout. Each
 * lookup is required, so a missing id throws at once instead of leaving a null field. unbind
 * undoes the work: it clears the fields and detaches the click listeners, and it may be called
 * only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentSearchCityEntrance_ViewBinding implements Unbinder {
  private FragmentSearchCityEntrance target;

  /**
   * The four clickable views are kept so unbind can remove their listeners. rlClearInput is both a
   * field and a click target.
   */
  private View rlClearInputView;

  private View btCancelView;

  private View llGlobalView;

  private View llNearbyView;

  @UiThread
  public FragmentSearchCityEntrance_ViewBinding(final FragmentSearchCityEntrance target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_clear_input, "field 'rlClearInput' and method 'onClickView'");
    target.rlClearInput = view;
    rlClearInputView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call pop
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'mTvNearby'", TextView.class);
    target.mTvNearbyDiatance = Utils.findRequiredViewAsType(source, R.id.tv_nearby_distance, "field 'mTvNearbyDiatance'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_city, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_global, "method 'onClickView'");
    llGlobalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "method 'onClickView'");
    llNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Setting the fields to null lets late
   * callbacks, such as the null check in onNext, detect that the view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchCityEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlClearInput = null;
    target.mEtInput = null;
    target.mTvNearby = null;
    target.mTvNearbyDiatance = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Detaching the listeners stops the views from holding the fragment through their anonymous
    // callbacks.
    rlClearInputView.setOnClickListener(null);
    rlClearInputView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    llGlobalView.setOnClickListener(null);
    llGlobalView = null;
    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
  }
}
