/*
 * Binds FragmentSceneryDetail's panel container and floating voice view by id once, at
 * construction, and nulls both on unbind. A second unbind throws because the target is already
 * cleared.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.scenery.view.FloatVoicePlayView;

public class FragmentSceneryDetail_ViewBinding implements Unbinder {
  private FragmentSceneryDetail target;

  public FragmentSceneryDetail_ViewBinding(FragmentSceneryDetail target, View source) {
    this.target = target;

    target.scenery_detail_panel_container = Utils.findRequiredViewAsType(source, R.id.scenery_detail_panel_container, "field 'scenery_detail_panel_container'", FrameLayout.class);
    // The field name differs from the id: floatVoicePlayView is looked up by
    // scenery_detail_float_pview. After unbind it is null, and showFloatPView and hideFloatPView
    // both check for that.
    target.floatVoicePlayView = Utils.findRequiredViewAsType(source, R.id.scenery_detail_float_pview, "field 'floatVoicePlayView'", FloatVoicePlayView.class);
  }

  @Override
  public void unbind() {
    FragmentSceneryDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenery_detail_panel_container = null;
    target.floatVoicePlayView = null;
  }
}
