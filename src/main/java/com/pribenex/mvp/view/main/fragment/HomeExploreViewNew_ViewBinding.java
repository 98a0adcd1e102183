/*
 * Connects HomeExploreViewNew to its layout. The constructor looks up the two header images and
 * the publish button by id, failing if one is missing, and routes clicks on the publish button and
 * the search icon to onClickView. unbind clears the fields and the listeners again.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeExploreViewNew_ViewBinding implements Unbinder {
  private HomeExploreViewNew target;

  /**
   * Both clicked views are kept here so unbind can remove their listeners.
   */
  private View view7f080163;

  private View view7f08046a;

  @UiThread
  public HomeExploreViewNew_ViewBinding(HomeExploreViewNew target) {
    this(target, target);
  }

  @UiThread
  public HomeExploreViewNew_ViewBinding(final HomeExploreViewNew target, View source) {
    this.target = target;

    View view;
    target.iv_fenwei_big = Utils.findRequiredViewAsType(source, R.id.iv_fenwei_big, "field 'iv_fenwei_big'", ImageView.class);
    target.iv_fenwei_normal = Utils.findRequiredViewAsType(source, R.id.iv_fenwei_normal, "field 'iv_fenwei_normal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'publishBtn' and method 'onClickView'");
    target.publishBtn = view;
    view7f080163 = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // so a fast double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_search has no field in the target, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
    view7f08046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExploreViewNew target = this.target;
    // A second unbind call throws; target is cleared first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fenwei_big = null;
    target.iv_fenwei_normal = null;
    target.publishBtn = null;

    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f08046a.setOnClickListener(null);
    view7f08046a = null;
  }
}
