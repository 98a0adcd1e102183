/*
 * Connects a SiteEarthPanelView to its layout. The constructor first lets the parent binding
 * assign the inherited fields, then looks up each required view by id and stores it in the
 * target's fields. It also attaches debouncing click listeners to four views, all of which forward
 * to onClickViewChild. unbind undoes this: it clears the fields and listeners, then calls the
 * parent's unbind, and it may run only once per binding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class SiteEarthPanelView_ViewBinding extends SitePanelView_ViewBinding {
  /**
   * Kept so that unbind can clear the target's fields; null means the binding has already been
   * cleared.
   */
  private SiteEarthPanelView target;

  /**
   * Each clickable view is kept so that unbind can remove its listener without looking the view up
   * again.
   */
  private View view7f0808d8;

  private View view7f080411;

  private View view7f080698;

  private View view7f080697;

  public SiteEarthPanelView_ViewBinding(SiteEarthPanelView target) {
    // Passes the panel itself as the root for the id lookups, since the panel is the view that
    // holds these children.
    this(target, target);
  }

  public SiteEarthPanelView_ViewBinding(final SiteEarthPanelView target, View source) {
    // The parent binding runs first, so the inherited fields are set before this class binds its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredView throws IllegalStateException when an id is absent from the layout, naming
    // the field in the message, so a layout missing any of these views fails here rather than
    // later.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_iv_bg, "field 'iv_bg'", ImageView.class);
    target.site_earth_panel_map_logo = Utils.findRequiredView(source, R.id.site_earth_panel_map_logo, "field 'site_earth_panel_map_logo'");
    target.site_earth_panel_container_top = Utils.findRequiredView(source, R.id.site_earth_panel_container_top, "field 'site_earth_panel_container_top'");
    target.container_zhibozhong = Utils.findRequiredView(source, R.id.site_earth_panel_container_zhibozhong, "field 'container_zhibozhong'");
    target.iv_zhibozhong = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_iv_zhibozhong, "field 'iv_zhibozhong'", ImageView.class);
    target.tv_zhibozhong = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_zhibozhong, "field 'tv_zhibozhong'", TextView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_lottie, "field 'lottie'", LottieAnimationView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_num, "field 'tv_num'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_location, "field 'tv_location'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_title, "field 'tv_title'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.site_earth_panel_tv_tag, "field 'tv_tag'", TextView.class);
    target.vrPlayLottie = Utils.findRequiredViewAsType(source, R.id.item_video_list_vr_play_lottie, "field 'vrPlayLottie'", LottieAnimationView.class);
    target.panelToolIv = Utils.findRequiredViewAsType(source, R.id.view_site_earth_panel_tool_iv, "field 'panelToolIv'", ImageView.class);
    View view;
    // Because all four listeners are debouncing, a second tap that arrives before the first click
    // has been handled is dropped, so a quick double tap opens one screen.
    view = Utils.findRequiredView(source, R.id.site_earth_panel_bt_avatar, "method 'onClickViewChild'");
    view7f080697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so onClickViewChild can branch on its id.
        target.onClickViewChild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_earth_panel_cell, "method 'onClickViewChild'");
    view7f080698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewChild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_canyu, "method 'onClickViewChild'");
    view7f080411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewChild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_site_earth_panel_close, "method 'onClickViewChild'");
    view7f0808d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewChild(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SiteEarthPanelView target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields go back to null, so code that runs after unbinding, such as
    // setPanelToolIconStatus, must check them before use.
    target.iv_bg = null;
    target.site_earth_panel_map_logo = null;
    target.site_earth_panel_container_top = null;
    target.container_zhibozhong = null;
    target.iv_zhibozhong = null;
    target.tv_zhibozhong = null;
    target.lottie = null;
    target.tv_num = null;
    target.tv_location = null;
    target.tv_distance = null;
    target.tv_title = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_tag = null;
    target.vrPlayLottie = null;
    target.panelToolIv = null;

    // Removing the listeners stops the views from keeping a reference to the panel through the
    // callbacks.
    view7f080697.setOnClickListener(null);
    view7f080697 = null;
    view7f080698.setOnClickListener(null);
    view7f080698 = null;
    view7f080411.setOnClickListener(null);
    view7f080411 = null;
    view7f0808d8.setOnClickListener(null);
    view7f0808d8 = null;

    // The parent's unbind runs last, which reverses the constructor's order of calling the parent
    // first.
    super.unbind();
  }
}
