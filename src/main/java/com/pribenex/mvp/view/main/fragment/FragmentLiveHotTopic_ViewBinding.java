/*
 * Connects FragmentLiveHotTopic's @BindView fields to views in its inflated layout and routes
 * clicks on the back view to onClickView. The constructor looks up each id in source, and Butter
 * Knife's findRequiredView and findRequiredViewAsType fail when an id is missing or a view has the
 * wrong type. unbind nulls every field and detaches the click listener. After that, code in the
 * fragment that touches these fields, such as a late network response reaching dealDetailView,
 * would meet null views.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentLiveHotTopic_ViewBinding implements Unbinder {
  private FragmentLiveHotTopic target;

  private View view7f09009c;

  public FragmentLiveHotTopic_ViewBinding(final FragmentLiveHotTopic target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivHead0 = Utils.findRequiredViewAsType(source, R.id.iv_head0, "field 'ivHead0'", ImageView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.container_user_name = Utils.findRequiredView(source, R.id.container_user_name, "field 'container_user_name'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLiveTopicName = Utils.findRequiredViewAsType(source, R.id.tv_live_topic_name, "field 'tvLiveTopicName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Only the back view gets a click listener; it forwards to onClickView, which checks the id
    // and pops the fragment.
    view7f09009c = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    view7f09009c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLiveHotTopic target = this.target;
    // target is set to null just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivHead0 = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.tvFollowNum = null;
    target.container_user_name = null;
    target.tvUserName = null;
    target.tvLiveTopicName = null;
    target.tvDesc = null;
    target.rv = null;

    // The listener is removed so the back view no longer holds a reference back to the fragment.
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
  }
}
