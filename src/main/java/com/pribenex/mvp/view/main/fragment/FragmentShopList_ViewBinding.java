/*
 * Finds the fragment's annotated views by id in the inflated layout and assigns them to its
 * fields. It also wires three clickable views to FragmentShopList.onClick through debouncing
 * listeners, which drop rapid repeat clicks. unbind reverses all of this so the fragment no longer
 * holds views after they are destroyed.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentShopList_ViewBinding implements Unbinder {
  private FragmentShopList target;

  /**
   * Holds the click views so unbind can detach their listeners.
   */
  private View view7f080408;

  private View view7f08079b;

  private View view7f0805d3;

  public FragmentShopList_ViewBinding(final FragmentShopList target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvShopSource = Utils.findRequiredViewAsType(source, R.id.tv_shop_source, "field 'tvShopSource'", TextView.class);
    target.headerAdIv = Utils.findRequiredViewAsType(source, R.id.view_scenery_panel_header_ad_iv, "field 'headerAdIv'", ImageView.class);
    // The back, buy and detail views all route to the same onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back_goods, "method 'onClick'");
    view7f080408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "method 'onClick'");
    view7f08079b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail, "method 'onClick'");
    view7f0805d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentShopList target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.tvShopName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvShopSource = null;
    target.headerAdIv = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f080408.setOnClickListener(null);
    view7f080408 = null;
    view7f08079b.setOnClickListener(null);
    view7f08079b = null;
    view7f0805d3.setOnClickListener(null);
    view7f0805d3 = null;
  }
}
