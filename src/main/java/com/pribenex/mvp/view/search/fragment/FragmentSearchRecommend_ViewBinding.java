/*
 * Binds the five column containers of FragmentSearchRecommend by id from the given root view.
 * findRequiredView throws if an id is absent, so binding fails at once instead of leaving a null
 * field. unbind clears the fields and the target reference, so a second unbind throws instead of
 * running twice.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentSearchRecommend_ViewBinding implements Unbinder {
  private FragmentSearchRecommend target;

  @UiThread
  public FragmentSearchRecommend_ViewBinding(FragmentSearchRecommend target, View source) {
    this.target = target;

    target.in_history_search = Utils.findRequiredView(source, R.id.in_history_search, "field 'in_history_search'");
    target.in_hot_search = Utils.findRequiredView(source, R.id.in_hot_search, "field 'in_hot_search'");
    target.in_hot_position = Utils.findRequiredView(source, R.id.in_hot_position, "field 'in_hot_position'");
    target.in_hot_live = Utils.findRequiredView(source, R.id.in_hot_live, "field 'in_hot_live'");
    target.in_hot_topic = Utils.findRequiredView(source, R.id.in_hot_topic, "field 'in_hot_topic'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchRecommend target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.in_history_search = null;
    target.in_hot_search = null;
    target.in_hot_position = null;
    target.in_hot_live = null;
    target.in_hot_topic = null;
  }
}
