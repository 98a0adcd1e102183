/*
 * Binds the list view, title bar and status bar spacer of a FragmentHostList and routes bt_cancel
 * clicks to its onViewClicked. Each lookup throws if its id is absent from source. unbind clears
 * the three fields, detaches the cancel listener, and may run once only.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.StatusBarHeightView;

public class FragmentHostList_ViewBinding implements Unbinder {
  private FragmentHostList target;

  private View view2131296402;

  public FragmentHostList_ViewBinding(final FragmentHostList target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.titlebar = Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.status_bar_view = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'status_bar_view'", StatusBarHeightView.class);
    // The cancel view is kept only in view2131296402 and not on the target, so unbind can still
    // reach it to remove the listener.
    View view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHostList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.titlebar = null;
    target.status_bar_view = null;

    // Detaching the listener drops its captured reference to the fragment.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
