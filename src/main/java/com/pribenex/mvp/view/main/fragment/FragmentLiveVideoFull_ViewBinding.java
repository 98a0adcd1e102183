/*
 * Connects FragmentLiveVideoFull to its full-screen player layout: video surface, loading and
 * error views, anchor details, action buttons, programme switcher, entry notice, floating icon and
 * danmaku view. The constructor looks up 34 required views into the fragment's fields. It gives 13
 * views a debounced listener that calls the same target.onViewClicked(v), so that method must tell
 * taps apart by v. Each clickable view is also kept in its own view7f field here, which lets
 * unbind remove every listener after clearing the fragment's fields. Binding must happen on the UI
 * thread after inflation, and unbind works only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.widget.FloatingIv;
import com.pribenex.base.view.views.MarqueeTextView;
import com.cyletec.libview.MarqueeTextViewNew;
import com.pribenex.base.view.views.TouchRipple;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FragmentLiveVideoFull_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private FragmentLiveVideoFull target;

  /**
   * Each of these view fields holds one clickable view, in the order its listener is attached,
   * only so unbind can detach it.
   */
  private View view7f09052e;

  private View view7f090215;

  private View view7f0900c2;

  private View view7f0900bd;

  private View view7f090522;

  private View view7f090275;

  private View view7f090277;

  private View view7f0900be;

  private View view7f090100;

  private View view7f090155;

  private View view7f090156;

  private View view7f09023f;

  private View view7f09052a;

  /**
   * Lookups run in order and stop at the first missing or mistyped view, so the fields before that
   * point are already set when IllegalStateException is thrown.
   */
  @UiThread
  public FragmentLiveVideoFull_ViewBinding(final FragmentLiveVideoFull target, View source) {
    this.target = target;

    View view;
    // The view is found once and used twice: castView checks its type for the mVideoView field,
    // and the same object gets the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onViewClicked'");
    target.mVideoView = Utils.castView(view, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    view7f09052e = view;
    // Every listener in this constructor is a separate anonymous instance holding the fragment,
    // which is why unbind must detach each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.video_error_img = Utils.findRequiredViewAsType(source, R.id.video_error_img, "field 'video_error_img'", ImageView.class);
    target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
    target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // ivBack takes the raw View without a cast, so any view type under iv_back is accepted;
    // btAvatarAnchor and btAnchorAttention below are bound the same way.
    target.ivBack = view;
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvatarAnchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor, "field 'ivAvatarAnchor'", RoundedImageView.class);
    // The avatar image itself gets no listener; taps are handled by bt_avatar_anchor, which
    // forwards them to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_avatar_anchor, "field 'btAvatarAnchor' and method 'onViewClicked'");
    target.btAvatarAnchor = view;
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAnchorKanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tvAnchorKanguo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'btAnchorAttention' and method 'onViewClicked'");
    target.btAnchorAttention = view;
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoTvWeatherAndDistance = Utils.findRequiredViewAsType(source, R.id.video_tv_weather_and_distance, "field 'videoTvWeatherAndDistance'", TextView.class);
    target.videoTvLocalTime = Utils.findRequiredViewAsType(source, R.id.video_tv_local_time, "field 'videoTvLocalTime'", TextView.class);
    target.videoContainerVisibleTop = Utils.findRequiredView(source, R.id.video_container_visible_top, "field 'videoContainerVisibleTop'");
    target.videoContainerVisibleBottom = Utils.findRequiredView(source, R.id.video_container_visible_bottom, "field 'videoContainerVisibleBottom'");
    target.videoStvTitle = Utils.findRequiredViewAsType(source, R.id.video_stv_title, "field 'videoStvTitle'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.video_iv_danmu, "field 'videoIvDanmu' and method 'onViewClicked'");
    target.videoIvDanmu = Utils.castView(view, R.id.video_iv_danmu, "field 'videoIvDanmu'", ImageView.class);
    view7f090522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The record, screen, live and share buttons must be TouchRipple views; any other type fails
    // the cast with IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.iv_video_record, "field 'ivVideoRecord' and method 'onViewClicked'");
    target.ivVideoRecord = Utils.castView(view, R.id.iv_video_record, "field 'ivVideoRecord'", TouchRipple.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_screen, "field 'ivVideoScreen' and method 'onViewClicked'");
    target.ivVideoScreen = Utils.castView(view, R.id.iv_video_screen, "field 'ivVideoScreen'", TouchRipple.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAnchorLive = Utils.findRequiredViewAsType(source, R.id.iv_anchor_live, "field 'ivAnchorLive'", ImageView.class);
    // The live and share entries each bind an icon field and a clickable TouchRipple button, and
    // share also binds a text field; only the buttons receive clicks.
    view = Utils.findRequiredView(source, R.id.bt_anchor_live, "field 'btAnchorLive' and method 'onViewClicked'");
    target.btAnchorLive = Utils.castView(view, R.id.bt_anchor_live, "field 'btAnchorLive'", TouchRipple.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flAnchorLive = Utils.findRequiredViewAsType(source, R.id.fl_anchor_live, "field 'flAnchorLive'", FrameLayout.class);
    target.ivShareLive = Utils.findRequiredViewAsType(source, R.id.iv_share_live, "field 'ivShareLive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_share_live, "field 'btShareLive' and method 'onViewClicked'");
    target.btShareLive = Utils.castView(view, R.id.bt_share_live, "field 'btShareLive'", TouchRipple.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShareLive = Utils.findRequiredViewAsType(source, R.id.tv_share_live, "field 'tvShareLive'", TextView.class);
    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    // Both programme containers forward taps to onViewClicked, while the ViewSwitcher bound
    // between them is only a field and has no listener.
    view = Utils.findRequiredView(source, R.id.container_programme, "field 'container_programme' and method 'onViewClicked'");
    target.container_programme = view;
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs_programme, "field 'vs'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.container_programme_other, "field 'container_programme_other' and method 'onViewClicked'");
    target.container_programme_other = view;
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stv_programme_other = Utils.findRequiredViewAsType(source, R.id.stv_programme_other, "field 'stv_programme_other'", MarqueeTextViewNew.class);
    // The entry notice views, floating icon, love text and danmaku view are bound only as fields;
    // none of them gets a click listener here.
    target.ll_enter = Utils.findRequiredView(source, R.id.ll_enter, "field 'll_enter'");
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.fi = Utils.findRequiredViewAsType(source, R.id.fi, "field 'fi'", FloatingIv.class);
    target.tv_love_live = Utils.findRequiredViewAsType(source, R.id.tv_love_live, "field 'tv_love_live'", TextView.class);
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'mDanmakuView'", DanmakuView.class);
    // iv_like and video_tv_comment get click listeners but no fragment field, so their views are
    // reachable only through the view7f fields held here.
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    view7f09023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv_comment, "method 'onViewClicked'");
    view7f09052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears all 34 fragment fields, then detaches the 13 click listeners, so neither the fragment
   * nor these views keep references to each other after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentLiveVideoFull target = this.target;
    // A second call throws here, before any view field that was already nulled would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order the constructor bound them.
    target.mVideoView = null;
    target.video_error_img = null;
    target.lottie_player_loading = null;
    target.lottie_player_loading_container = null;
    target.ivBack = null;
    target.ivAvatarAnchor = null;
    target.btAvatarAnchor = null;
    target.tvAnchorName = null;
    target.tvAnchorKanguo = null;
    target.btAnchorAttention = null;
    target.videoTvWeatherAndDistance = null;
    target.videoTvLocalTime = null;
    target.videoContainerVisibleTop = null;
    target.videoContainerVisibleBottom = null;
    target.videoStvTitle = null;
    target.videoIvDanmu = null;
    target.ivVideoRecord = null;
    target.ivVideoScreen = null;
    target.ivAnchorLive = null;
    target.btAnchorLive = null;
    target.flAnchorLive = null;
    target.ivShareLive = null;
    target.btShareLive = null;
    target.tvShareLive = null;
    target.ivVideoLogo = null;
    target.container_programme = null;
    target.vs = null;
    target.container_programme_other = null;
    target.stv_programme_other = null;
    target.ll_enter = null;
    target.tv_enter = null;
    target.fi = null;
    target.tv_love_live = null;
    target.mDanmakuView = null;

    // All 13 stored views are non-null here, since the constructor either set every one of them or
    // threw before this object existed.
    view7f09052e.setOnClickListener(null);
    view7f09052e = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090522.setOnClickListener(null);
    view7f090522 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
  }
}
