/*
 * Connects one reminder row to its RemindAdapter holder. The constructor stores the required views
 * (cell, image, title, time, both remind buttons and the remind label) and the optional ones,
 * which stay null when the layout lacks them. All three clickable views route to the same holder
 * onClick, passing the clicked view so its tag can tell them apart. unbind nulls the twelve fields
 * and detaches the three listeners; calling it twice throws.
 */
package com.pribenex.mvp.view.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class RemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindAdapter.ViewHolder target;

  private View cellClickView;

  private View btRemindClickView;

  private View btRemindCancelClickView;

  @UiThread
  public RemindAdapter$ViewHolder_ViewBinding(final RemindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClick'");
    target.cell = view;
    cellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the cell; onClick reads its tag for the position.
        target.onClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_remind, "field 'btRemind' and method 'onClick'");
    target.btRemind = view;
    btRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_remind is required but gets no click binding; only bt_remind itself is clickable.
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_remind_cancel, "field 'btRemindCancel' and method 'onClick'");
    target.btRemindCancel = view;
    btRemindCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four optional lookups return null instead of throwing when the view is absent, which
    // is why RemindAdapter checks each one before use.
    target.tvNum = Utils.findOptionalViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_count_down = Utils.findOptionalViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_count_down_cancel = Utils.findOptionalViewAsType(source, R.id.tv_count_down_cancel, "field 'tv_count_down_cancel'", TextView.class);
    target.tv_tag_name = Utils.findOptionalViewAsType(source, R.id.tv_tag_name, "field 'tv_tag_name'", TextView.class);
    // Plain findViewById with no type check or error, giving null when the layout has no such
    // view.
    target.space_for_first_position = source.findViewById(R.id.space_for_first_position);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.btRemind = null;
    target.tv_remind = null;
    target.btRemindCancel = null;
    target.tvNum = null;
    target.tv_count_down = null;
    target.tv_count_down_cancel = null;
    target.tv_tag_name = null;
    target.space_for_first_position = null;

    // Listeners are removed through the saved references because the holder fields were nulled
    // just above.
    cellClickView.setOnClickListener(null);
    cellClickView = null;
    btRemindClickView.setOnClickListener(null);
    btRemindClickView = null;
    btRemindCancelClickView.setOnClickListener(null);
    btRemindCancelClickView = null;
  }
}
