/*
 * Connects the views of FragmentLiveFull's layout to the fragment's fields and sends their clicks
 * to its single onViewClicked handler. The constructor looks up each view by id in source, casting
 * it when the field has a specific type, and keeps its own reference to each clickable view beside
 * its listener. Four clickable views are bound only for their clicks and have no field on the
 * fragment. unbind() runs once after the constructor: it nulls every fragment field, then detaches
 * and drops each stored click view, and it throws if called again.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.view.views.MarqueeTextView;
import com.pribenex.base.view.views.MarqueeTextViewNew;
import com.pribenex.base.view.views.TouchRipple;
import com.pribenex.widget.FloatingIv;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FragmentLiveFull_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private FragmentLiveFull target;

  /**
   * Each ...ClickView field holds a view whose click listener the constructor set, so unbind() can
   * detach it later.
   */
  private View videoViewClickView;

  private View ivBackClickView;

  private View btAnchorAttentionClickView;

  private View videoIvDanmuClickView;

  private View ivVideoRecordClickView;

  private View btShareLiveClickView;

  private View containerProgrammeClickView;

  private View containerProgrammeOtherClickView;

  private View castIvClickView;

  private View castDeviceButtonClickView;

  private View castCloseButtonClickView;

  /**
   * This and the next three belong to views the fragment has no field for; these references are
   * the only way unbind() reaches them.
   */
  private View btAvatarAnchorClickView;

  private View ivVideoScreenClickView;

  private View videoTvCommentClickView;

  private View ivVideoVoicelessClickView;

  /**
   * Must run on the main thread. Every lookup below is required: an id absent from source, or a
   * view of a different class, throws and stops binding partway, leaving later fields unset.
   */
  @UiThread
  public FragmentLiveFull_ViewBinding(final FragmentLiveFull target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it in one call; the quoted text
    // appears only in the error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Reused for each clickable element: the view is found, cast if its field is typed, kept for
    // unbind(), then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onViewClicked'");
    // castView checks the view already found against the field's type, here TXCloudVideoView.
    target.mVideoView = Utils.castView(view, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    videoViewClickView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession before calling
    // doClick, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen clickable views call this same handler with themselves as the argument, so
        // onViewClicked must branch on the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.video_error_img = Utils.findRequiredViewAsType(source, R.id.video_error_img, "field 'video_error_img'", ImageView.class);
    target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
    // Bound as a plain View, so a view of any class with this id is accepted.
    target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // ivBack is a plain View field, so no cast is done before storing it.
    target.ivBack = view;
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar must be a RoundedImageView and the two anchor labels must be TextViews.
    target.ivAvatarAnchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor, "field 'ivAvatarAnchor'", RoundedImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAnchorKanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tvAnchorKanguo'", TextView.class);
    // btAnchorAttention takes the found view as a plain View, and its listener is attached right
    // after.
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'btAnchorAttention' and method 'onViewClicked'");
    target.btAnchorAttention = view;
    btAnchorAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoTvWeatherAndDistance = Utils.findRequiredViewAsType(source, R.id.video_tv_weather_and_distance, "field 'videoTvWeatherAndDistance'", TextView.class);
    target.video_tv_local_time = Utils.findRequiredViewAsType(source, R.id.video_tv_local_time, "field 'video_tv_local_time'", TextView.class);
    target.video_container_announcement = Utils.findRequiredView(source, R.id.video_container_announcement, "field 'video_container_announcement'");
    // The announcement text uses MarqueeTextViewNew and the title below uses MarqueeTextView; a
    // view of the other class makes the cast throw.
    target.video_tv_announcement = Utils.findRequiredViewAsType(source, R.id.video_tv_announcement, "field 'video_tv_announcement'", MarqueeTextViewNew.class);
    // Both visibility containers are plain Views, so only their presence is checked.
    target.videoContainerVisibleTop = Utils.findRequiredView(source, R.id.video_container_visible_top, "field 'videoContainerVisibleTop'");
    target.videoContainerVisibleBottom = Utils.findRequiredView(source, R.id.video_container_visible_bottom, "field 'videoContainerVisibleBottom'");
    target.videoStvTitle = Utils.findRequiredViewAsType(source, R.id.video_stv_title, "field 'videoStvTitle'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.video_iv_danmu, "field 'videoIvDanmu' and method 'onViewClicked'");
    // videoIvDanmu is both a typed ImageView field and a click source, and castView enforces the
    // type.
    target.videoIvDanmu = Utils.castView(view, R.id.video_iv_danmu, "field 'videoIvDanmu'", ImageView.class);
    videoIvDanmuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_record, "field 'ivVideoRecord' and method 'onViewClicked'");
    target.ivVideoRecord = Utils.castView(view, R.id.iv_video_record, "field 'ivVideoRecord'", TouchRipple.class);
    ivVideoRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAnchorLive = Utils.findRequiredViewAsType(source, R.id.iv_anchor_live, "field 'ivAnchorLive'", ImageView.class);
    target.ivShareLive = Utils.findRequiredViewAsType(source, R.id.iv_share_live, "field 'ivShareLive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_share_live, "field 'btShareLive' and method 'onViewClicked'");
    // btShareLive, like ivVideoRecord, must be a TouchRipple and not just any View, or castView
    // throws.
    target.btShareLive = Utils.castView(view, R.id.bt_share_live, "field 'btShareLive'", TouchRipple.class);
    btShareLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareLive = Utils.findRequiredViewAsType(source, R.id.tv_share_live, "field 'tvShareLive'", TextView.class);
    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    // container_programme and container_programme_other are clickable plain Views, each with its
    // own stored reference.
    view = Utils.findRequiredView(source, R.id.container_programme, "field 'container_programme' and method 'onViewClicked'");
    target.container_programme = view;
    containerProgrammeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs_programme, "field 'vs'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.container_programme_other, "field 'container_programme_other' and method 'onViewClicked'");
    target.container_programme_other = view;
    containerProgrammeOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stv_programme_other = Utils.findRequiredViewAsType(source, R.id.stv_programme_other, "field 'stv_programme_other'", MarqueeTextViewNew.class);
    target.ll_enter = Utils.findRequiredView(source, R.id.ll_enter, "field 'll_enter'");
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.fi = Utils.findRequiredViewAsType(source, R.id.fi, "field 'fi'", FloatingIv.class);
    // The cast views use ids with a fragment_live_detail_full prefix, except the device button
    // below, whose id starts with fragment_video_live_full.
    view = Utils.findRequiredView(source, R.id.fragment_live_detail_full_cast_iv, "field 'castIv' and method 'onViewClicked'");
    target.castIv = Utils.castView(view, R.id.fragment_live_detail_full_cast_iv, "field 'castIv'", ImageView.class);
    castIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castTipView and castLayout are plain Views, while castTitleTv must be a TextView.
    target.castTipView = Utils.findRequiredView(source, R.id.fragment_live_detail_full_cast_first_find_tip_view, "field 'castTipView'");
    target.castLayout = Utils.findRequiredView(source, R.id.fragment_live_detail_full_cast_layout, "field 'castLayout'");
    target.castTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_live_detail_full_cast_title_tv, "field 'castTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_live_full_cast_device_button, "field 'castDeviceButton' and method 'onViewClicked'");
    target.castDeviceButton = view;
    castDeviceButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Closing the cast panel also goes through onViewClicked, like every other click here.
    view = Utils.findRequiredView(source, R.id.fragment_live_detail_full_cast_close_button, "field 'castCloseButton' and method 'onViewClicked'");
    target.castCloseButton = view;
    castCloseButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // voicelessIv is bound to iv_video_voiceless_switch, while clicks go to the separate
    // iv_video_voiceless view bound at the end without a field.
    target.voicelessIv = Utils.findRequiredViewAsType(source, R.id.iv_video_voiceless_switch, "field 'voicelessIv'", ImageView.class);
    target.iv_yugao = Utils.findRequiredViewAsType(source, R.id.iv_yugao, "field 'iv_yugao'", ImageView.class);
    target.contianer_yugao_countdown = Utils.findRequiredView(source, R.id.contianer_yugao_countdown, "field 'contianer_yugao_countdown'");
    target.tv_yugao_countdown = Utils.findRequiredViewAsType(source, R.id.tv_yugao_countdown, "field 'tv_yugao_countdown'", TextView.class);
    // mDanmakuView must be a DanmakuView. It is the last field filled before the click-only
    // lookups.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'mDanmakuView'", DanmakuView.class);
    // From here on, each view gets only a click listener; the description names the method alone
    // because no field receives the view.
    view = Utils.findRequiredView(source, R.id.bt_avatar_anchor, "method 'onViewClicked'");
    btAvatarAnchorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_screen, "method 'onViewClicked'");
    ivVideoScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv_comment, "method 'onViewClicked'");
    videoTvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_voiceless, "method 'onViewClicked'");
    ivVideoVoicelessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: the target fields first, then every stored click view's listener and
   * reference.
   */
  @Override
  public void unbind() {
    FragmentLiveFull target = this.target;
    // A second call finds target null and throws, since the first call cleared it on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared.
    this.target = null;

    // Nulling each bound field means later access through the fragment sees null rather than a
    // view from the old layout.
    target.container = null;
    target.mVideoView = null;
    target.video_error_img = null;
    target.lottie_player_loading = null;
    target.lottie_player_loading_container = null;
    target.ivBack = null;
    target.ivAvatarAnchor = null;
    target.tvAnchorName = null;
    target.tvAnchorKanguo = null;
    target.btAnchorAttention = null;
    target.videoTvWeatherAndDistance = null;
    target.video_tv_local_time = null;
    target.video_container_announcement = null;
    target.video_tv_announcement = null;
    target.videoContainerVisibleTop = null;
    target.videoContainerVisibleBottom = null;
    target.videoStvTitle = null;
    target.videoIvDanmu = null;
    target.ivVideoRecord = null;
    target.ivAnchorLive = null;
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
    target.castIv = null;
    target.castTipView = null;
    target.castLayout = null;
    target.castTitleTv = null;
    target.castDeviceButton = null;
    target.castCloseButton = null;
    target.voicelessIv = null;
    target.iv_yugao = null;
    target.contianer_yugao_countdown = null;
    target.tv_yugao_countdown = null;
    target.mDanmakuView = null;

    // Listeners are removed because each one captures target; clearing them cuts the link from the
    // views back to the fragment, and the reference is dropped right after.
    videoViewClickView.setOnClickListener(null);
    videoViewClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btAnchorAttentionClickView.setOnClickListener(null);
    btAnchorAttentionClickView = null;
    videoIvDanmuClickView.setOnClickListener(null);
    videoIvDanmuClickView = null;
    ivVideoRecordClickView.setOnClickListener(null);
    ivVideoRecordClickView = null;
    btShareLiveClickView.setOnClickListener(null);
    btShareLiveClickView = null;
    containerProgrammeClickView.setOnClickListener(null);
    containerProgrammeClickView = null;
    containerProgrammeOtherClickView.setOnClickListener(null);
    containerProgrammeOtherClickView = null;
    castIvClickView.setOnClickListener(null);
    castIvClickView = null;
    castDeviceButtonClickView.setOnClickListener(null);
    castDeviceButtonClickView = null;
    castCloseButtonClickView.setOnClickListener(null);
    castCloseButtonClickView = null;
    // These four views have no target field, so this is the only place their listeners are
    // removed.
    btAvatarAnchorClickView.setOnClickListener(null);
    btAvatarAnchorClickView = null;
    ivVideoScreenClickView.setOnClickListener(null);
    ivVideoScreenClickView = null;
    videoTvCommentClickView.setOnClickListener(null);
    videoTvCommentClickView = null;
    ivVideoVoicelessClickView.setOnClickListener(null);
    ivVideoVoicelessClickView = null;
  }
}
