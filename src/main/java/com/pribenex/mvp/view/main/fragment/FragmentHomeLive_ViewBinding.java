/*
 * Connects a FragmentHomeLive to its inflated layout using ButterKnife's Unbinder contract. The
 * constructor looks up each child view of source by resource id and stores it in a fragment field,
 * casting it when the field has a widget type. It also attaches debouncing click listeners that
 * forward to either the fragment's onViewClicked or its video_opera. Every view that gets a
 * listener is also kept in a private field here, so unbind can detach the listener later. The
 * expected order is construct once, then call unbind at most once; unbind nulls the fragment
 * fields and then clears the listeners.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.view.views.MarqueeTextViewNew;
import com.pribenex.mvp.view.main.component.LiveErrorRecommendView;
import com.pribenex.widget.FloatingIv;
import com.pribenex.widget.StoryChatRecyclerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds the bound fragment between construction and unbind. A non-null target means the bindings
 * are live, and unbind uses that as its only guard against being called twice.
 */
public class FragmentHomeLive_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A second unbind therefore sees null
   * and throws instead of touching cleared views.
   */
  private FragmentHomeLive target;

  /**
   * This and each View field below keep the raw view that received a click listener, typed as
   * plain View even when the fragment field is cast. unbind needs them to call
   * setOnClickListener(null). Some names match fragment fields, such as castDeviceButton and
   * sceneryTv, but these are separate fields of this object.
   */
  private View btAvatarAnchor;

  private View btAnchorAttention;

  private View fixationiconCloseGoods;

  private View videoView;

  private View containerProgramme;

  private View containerProgrammeOther;

  private View lottieMore;

  private View btShareLive;

  private View ivMusic;

  private View ivVideoRecord;

  private View ivVideoScreen;

  private View ivVideoCast;

  private View castDeviceButton;

  private View castCloseButton;

  private View sceneryTv;

  private View fragmentLiveTopicTv;

  private View ivYugao;

  private View containerNiaokan;

  /**
   * From this field through btCommentLongLive, the views are bound for clicks only and the
   * fragment gets no field for them. The reference held here is the only handle unbind has to
   * remove their listeners.
   */
  private View videoContainerVisibleTopClick;

  private View btAddress;

  private View btAnchorLive;

  private View ivLike;

  private View btShopCart;

  private View fixationiconCloseAdIv;

  private View ivVideoFull;

  private View ivVideoVoiceless;

  private View btCommentLongLive;

  /**
   * Runs the lookups in a fixed order against source, which must contain every id used here. If
   * any id is missing, findRequiredView throws IllegalStateException, and its message includes the
   * quoted description. If the type is wrong, the cast helpers throw the same exception. A failure
   * partway leaves the earlier fragment fields already assigned and the later ones untouched.
   */
  public FragmentHomeLive_ViewBinding(final FragmentHomeLive target, View source) {
    this.target = target;

    // The rootView field is filled from the rl_container id, so the field name and the layout id
    // differ. Search by the id when tracing the layout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rootView'", ViewGroup.class);
    target.iv_avatar_anchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor, "field 'iv_avatar_anchor'", ImageView.class);
    // One local is reused for every view that needs both a fragment field and a listener. It is
    // reassigned before each use, so its value never carries between blocks.
    View view;
    // The description names both the field and the handler method. ButterKnife includes it in the
    // error thrown when the id is absent, which shows which binding failed.
    view = Utils.findRequiredView(source, R.id.bt_avatar_anchor, "field 'bt_avatar_anchor' and method 'onViewClicked'");
    target.bt_avatar_anchor = view;
    btAvatarAnchor = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run on
    // the main thread. The blocking flag is shared by all such listeners, so a fast second tap on
    // any bound view is ignored, not just a tap on this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Many views forward to the same onViewClicked, so the fragment must tell them apart using
        // p0, which is the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    target.tv_anchor_name = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
    target.tv_anchor_kanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tv_anchor_kanguo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'bt_anchor_attention' and method 'onViewClicked'");
    target.bt_anchor_attention = view;
    btAnchorAttention = view;
    // The anonymous listener captures target. This is why unbind must later clear it, or the view
    // would keep the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixationicon_close_goods, "field 'fixationicon_close_goods' and method 'onViewClicked'");
    target.fixationicon_close_goods = view;
    fixationiconCloseGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    // The video view needs a typed field and a listener, so it is found untyped first. castView
    // then checks it against TXCloudVideoView and throws IllegalStateException on a mismatch. The
    // uncast view is kept in videoView for unbind.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onViewClicked'");
    target.mVideoView = Utils.castView(view, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
    // This binding and the other findRequiredView calls without a type give the fragment a plain
    // View. Only the view's existence is checked, not its class.
    target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
    target.video_error_img = Utils.findRequiredViewAsType(source, R.id.video_error_img, "field 'video_error_img'", LiveErrorRecommendView.class);
    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    target.iv_video_huifang = Utils.findRequiredView(source, R.id.iv_video_huifang, "field 'iv_video_huifang'");
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_programme, "field 'container_programme' and method 'onViewClicked'");
    target.container_programme = view;
    containerProgramme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment field vs comes from the vs_programme id.
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs_programme, "field 'vs'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.container_programme_other, "field 'container_programme_other' and method 'onViewClicked'");
    target.container_programme_other = view;
    containerProgrammeOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stv_programme_other = Utils.findRequiredViewAsType(source, R.id.stv_programme_other, "field 'stv_programme_other'", MarqueeTextViewNew.class);
    view = Utils.findRequiredView(source, R.id.lottie_more, "field 'lottie_more' and method 'onViewClicked'");
    // Same two-step pattern as the video view: look up untyped, cast for the fragment field, and
    // keep the raw view for listener removal.
    target.lottie_more = Utils.castView(view, R.id.lottie_more, "field 'lottie_more'", LottieAnimationView.class);
    lottieMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These container views get fragment fields but no listener, so nothing for them is stored
    // here and unbind only nulls the fragment fields.
    target.video_container_visible_center = Utils.findRequiredView(source, R.id.video_container_visible_center, "field 'video_container_visible_center'");
    target.video_container_visible_top = Utils.findRequiredView(source, R.id.video_container_visible_top, "field 'video_container_visible_top'");
    target.video_container_visible_operate = Utils.findRequiredView(source, R.id.video_container_visible_operate, "field 'video_container_visible_operate'");
    target.tv_title_top = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tv_title_top'", TextView.class);
    target.video_tv_local_time = Utils.findRequiredViewAsType(source, R.id.video_tv_local_time, "field 'video_tv_local_time'", TextView.class);
    target.video_container_announcement = Utils.findRequiredView(source, R.id.video_container_announcement, "field 'video_container_announcement'");
    target.video_tv_announcement = Utils.findRequiredViewAsType(source, R.id.video_tv_announcement, "field 'video_tv_announcement'", MarqueeTextViewNew.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.tv_recommend_num = Utils.findRequiredViewAsType(source, R.id.tv_recommend_num, "field 'tv_recommend_num'", TextView.class);
    target.container_related = Utils.findRequiredView(source, R.id.container_related, "field 'container_related'");
    target.recommend_layout = Utils.findRequiredView(source, R.id.recommend_layout, "field 'recommend_layout'");
    target.vp_related_recommend = Utils.findRequiredViewAsType(source, R.id.vp_related_recommend, "field 'vp_related_recommend'", ViewPager.class);
    target.tv_related_title = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tv_related_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share_live, "field 'bt_share_live' and method 'onViewClicked'");
    target.bt_share_live = view;
    btShareLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'iv_music' and method 'onViewClicked'");
    target.iv_music = Utils.castView(view, R.id.iv_music, "field 'iv_music'", ImageView.class);
    ivMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_music_tip = Utils.findRequiredView(source, R.id.v_music_tip, "field 'v_music_tip'");
    target.voicelessSwitch = Utils.findRequiredViewAsType(source, R.id.iv_video_voiceless_switch, "field 'voicelessSwitch'", ImageView.class);
    target.rvChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_chat_room, "field 'rvChatRoom'", StoryChatRecyclerView.class);
    target.flAnchorLive = Utils.findRequiredViewAsType(source, R.id.fl_anchor_live, "field 'flAnchorLive'", FrameLayout.class);
    target.flShopCart = Utils.findRequiredViewAsType(source, R.id.fl_shop_cart, "field 'flShopCart'", FrameLayout.class);
    target.tv_share_live = Utils.findRequiredViewAsType(source, R.id.tv_share_live, "field 'tv_share_live'", TextView.class);
    target.ll_enter = Utils.findRequiredView(source, R.id.ll_enter, "field 'll_enter'");
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.fi = Utils.findRequiredViewAsType(source, R.id.fi, "field 'fi'", FloatingIv.class);
    target.tv_love_live = Utils.findRequiredViewAsType(source, R.id.tv_love_live, "field 'tv_love_live'", TextView.class);
    target.video_container_visible_time_announcement = Utils.findRequiredView(source, R.id.video_container_visible_time_announcement, "field 'video_container_visible_time_announcement'");
    // The record, screen and cast buttons, and later the full-screen, voiceless and comment
    // buttons, forward to video_opera instead of onViewClicked. That method must tell them apart
    // by p0.
    view = Utils.findRequiredView(source, R.id.iv_video_record, "field 'iv_video_record' and method 'video_opera'");
    target.iv_video_record = view;
    ivVideoRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_screen, "field 'iv_video_screen' and method 'video_opera'");
    target.iv_video_screen = view;
    ivVideoScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast, "field 'iv_video_cast' and method 'video_opera'");
    target.iv_video_cast = view;
    ivVideoCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    // castTipView and the next two bindings use ids prefixed with the fragment's layout name,
    // unlike the shorter field names. They have no click handler.
    target.castTipView = Utils.findRequiredView(source, R.id.fragment_home_live_cast_first_find_tip_view, "field 'castTipView'");
    target.castLayout = Utils.findRequiredView(source, R.id.fragment_home_live_cast_layout, "field 'castLayout'");
    target.castTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_live_cast_title_tv, "field 'castTitleTv'", TextView.class);
    // Stored both in the fragment's castDeviceButton and in this object's field of the same name.
    // The two are cleared separately in unbind.
    view = Utils.findRequiredView(source, R.id.fragment_home_live_cast_device_button, "field 'castDeviceButton' and method 'onViewClicked'");
    target.castDeviceButton = view;
    castDeviceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_live_cast_close_button, "field 'castCloseButton' and method 'onViewClicked'");
    target.castCloseButton = view;
    castCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_live_scenery_tv, "field 'sceneryTv' and method 'onViewClicked'");
    // sceneryTv on the fragment is the cast TextView, while this object's sceneryTv keeps the raw
    // View for listener removal.
    target.sceneryTv = Utils.castView(view, R.id.fragment_live_scenery_tv, "field 'sceneryTv'", TextView.class);
    sceneryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_live_topic_tv, "field 'fragment_live_topic_tv' and method 'onViewClicked'");
    target.fragment_live_topic_tv = Utils.castView(view, R.id.fragment_live_topic_tv, "field 'fragment_live_topic_tv'", TextView.class);
    fragmentLiveTopicTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ad layout and offline views are looked up with no listener. Any click handling for them
    // is not wired here.
    target.adLayoutView = Utils.findRequiredView(source, R.id.fragment_live_ad_layout, "field 'adLayoutView'");
    target.liveAdIv = Utils.findRequiredViewAsType(source, R.id.fragment_live_ad_iv, "field 'liveAdIv'", ImageView.class);
    target.offLineLayout = Utils.findRequiredView(source, R.id.fragment_live_offline_layout, "field 'offLineLayout'");
    target.offLineTv = Utils.findRequiredViewAsType(source, R.id.fragment_live_offline_tv, "field 'offLineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_yugao, "field 'iv_yugao' and method 'onViewClicked'");
    target.iv_yugao = Utils.castView(view, R.id.iv_yugao, "field 'iv_yugao'", ImageView.class);
    ivYugao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contianer_yugao_countdown = Utils.findRequiredView(source, R.id.contianer_yugao_countdown, "field 'contianer_yugao_countdown'");
    target.tv_yugao_countdown = Utils.findRequiredViewAsType(source, R.id.tv_yugao_countdown, "field 'tv_yugao_countdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_niaokan, "field 'container_niaokan' and method 'onViewClicked'");
    target.container_niaokan = view;
    containerNiaokan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_niaokan_paidui = Utils.findRequiredViewAsType(source, R.id.tv_niaokan_paidui, "field 'tv_niaokan_paidui'", TextView.class);
    // fl_niaokan_head0 is untyped, but the three head images bound after it must be
    // RoundedImageView or the cast fails.
    target.fl_niaokan_head0 = Utils.findRequiredView(source, R.id.fl_niaokan_head0, "field 'fl_niaokan_head0'");
    target.lottie_niaokan_head0 = Utils.findRequiredViewAsType(source, R.id.lottie_niaokan_head0, "field 'lottie_niaokan_head0'", LottieAnimationView.class);
    target.iv_niaokan_head0 = Utils.findRequiredViewAsType(source, R.id.iv_niaokan_head0, "field 'iv_niaokan_head0'", RoundedImageView.class);
    target.iv_niaokan_head1 = Utils.findRequiredViewAsType(source, R.id.iv_niaokan_head1, "field 'iv_niaokan_head1'", RoundedImageView.class);
    target.iv_niaokan_head2 = Utils.findRequiredViewAsType(source, R.id.iv_niaokan_head2, "field 'iv_niaokan_head2'", RoundedImageView.class);
    target.tv_niaokan = Utils.findRequiredViewAsType(source, R.id.tv_niaokan, "field 'tv_niaokan'", TextView.class);
    target.iv_niaokan = Utils.findRequiredViewAsType(source, R.id.iv_niaokan, "field 'iv_niaokan'", ImageView.class);
    target.handlerNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_live_handler_name_tv, "field 'handlerNameTv'", TextView.class);
    target.niaokanHeadFlyIv = Utils.findRequiredViewAsType(source, R.id.iv_niaokan_head_fly, "field 'niaokanHeadFlyIv'", RoundedImageView.class);
    // The description names only the method because no fragment field receives this view. The same
    // holds for every lookup from here to the end of the constructor.
    view = Utils.findRequiredView(source, R.id.video_container_visible_top_click, "method 'onViewClicked'");
    videoContainerVisibleTopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address, "method 'onViewClicked'");
    btAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_anchor_live, "method 'onViewClicked'");
    btAnchorLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    ivLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shop_cart, "method 'onViewClicked'");
    btShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixationicon_close_ad_iv, "method 'onViewClicked'");
    fixationiconCloseAdIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding to video_opera, with no fragment field. Its listener is removed in unbind
    // through ivVideoFull.
    view = Utils.findRequiredView(source, R.id.iv_video_full, "method 'video_opera'");
    ivVideoFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_voiceless, "method 'video_opera'");
    ivVideoVoiceless = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    // The last binding in the constructor. A missing bt_comment_long_live id throws after all the
    // earlier fragment fields and listeners are already set.
    view = Utils.findRequiredView(source, R.id.bt_comment_long_live, "method 'video_opera'");
    btCommentLongLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
  }

  /**
   * Releases the bindings so the fragment no longer points at views once its view is gone. Any
   * later fragment access to these fields finds null.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared right away but is still used to null
    // each field below.
    FragmentHomeLive target = this.target;
    // Guards against a second unbind or an unbind after target was cleared. Callers must call it
    // only once per constructed binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding is marked as released even if a later step
    // throws.
    this.target = null;

    // Every fragment field assigned in the constructor is nulled here, including those bound for a
    // listener. Views bound only for clicks had no fragment field and appear only in the listener
    // section.
    target.rootView = null;
    target.iv_avatar_anchor = null;
    target.bt_avatar_anchor = null;
    target.tv_anchor_name = null;
    target.tv_anchor_kanguo = null;
    target.bt_anchor_attention = null;
    target.fixationicon_close_goods = null;
    target.llGoods = null;
    target.mVideoView = null;
    target.lottie_player_loading = null;
    target.lottie_player_loading_container = null;
    target.video_error_img = null;
    target.ivVideoLogo = null;
    target.iv_video_huifang = null;
    target.tv_address = null;
    target.container_programme = null;
    target.vs = null;
    target.container_programme_other = null;
    target.stv_programme_other = null;
    target.lottie_more = null;
    target.video_container_visible_center = null;
    target.video_container_visible_top = null;
    target.video_container_visible_operate = null;
    target.tv_title_top = null;
    target.video_tv_local_time = null;
    target.video_container_announcement = null;
    target.video_tv_announcement = null;
    target.tv_recommend_title = null;
    target.tv_recommend_num = null;
    target.container_related = null;
    target.recommend_layout = null;
    target.vp_related_recommend = null;
    target.tv_related_title = null;
    target.bt_share_live = null;
    target.iv_music = null;
    target.v_music_tip = null;
    target.voicelessSwitch = null;
    target.rvChatRoom = null;
    target.flAnchorLive = null;
    target.flShopCart = null;
    target.tv_share_live = null;
    target.ll_enter = null;
    target.tv_enter = null;
    target.fi = null;
    target.tv_love_live = null;
    target.video_container_visible_time_announcement = null;
    target.iv_video_record = null;
    target.iv_video_screen = null;
    target.iv_video_cast = null;
    target.castTipView = null;
    target.castLayout = null;
    target.castTitleTv = null;
    target.castDeviceButton = null;
    target.castCloseButton = null;
    target.sceneryTv = null;
    target.fragment_live_topic_tv = null;
    target.adLayoutView = null;
    target.liveAdIv = null;
    target.offLineLayout = null;
    target.offLineTv = null;
    target.iv_yugao = null;
    target.contianer_yugao_countdown = null;
    target.tv_yugao_countdown = null;
    target.container_niaokan = null;
    target.tv_niaokan_paidui = null;
    target.fl_niaokan_head0 = null;
    target.lottie_niaokan_head0 = null;
    target.iv_niaokan_head0 = null;
    target.iv_niaokan_head1 = null;
    target.iv_niaokan_head2 = null;
    target.tv_niaokan = null;
    target.iv_niaokan = null;
    target.handlerNameTv = null;
    target.niaokanHeadFlyIv = null;

    // Removing each listener drops the view's reference to the anonymous listener and so to the
    // fragment it captured. Nulling the field then releases this object's hold on the view. The
    // two steps are paired for every stored view.
    btAvatarAnchor.setOnClickListener(null);
    btAvatarAnchor = null;
    btAnchorAttention.setOnClickListener(null);
    btAnchorAttention = null;
    fixationiconCloseGoods.setOnClickListener(null);
    fixationiconCloseGoods = null;
    videoView.setOnClickListener(null);
    videoView = null;
    containerProgramme.setOnClickListener(null);
    containerProgramme = null;
    containerProgrammeOther.setOnClickListener(null);
    containerProgrammeOther = null;
    lottieMore.setOnClickListener(null);
    lottieMore = null;
    btShareLive.setOnClickListener(null);
    btShareLive = null;
    ivMusic.setOnClickListener(null);
    ivMusic = null;
    ivVideoRecord.setOnClickListener(null);
    ivVideoRecord = null;
    ivVideoScreen.setOnClickListener(null);
    ivVideoScreen = null;
    ivVideoCast.setOnClickListener(null);
    ivVideoCast = null;
    castDeviceButton.setOnClickListener(null);
    castDeviceButton = null;
    castCloseButton.setOnClickListener(null);
    castCloseButton = null;
    sceneryTv.setOnClickListener(null);
    sceneryTv = null;
    fragmentLiveTopicTv.setOnClickListener(null);
    fragmentLiveTopicTv = null;
    ivYugao.setOnClickListener(null);
    ivYugao = null;
    containerNiaokan.setOnClickListener(null);
    containerNiaokan = null;
    // The click-only views are handled the same way. Their stored reference is the only way left
    // to reach them, so it must be used before it is nulled.
    videoContainerVisibleTopClick.setOnClickListener(null);
    videoContainerVisibleTopClick = null;
    btAddress.setOnClickListener(null);
    btAddress = null;
    btAnchorLive.setOnClickListener(null);
    btAnchorLive = null;
    ivLike.setOnClickListener(null);
    ivLike = null;
    btShopCart.setOnClickListener(null);
    btShopCart = null;
    fixationiconCloseAdIv.setOnClickListener(null);
    fixationiconCloseAdIv = null;
    // The video_opera click-only buttons are detached last. After this, none of the views this
    // binding stored still point to the fragment through a listener.
    ivVideoFull.setOnClickListener(null);
    ivVideoFull = null;
    ivVideoVoiceless.setOnClickListener(null);
    ivVideoVoiceless = null;
    btCommentLongLive.setOnClickListener(null);
    btCommentLongLive = null;
  }
}
