/*
 * Connects MapCoverView's fields to the views in its inflated layout. It sends debounced clicks on
 * the avatar, the topic label and the back button to onClickView. The one-argument constructor
 * uses the cover view itself as the search root. Each required lookup fails with an exception
 * naming the field if its id is absent. unbind() nulls every field and listener, and it throws if
 * it is called twice.
 */
package com.pribenex.mvp.view.story.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class MapCoverView_ViewBinding implements Unbinder {
  private MapCoverView target;

  /**
   * The three clickable views are kept here so that unbind() can remove their listeners even after
   * the target's fields are cleared.
   */
  private View ivCoverAvatarView;

  private View tvCoverTopicView;

  private View backView;

  @UiThread
  public MapCoverView_ViewBinding(MapCoverView target) {
    this(target, target);
  }

  @UiThread
  public MapCoverView_ViewBinding(final MapCoverView target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and copied into the matching field right after.
    View view;
    target.ll_cover_avatar = Utils.findRequiredView(source, R.id.ll_cover_avatar, "field 'll_cover_avatar'");
    target.ivCoverCover = Utils.findRequiredViewAsType(source, R.id.iv_cover_cover, "field 'ivCoverCover'", ImageView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottie'", LottieAnimationView.class);
    // The avatar is first found as a plain View so the listener can be attached to it, then cast
    // to ImageView for the field.
    target.ivCoverAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_cover_avatar, "field 'ivCoverAvatar' and method 'onClickView'"), R.id.iv_cover_avatar, "field 'ivCoverAvatar'", ImageView.class);
    ivCoverAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCoverUserName = Utils.findRequiredViewAsType(source, R.id.tv_cover_user_name, "field 'tvCoverUserName'", TextView.class);
    target.tvCoverStart = Utils.findRequiredViewAsType(source, R.id.tv_cover_start, "field 'tvCoverStart'", TextView.class);
    target.view_cover_link = Utils.findRequiredView(source, R.id.view_cover_link, "field 'view_cover_link'");
    target.tvCoverEnd = Utils.findRequiredViewAsType(source, R.id.tv_cover_end, "field 'tvCoverEnd'", TextView.class);
    target.tvCoverNumNation = Utils.findRequiredViewAsType(source, R.id.tv_cover_num_nation, "field 'tvCoverNumNation'", TextView.class);
    target.tvCoverNumCity = Utils.findRequiredViewAsType(source, R.id.tv_cover_num_city, "field 'tvCoverNumCity'", TextView.class);
    target.tvCoverNumMedia = Utils.findRequiredViewAsType(source, R.id.tv_cover_num_media, "field 'tvCoverNumMedia'", TextView.class);
    target.tvCoverNumName = Utils.findRequiredViewAsType(source, R.id.tv_cover_num_name, "field 'tvCoverNumName'", TextView.class);
    // The topic label follows the same pattern. onClickView checks the view id to tell the three
    // click sources apart.
    target.tvCoverTopic = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_cover_topic, "field 'tvCoverTopic' and method 'onClickView'"), R.id.tv_cover_topic, "field 'tvCoverTopic'", TextView.class);
    tvCoverTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_cover_title, "field 'tvCoverTitle'", TextView.class);
    // The back button has no field on the target, only a click handler, so it is looked up without
    // a type cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCoverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.ll_cover_avatar = null;
    target.ivCoverCover = null;
    target.lottie = null;
    target.ivCoverAvatar = null;
    target.tvCoverUserName = null;
    target.tvCoverStart = null;
    target.view_cover_link = null;
    target.tvCoverEnd = null;
    target.tvCoverNumNation = null;
    target.tvCoverNumCity = null;
    target.tvCoverNumMedia = null;
    target.tvCoverNumName = null;
    target.tvCoverTopic = null;
    target.tvCoverTitle = null;

    // Listeners are detached so that the views no longer reach the target through their click
    // handlers.
    ivCoverAvatarView.setOnClickListener(null);
    ivCoverAvatarView = null;
    tvCoverTopicView.setOnClickListener(null);
    tvCoverTopicView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
