/*
 * ButterKnife binding for FragmentAddress. The constructor looks up the list view, the OK button
 * and its label, and the total button in the source view, and stores them on the fragment. It
 * wires both buttons to onOk and onTotal through debouncing click listeners. unbind undoes all of
 * this, and it can run only once.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataListView;

public class FragmentAddress_ViewBinding implements Unbinder {
  private FragmentAddress target;

  private View btOkView;

  private View btTotalView;

  public FragmentAddress_ViewBinding(final FragmentAddress target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.mDataListView, "field 'mDataListView'", DataListView.class);
    // findRequiredView fails with the quoted field and method names when the id is missing from
    // the layout. A layout edit that drops bt_ok therefore breaks binding here at construction,
    // not later at click time.
    View view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onOk'");
    target.btOk = view;
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_total, "method 'onTotal'");
    btTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotal();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAddress target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of repeating
    // the cleanup on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.btOk = null;
    target.tvOk = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
    btTotalView.setOnClickListener(null);
    btTotalView = null;
  }
}
