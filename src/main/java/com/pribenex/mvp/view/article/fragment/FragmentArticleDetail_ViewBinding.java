/*
 * Binds the fragment layout's fl_container view to flContainer and clears the field again on
 * unbind.
 */
package com.pribenex.mvp.view.article.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentArticleDetail_ViewBinding implements Unbinder {
  private FragmentArticleDetail target;

  public FragmentArticleDetail_ViewBinding(FragmentArticleDetail target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks fl_container or if that view is not a ViewGroup.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FragmentArticleDetail target = this.target;
    // A second unbind call throws because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
  }
}
