/*
 * Binds HomeMessageView's views. The constructor finds the four required views in source, stores
 * them in the target's fields, and gives rl_system a debounced click listener that forwards to
 * target.onClick. unbind() clears these fields and the listener, and may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class HomeMessageView_ViewBinding implements Unbinder {
  private HomeMessageView target;

  private View rlSystemView;

  public HomeMessageView_ViewBinding(HomeMessageView target) {
    this(target, target);
  }

  public HomeMessageView_ViewBinding(final HomeMessageView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, naming the field in the message.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.mTvSysMsg = Utils.findRequiredViewAsType(source, R.id.tv_notification_content, "field 'mTvSysMsg'", TextView.class);
    target.mTvtime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'mTvtime'", TextView.class);
    target.mSystemUnread = Utils.findRequiredView(source, R.id.system_unread, "field 'mSystemUnread'");
    rlSystemView = Utils.findRequiredView(source, R.id.rl_system, "method 'onClick'");
    rlSystemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMessageView target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.mTvSysMsg = null;
    target.mTvtime = null;
    target.mSystemUnread = null;

    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
  }
}
