/*
 * Binds MyAttention's list and title views by resource id and sends clicks on the textback view to
 * onBack, using ButterKnife's helpers. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set. unbind reverses every assignment and may run
 * only once.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class MyAttention_ViewBinding implements Unbinder {
  private MyAttention target;

  private View textBackView;

  public MyAttention_ViewBinding(MyAttention target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAttention_ViewBinding(final MyAttention target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.dataListView, "field 'mDataListView'", RxDataListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // textback is kept in a field only so that unbind can detach its listener; the activity itself
    // never receives this view.
    view = Utils.findRequiredView(source, R.id.textback, "method 'onBack'");
    textBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyAttention target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.tv_title = null;

    textBackView.setOnClickListener(null);
    textBackView = null;
  }
}
