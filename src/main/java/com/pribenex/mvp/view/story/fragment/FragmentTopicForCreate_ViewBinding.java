/*
 * ButterKnife binding for FragmentTopicForCreate: the constructor finds the list view, input and
 * clear button by id, storing them on the fragment, and wires debounced clicks of the clear button
 * to onClearInput and of bt_cancel to onCancel.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentTopicForCreate_ViewBinding implements Unbinder {
  private FragmentTopicForCreate target;

  private View rlClearInput;

  private View btCancel;

  public FragmentTopicForCreate_ViewBinding(final FragmentTopicForCreate target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has the wrong type.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_input, "field 'rlClearInput' and method 'onClearInput'");
    target.rlClearInput = view;
    rlClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancel'");
    btCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTopicForCreate target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.etInput = null;
    target.rlClearInput = null;

    // The binding's own view references let it detach listeners after the fragment's fields are
    // cleared.
    rlClearInput.setOnClickListener(null);
    rlClearInput = null;
    btCancel.setOnClickListener(null);
    btCancel = null;
  }
}
