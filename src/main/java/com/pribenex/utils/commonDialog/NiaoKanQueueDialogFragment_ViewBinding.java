/*
 * Binds the queue dialog's views to its fields by id and routes bt_queue taps to onViewClicked. It
 * keeps bt_queue so that unbind can remove that listener. iv_close is only stored here; its
 * listener is set in bindView, so unbind does not clear it.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class NiaoKanQueueDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private NiaoKanQueueDialogFragment target;

  private View queueView;

  @UiThread
  public NiaoKanQueueDialogFragment_ViewBinding(final NiaoKanQueueDialogFragment target,
      View source) {
    this.target = target;

    target.contaienr_vv = Utils.findRequiredViewAsType(source, R.id.contaienr_vv, "field 'contaienr_vv'", RelativeLayout.class);
    target.rv_avatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rv_avatar'", RecyclerView.class);
    target.tv_num_me = Utils.findRequiredViewAsType(source, R.id.tv_num_me, "field 'tv_num_me'", TextView.class);
    target.tv_num_total = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tv_num_total'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_queue, "field 'bt_queue' and method 'onViewClicked'");
    target.bt_queue = view;
    queueView = view;
    // The listener is debounced, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_queue = Utils.findRequiredViewAsType(source, R.id.tv_queue, "field 'tv_queue'", TextView.class);
    // The field is a plain View, so no type cast is needed.
    target.iv_close = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NiaoKanQueueDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contaienr_vv = null;
    target.rv_avatar = null;
    target.tv_num_me = null;
    target.tv_num_total = null;
    target.bt_queue = null;
    target.tv_queue = null;
    target.iv_close = null;

    // Detaching the listener stops the button from referencing the dialog after unbinding.
    queueView.setOnClickListener(null);
    queueView = null;
  }
}
