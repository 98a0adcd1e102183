/*
 * Binds an ActivityYouzanBrowser's browser and title view from its layout, and routes clicks on
 * the back and close buttons to onClickView. unbind reverses all of this. The one-argument
 * constructor searches the activity's whole window decor view.
 */
package com.pribenex.mvp.view.youzan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public class ActivityYouzanBrowser_ViewBinding implements Unbinder {
  private ActivityYouzanBrowser target;

  private View view7f08011e;

  private View view7f080128;

  public ActivityYouzanBrowser_ViewBinding(ActivityYouzanBrowser target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityYouzanBrowser_ViewBinding(final ActivityYouzanBrowser target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method if the id is missing or the view
    // has another type, so the layout must contain all four views.
    target.browser = Utils.findRequiredViewAsType(source, R.id.view, "field 'browser'", YouzanBrowser.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClickView'");
    view7f08011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClickView'");
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityYouzanBrowser target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browser = null;
    target.mTvTitle = null;

    // Clearing the listeners drops the anonymous listeners' captured reference to the target.
    view7f08011e.setOnClickListener(null);
    view7f08011e = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
