/*
 * Fills MainActivity's four view fields by looking up ids in a view tree, by default the window's
 * decor view, and sets them back to null on unbind.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyletec.earthframework.EarthView;
import com.pribenex.R;
import com.pribenex.widget.rainview.RainView;

/**
 * Binds MainActivity's root layout, the shared globe, the page container and the festive rain
 * overlay. A missing id throws, so activity_main must hold all four.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the top of the whole window, so every id in the activity's content is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup also casts to the given class, and the quoted field name goes into the error
    // message when a lookup fails.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.mEarthView = Utils.findRequiredViewAsType(source, R.id.earth_view, "field 'mEarthView'", EarthView.class);
    // The container is looked up untyped, as a plain View.
    target.mContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mContainer'");
    target.rainView = Utils.findRequiredViewAsType(source, R.id.rain_view, "field 'rainView'", RainView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mEarthView = null;
    target.mContainer = null;
    target.rainView = null;
  }
}
