/*
 * Looks up FragmentHome's main, earth and explore views, its bottom bar and its guide anchor by
 * id, and assigns them into the fragment's fields. unbind nulls the same five fields and may run
 * only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.component.BottomBar;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // Each typed lookup fails when the id is missing or the view is not of the given class, so the
    // layout and these classes must agree.
    target.mHomeMainView = Utils.findRequiredViewAsType(source, R.id.fragment_home_main_view, "field 'mHomeMainView'", HomeMainView.class);
    target.mHomeEarthView = Utils.findRequiredViewAsType(source, R.id.home_earth, "field 'mHomeEarthView'", HomeEarthView.class);
    target.mHomeExploreView = Utils.findRequiredViewAsType(source, R.id.home_explore, "field 'mHomeExploreView'", HomeExploreViewNew.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomBar.class);
    target.bottom_bar_for_guide = Utils.findRequiredView(source, R.id.bottom_bar_for_guide, "field 'bottom_bar_for_guide'");
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // Throws on a repeat unbind rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeMainView = null;
    target.mHomeEarthView = null;
    target.mHomeExploreView = null;
    target.mBottomBar = null;
    target.bottom_bar_for_guide = null;
  }
}
