/*
 * Connects FragmentAddressEdit's view fields and click handler to a layout. The constructor finds
 * each view by id in source, assigns it to the fragment and fails when one is missing. Clicks on
 * bt_ok and on the two clear buttons go to onClickView through debouncing listeners. unbind undoes
 * this by nulling the fragment's fields and detaching the listeners, and a second call throws.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.mvp.view.main.component.MyPanelLayout;

public class FragmentAddressEdit_ViewBinding implements Unbinder {
  private FragmentAddressEdit target;

  private View rlClearInputViewBinding;

  private View rlClearInputCityViewBinding;

  /**
   * bt_ok has no field on the fragment, so this reference is the only way unbind can reach it.
   */
  private View btOkViewBinding;

  @UiThread
  public FragmentAddressEdit_ViewBinding(final FragmentAddressEdit target, View source) {
    this.target = target;

    // The quoted descriptions appear in the error thrown when an id is missing or has the wrong
    // type.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", MyPanelLayout.class);
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.rlNoResults = Utils.findRequiredView(source, R.id.rl_no_results, "field 'rlNoResults'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.et_input_city = Utils.findRequiredViewAsType(source, R.id.et_input_city, "field 'et_input_city'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_clear_input, "field 'rlClearInput' and method 'onClickView'");
    target.rlClearInput = view;
    rlClearInputViewBinding = view;
    // The debouncing listener drops clicks that come too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_input_city, "field 'rlClearInputCity' and method 'onClickView'");
    target.rlClearInputCity = view;
    rlClearInputCityViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onClickView'");
    btOkViewBinding = view;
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
    FragmentAddressEdit target = this.target;
    // Clearing target first means a second call throws instead of running the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which CustomEarthViewListener checks through
    // tvAddress before it touches any views.
    target.mPanelLayout = null;
    target.my_panel_event_view = null;
    target.mDataListView = null;
    target.rlNoResults = null;
    target.tvAddress = null;
    target.etInput = null;
    target.et_input_city = null;
    target.rlClearInput = null;
    target.rlClearInputCity = null;

    rlClearInputViewBinding.setOnClickListener(null);
    rlClearInputViewBinding = null;
    rlClearInputCityViewBinding.setOnClickListener(null);
    rlClearInputCityViewBinding = null;
    btOkViewBinding.setOnClickListener(null);
    btOkViewBinding = null;
  }
}
