/*
 * Connects TabAddressSelectDialogFragment to its inflated layout. The constructor looks up the
 * recycler, the address label and the close view by id, failing if any is missing or of the wrong
 * type, and routes close clicks to onClickView. unbind reverses this and may run only once.
 */
package com.pribenex.utils.commonDialog.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class TabAddressSelectDialogFragment_ViewBinding implements Unbinder {
  private TabAddressSelectDialogFragment target;

  /**
   * Kept so that unbind can detach the close listener.
   */
  private View view7f0804b5;

  @UiThread
  public TabAddressSelectDialogFragment_ViewBinding(final TabAddressSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.layout_fragment_more_tag_recycler, "field 'tagRecycler'", RecyclerView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.layout_fragment_address_select_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_fragment_more_tag_close, "method 'onClickView'");
    view7f0804b5 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession and forwards the
    // rest to the fragment.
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
    TabAddressSelectDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecycler = null;
    target.addressTv = null;

    view7f0804b5.setOnClickListener(null);
    view7f0804b5 = null;
  }
}
