/*
 * Connects one reminder-child row to its holder. Every view is looked up as required, so a layout
 * lacking any of them fails at bind time. The two clickable views get debounced listeners that
 * call onItem and onRemindCancel. unbind clears the holder's seven fields and detaches both
 * listeners, and a repeated call throws.
 */
package com.pribenex.mvp.view.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class MyRemindChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRemindChildAdapter.ViewHolder target;

  private View contentClickView;

  private View btRemindClickView;

  @UiThread
  public MyRemindChildAdapter$ViewHolder_ViewBinding(final MyRemindChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The holder field is llContent but the layout id is content; the lookup and the click binding
    // both use the id.
    view = Utils.findRequiredView(source, R.id.content, "field 'llContent' and method 'onItem'");
    target.llContent = Utils.castView(view, R.id.content, "field 'llContent'", LinearLayout.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem();
      }
    });
    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvRemindCancel = Utils.findRequiredViewAsType(source, R.id.tv_remind_cancel, "field 'tvRemindCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_remind, "field 'bt_remind' and method 'onRemindCancel'");
    // bt_remind is kept as a plain View, so no cast step is needed.
    target.bt_remind = view;
    btRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRemindChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvLiveName = null;
    target.tvRemindCancel = null;
    target.bt_remind = null;

    contentClickView.setOnClickListener(null);
    contentClickView = null;
    // Detaching the listener drops its reference to the holder, so the holder is no longer
    // reachable through the row view.
    btRemindClickView.setOnClickListener(null);
    btRemindClickView = null;
  }
}
