/*
 * Connects SettingActivity's layout to its fields and click methods. It looks up the title and
 * tile-size labels and the loginout, tv_cgy_test and tv_debug views, then attaches debouncing
 * click listeners that call Loginout, onclick, newMsg, onAbout and onAccount. tv_cgy_test and
 * clear_tiles both forward to the same onclick, which tells them apart by view id. Each clickable
 * view is also kept in a private field so that unbind can remove its listener; unbind then clears
 * everything, and a second call throws.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View loginoutView;

  private View tvCgyTestView;

  private View llNewMsgView;

  private View aboutView;

  private View accountView;

  private View clearTilesView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so the content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTileSize = Utils.findRequiredViewAsType(source, R.id.tv_tile_size, "field 'tvTileSize'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // the view was meant for.
    view = Utils.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'Loginout'");
    target.loginout = view;
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Loginout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cgy_test, "field 'tv_cgy_test' and method 'onclick'");
    target.tv_cgy_test = view;
    tvCgyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onclick branches on its id.
        target.onclick(p0);
      }
    });
    target.tv_debug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tv_debug'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_msg, "method 'newMsg'");
    llNewMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "method 'onAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tiles, "method 'onclick'");
    clearTilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared first, so a repeated call fails at this check instead of reaching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvTileSize = null;
    target.loginout = null;
    target.tv_cgy_test = null;
    target.tv_debug = null;

    loginoutView.setOnClickListener(null);
    loginoutView = null;
    tvCgyTestView.setOnClickListener(null);
    tvCgyTestView = null;
    llNewMsgView.setOnClickListener(null);
    llNewMsgView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    clearTilesView.setOnClickListener(null);
    clearTilesView = null;
  }
}
