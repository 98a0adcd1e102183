/*
 * Connects FragmentLiveFollow's @BindView fields to views in its inflated layout and routes
 * cv_login clicks to onClickView. The constructor looks up each id in source, and Butter Knife's
 * findRequiredView fails when an id is missing. unbind reverses this: it nulls every field and
 * detaches the click listener. That is why the fragment's event and network callbacks check views
 * for null. A binding can be cleared only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.cyletec.librxutils.RxDataListView;

public class FragmentLiveFollow_ViewBinding implements Unbinder {
  private FragmentLiveFollow target;

  private View view7f09016c;

  public FragmentLiveFollow_ViewBinding(final FragmentLiveFollow target, View source) {
    this.target = target;

    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.nsc_no_login = Utils.findRequiredView(source, R.id.nsc_no_login, "field 'nsc_no_login'");
    target.tv_hot_live = Utils.findRequiredView(source, R.id.tv_hot_live, "field 'tv_hot_live'");
    target.rv_hot_live = Utils.findRequiredViewAsType(source, R.id.rv_hot_live, "field 'rv_hot_live'", RecyclerView.class);
    target.tv_hot_topic = Utils.findRequiredView(source, R.id.tv_hot_topic, "field 'tv_hot_topic'");
    target.rv_hot_topic = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'rv_hot_topic'", RecyclerView.class);
    view7f09016c = Utils.findRequiredView(source, R.id.cv_login, "method 'onClickView'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClickView once.
    view7f09016c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLiveFollow target = this.target;
    // target is set to null just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.nsc_no_login = null;
    target.tv_hot_live = null;
    target.rv_hot_live = null;
    target.tv_hot_topic = null;
    target.rv_hot_topic = null;

    // The listener is removed so the view no longer holds a reference back to the fragment.
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
  }
}
