/*
 * Looks up home_earth under source and stores it as a HomeEarthView in the target's
 * mHomeEarthView, throwing if it is absent or of another type; unbind nulls the field once and
 * throws on any repeat.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;

public class EarthOptionSimpleMenu_ViewBinding implements Unbinder {
  private EarthOptionSimpleMenu target;

  public EarthOptionSimpleMenu_ViewBinding(EarthOptionSimpleMenu target, View source) {
    this.target = target;

    target.mHomeEarthView = Utils.findRequiredViewAsType(source, R.id.home_earth, "field 'mHomeEarthView'", HomeEarthView.class);
  }

  @Override
  public void unbind() {
    EarthOptionSimpleMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeEarthView = null;
  }
}
