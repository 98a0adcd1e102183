/*
 * Connects FragmentSceneryDesc's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor performs every lookup at once. unbind works only
 * once per binding instance: it nulls target, and a second call throws IllegalStateException.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentSceneryDesc_ViewBinding implements Unbinder {
  private FragmentSceneryDesc target;

  public FragmentSceneryDesc_ViewBinding(FragmentSceneryDesc target, View source) {
    this.target = target;

    // The findRequired helpers fail when the id is absent or the view has the wrong type. The
    // quoted string names the field in that error.
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    // The two title views are bound as plain View, because the fragment only changes their
    // visibility.
    target.tv_zizhi_title = Utils.findRequiredView(source, R.id.tv_zizhi_title, "field 'tv_zizhi_title'");
    target.tv_zizhi = Utils.findRequiredViewAsType(source, R.id.tv_zizhi, "field 'tv_zizhi'", TextView.class);
    target.tv_tese_title = Utils.findRequiredView(source, R.id.tv_tese_title, "field 'tv_tese_title'");
    target.tv_tese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'tv_tese'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSceneryDesc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jianjie = null;
    target.tv_zizhi_title = null;
    target.tv_zizhi = null;
    target.tv_tese_title = null;
    target.tv_tese = null;
  }
}
