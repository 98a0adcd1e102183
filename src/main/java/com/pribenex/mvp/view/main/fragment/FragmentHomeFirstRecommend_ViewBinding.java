/*
 * Binds the five views this fragment uses from an inflated layout into its fields when
 * constructed, and nulls the same fields on unbind. Each lookup is a required lookup, so
 * construction fails if the layout lacks one of the ids or a view has another type.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.widget.MySwipeLayoutForVp;

public class FragmentHomeFirstRecommend_ViewBinding implements Unbinder {
  private FragmentHomeFirstRecommend target;

  public FragmentHomeFirstRecommend_ViewBinding(FragmentHomeFirstRecommend target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
    target.scale_layout_banner = Utils.findRequiredView(source, R.id.v_deal_fixed_aura_big_for_banner, "field 'scale_layout_banner'");
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.viewBanner, "field 'viewBanner'", Banner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mDataListView'", RxDataListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFirstRecommend target = this.target;
    // Only one unbind is allowed; target is cleared on the next line, so a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.scale_layout_banner = null;
    target.viewBanner = null;
    target.appBarLayout = null;
    target.mDataListView = null;
  }
}
