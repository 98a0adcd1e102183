/*
 * Extends the SitePanelView binding with the site-detail header: three TextViews and a debounced
 * click on the qudaka view that calls onClickViewChild. unbind clears this level first, then the
 * parent's.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SiteDetailPanelView_ViewBinding extends SitePanelView_ViewBinding {
  private SiteDetailPanelView target;

  private View qudakaClickedView;

  public SiteDetailPanelView_ViewBinding(SiteDetailPanelView target) {
    this(target, target);
  }

  public SiteDetailPanelView_ViewBinding(final SiteDetailPanelView target, View source) {
    // The parent binding runs first, so the shared SitePanelView views are bound before this class
    // binds its header views.
    super(target, source);

    this.target = target;

    View view;
    target.header_site_detail_panel_tv_name = Utils.findRequiredViewAsType(source, R.id.header_site_detail_panel_tv_name, "field 'header_site_detail_panel_tv_name'", TextView.class);
    target.header_site_detail_panel_tv_district = Utils.findRequiredViewAsType(source, R.id.header_site_detail_panel_tv_district, "field 'header_site_detail_panel_tv_district'", TextView.class);
    target.header_site_detail_panel_tv_num = Utils.findRequiredViewAsType(source, R.id.header_site_detail_panel_tv_num, "field 'header_site_detail_panel_tv_num'", TextView.class);
    // This view has no field on the target, only a listener, so qudakaClickedView is the sole
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.header_site_detail_panel_iv_qudaka, "method 'onClickViewChild'");
    qudakaClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewChild(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SiteDetailPanelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This level's target is cleared first, so a second unbind throws here before reaching the
    // parent.
    this.target = null;

    target.header_site_detail_panel_tv_name = null;
    target.header_site_detail_panel_tv_district = null;
    target.header_site_detail_panel_tv_num = null;

    qudakaClickedView.setOnClickListener(null);
    qudakaClickedView = null;

    // Parent cleanup runs last, after this level's fields and listener are released.
    super.unbind();
  }
}
