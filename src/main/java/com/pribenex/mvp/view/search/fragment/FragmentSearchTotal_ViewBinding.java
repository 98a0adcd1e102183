/*
 * Connects FragmentSearchTotal's eight view fields to views in the inflated layout by id when
 * constructed, and clears them on unbind. A binding can be unbound only once: the target reference
 * is dropped first, so a second call fails.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentSearchTotal_ViewBinding implements Unbinder {
  private FragmentSearchTotal target;

  public FragmentSearchTotal_ViewBinding(FragmentSearchTotal target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source and names the field in its message,
    // so the layout must contain all eight ids.
    target.in_search_total_scenery = Utils.findRequiredView(source, R.id.in_search_total_scenery, "field 'in_search_total_scenery'");
    target.in_search_total_position = Utils.findRequiredView(source, R.id.in_search_total_position, "field 'in_search_total_position'");
    target.in_search_total_user = Utils.findRequiredView(source, R.id.in_search_total_user, "field 'in_search_total_user'");
    target.in_search_total_live = Utils.findRequiredView(source, R.id.in_search_total_live, "field 'in_search_total_live'");
    target.in_search_total_video = Utils.findRequiredView(source, R.id.in_search_total_video, "field 'in_search_total_video'");
    target.in_search_total_topic = Utils.findRequiredView(source, R.id.in_search_total_topic, "field 'in_search_total_topic'");
    target.in_search_total_foot = Utils.findRequiredView(source, R.id.in_search_total_foot, "field 'in_search_total_foot'");
    target.empty_container = Utils.findRequiredView(source, R.id.empty_container, "field 'empty_container'");
  }

  @Override
  public void unbind() {
    FragmentSearchTotal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, FragmentSearchTotal.dealData returns early at its empty_container check
    // instead of updating views.
    target.in_search_total_scenery = null;
    target.in_search_total_position = null;
    target.in_search_total_user = null;
    target.in_search_total_live = null;
    target.in_search_total_video = null;
    target.in_search_total_topic = null;
    target.in_search_total_foot = null;
    target.empty_container = null;
  }
}
