/*
 * Binds HomeMessageView's views from the inflated layout and routes the system row's clicks to
 * onClick. The constructor looks up each required id and fails with the quoted field name when a
 * view is missing or has the wrong type. It keeps the clickable row so that unbind can detach its
 * listener. unbind clears every bound field and that listener, and works once only.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.cyletec.librxutils.RxDataListView;

public class HomeMessageView_ViewBinding implements Unbinder {
  private HomeMessageView target;

  private View view7f090375;

  public HomeMessageView_ViewBinding(HomeMessageView target) {
    // With one argument, the view itself is the root searched for ids.
    this(target, target);
  }

  public HomeMessageView_ViewBinding(HomeMessageView target, View source) {
    this.target = target;

    View view;
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.mTvSysMsg = Utils.findRequiredViewAsType(source, R.id.tv_notification_content, "field 'mTvSysMsg'", TextView.class);
    target.mTvtime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'mTvtime'", TextView.class);
    target.mSystemUnread = Utils.findRequiredView(source, R.id.system_unread, "field 'mSystemUnread'");
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onClick'");
    view7f090375 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMessageView target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.mTvSysMsg = null;
    target.mTvtime = null;
    target.mSystemUnread = null;

    view7f090375.setOnClickListener(null);
    view7f090375 = null;
  }
}
