/*
 * Looks up the four views of a HomeGatherAdapter.LiveGatherViewHolder in its row view and assigns
 * them to the holder's fields, and unbind clears those fields again; the constructor must run
 * first, and unbind may run only once.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeGatherAdapter$LiveGatherViewHolder_ViewBinding implements Unbinder {
  private HomeGatherAdapter.LiveGatherViewHolder target;

  @UiThread
  public HomeGatherAdapter$LiveGatherViewHolder_ViewBinding(
      HomeGatherAdapter.LiveGatherViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id, naming the field in the
    // message.
    target.ll_gather_name = Utils.findRequiredView(source, R.id.ll_gather_name, "field 'll_gather_name'");
    target.tv_gather_name = Utils.findRequiredViewAsType(source, R.id.tv_gather_name, "field 'tv_gather_name'", TextView.class);
    target.tv_gather_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_gather_sub_title, "field 'tv_gather_sub_title'", TextView.class);
    target.rv_gather_item = Utils.findRequiredViewAsType(source, R.id.rv_gather_item, "field 'rv_gather_item'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGatherAdapter.LiveGatherViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_gather_name = null;
    target.tv_gather_name = null;
    target.tv_gather_sub_title = null;
    target.rv_gather_item = null;
  }
}
