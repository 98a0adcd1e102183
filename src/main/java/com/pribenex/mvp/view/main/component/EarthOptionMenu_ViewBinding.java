/*
 * Binds the child with id home_earth to the target's mHomeEarthView as a HomeEarthView, failing at
 * construction if it is missing or of another type; unbind clears that field and throws if called
 * twice.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;

public class EarthOptionMenu_ViewBinding implements Unbinder {
  private EarthOptionMenu target;

  public EarthOptionMenu_ViewBinding(EarthOptionMenu target, View source) {
    this.target = target;

    target.mHomeEarthView = Utils.findRequiredViewAsType(source, R.id.home_earth, "field 'mHomeEarthView'", HomeEarthView.class);
  }

  @Override
  public void unbind() {
    EarthOptionMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeEarthView = null;
  }
}
