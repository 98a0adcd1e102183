/*
 * Binds views from an inflated portrait live layout onto fields of a FragmentLivePortrait and
 * sends taps on many of them to the fragment's onViewClicked or video_opera handlers, then undoes
 * both in unbind. The constructor looks up each id in the source view and assigns it to the
 * target's field, either as a plain View or cast to the field's type. Every view that gets a
 * listener is also kept in one of this class's private Clickable fields, because those are the
 * only handles unbind has left for detaching listeners once the target's fields are nulled. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.pribenex.mvp.view.main.fragment.live;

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
import com.pribenex.R;
import com.pribenex.base.view.views.MarqueeTextViewNew;
import com.pribenex.mvp.view.main.component.LiveErrorRecommendView;
import com.pribenex.widget.FloatingIv;
import com.pribenex.widget.StoryChatRecyclerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FragmentLivePortrait_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  private FragmentLivePortrait target;

  /**
   * Each Clickable field keeps a view only so unbind can remove its listener. Several of these are
   * the same view as a target field bound under another type: titleLayout is tv_title_top,
   * btAnchorLive is flAnchorLive, btShopCart is flShopCart, and ivVideoVoiceless is
   * voicelessSwitch.
   */
  private View fixationiconCloseGoodsClickable;
  private View videoViewClickable;
  private View containerProgrammeClickable;
  private View containerProgrammeOtherClickable;
  private View vpRelatedRecommendShellClickable;
  private View btShareLiveClickable;
  private View ivMusicClickable;
  private View ivVideoRecordClickable;
  private View ivVideoScreenClickable;
  private View sceneryTvClickable;
  private View fragmentLiveTopicTvClickable;
  private View ivYugaoClickable;
  private View recommendBarIvClickable;
  private View titleLayoutClickable;
  private View btAddressClickable;
  private View btAnchorLiveClickable;
  private View ivLikeClickable;
  private View btShopCartClickable;
  private View fixationiconCloseAdIvClickable;
  private View ivVideoVoicelessClickable;
  private View btCommentLongLiveClickable;

  /**
   * The lookups are ButterKnife required lookups, which throw when the id is absent from source.
   * The quoted description names the field and handler for that error message. Binding then stops
   * at that point, so fields and listeners set before the failing id stay in place.
   */
  public FragmentLivePortrait_ViewBinding(final FragmentLivePortrait target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_live_portrait_root, "field 'rootView'", ViewGroup.class);
    // The local is reused for every view that also gets a listener, so its value is overwritten at
    // each step; each such view must be copied into its own Clickable field first.
    View view;
    view = Utils.findRequiredView(source, R.id.fixationicon_close_goods, "field 'fixationicon_close_goods' and method 'onViewClicked'");
    target.fixationicon_close_goods = view;
    fixationiconCloseGoodsClickable = view;
    // The debouncing listener drops repeated rapid taps before forwarding. p0 is the tapped view
    // itself, which is how the single onViewClicked method can serve the many different ids wired
    // to it below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    // The raw lookup is kept separate from the cast so the untyped view can be stored for listener
    // removal. castView throws if the view at video_view is not a TXCloudVideoView.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onViewClicked'");
    target.mVideoView = Utils.castView(view, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    videoViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
    // Left as a plain View with no cast, so any view type at this id satisfies the binding.
    target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
    target.video_error_img = Utils.findRequiredViewAsType(source, R.id.video_error_img, "field 'video_error_img'", LiveErrorRecommendView.class);
    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    // Bound as a plain View rather than an ImageView, so the fragment can only use View methods on
    // it without casting.
    target.iv_video_huifang = Utils.findRequiredView(source, R.id.iv_video_huifang, "field 'iv_video_huifang'");
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // This id is prefixed with the fragment name, while its partner container_programme_other
    // below is not; both route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_live_portrait_container_programme, "field 'container_programme' and method 'onViewClicked'");
    target.container_programme = view;
    containerProgrammeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.container_programme_other, "field 'container_programme_other' and method 'onViewClicked'");
    target.container_programme_other = view;
    containerProgrammeOtherClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stv_programme_other = Utils.findRequiredViewAsType(source, R.id.stv_programme_other_text, "field 'stv_programme_other'", MarqueeTextViewNew.class);
    target.video_container_visible_center = Utils.findRequiredView(source, R.id.video_container_visible_center, "field 'video_container_visible_center'");
    target.video_container_visible_top = Utils.findRequiredView(source, R.id.video_container_visible_top, "field 'video_container_visible_top'");
    target.video_container_visible_operate = Utils.findRequiredView(source, R.id.video_container_visible_operate, "field 'video_container_visible_operate'");
    // This TextView is looked up by the title layout id. The same view gets an onViewClicked
    // listener later, in a lookup that sets no field. Its field is nulled in unbind, while its
    // listener is removed through titleLayoutClickable.
    target.tv_title_top = Utils.findRequiredViewAsType(source, R.id.fragment_live_portrait_title_layout, "field 'tv_title_top'", TextView.class);
    target.video_tv_local_time = Utils.findRequiredViewAsType(source, R.id.video_tv_local_time, "field 'video_tv_local_time'", TextView.class);
    target.video_container_announcement = Utils.findRequiredView(source, R.id.video_container_announcement, "field 'video_container_announcement'");
    target.video_tv_announcement = Utils.findRequiredViewAsType(source, R.id.video_tv_announcement, "field 'video_tv_announcement'", MarqueeTextViewNew.class);
    target.container_related = Utils.findRequiredView(source, R.id.fragment_live_portrait_container_related, "field 'container_related'");
    // The pager itself gets no listener. Taps are taken by vp_related_recommend_shell, bound next,
    // as a separate view.
    target.vp_related_recommend = Utils.findRequiredViewAsType(source, R.id.vp_related_recommend, "field 'vp_related_recommend'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.vp_related_recommend_shell, "field 'vp_related_recommend_shell' and method 'onViewClicked'");
    target.vp_related_recommend_shell = view;
    vpRelatedRecommendShellClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_related_title = Utils.findRequiredViewAsType(source, R.id.fragment_live_portrait_related_title, "field 'tv_related_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share_live, "field 'bt_share_live' and method 'onViewClicked'");
    target.bt_share_live = view;
    btShareLiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'iv_music' and method 'onViewClicked'");
    target.iv_music = Utils.castView(view, R.id.iv_music, "field 'iv_music'", ImageView.class);
    ivMusicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_music_tip = Utils.findRequiredView(source, R.id.v_music_tip, "field 'v_music_tip'");
    // The field gets no listener here. Taps reach video_opera through the same view, bound
    // further down.
    target.voicelessSwitch = Utils.findRequiredViewAsType(source, R.id.iv_video_voiceless, "field 'voicelessSwitch'", ImageView.class);
    target.rvChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_chat_room, "field 'rvChatRoom'", StoryChatRecyclerView.class);
    // flAnchorLive and flShopCart use the bt_anchor_live and bt_shop_cart ids. Their click wiring
    // comes later through separate lookups of the same ids.
    target.flAnchorLive = Utils.findRequiredViewAsType(source, R.id.bt_anchor_live, "field 'flAnchorLive'", FrameLayout.class);
    target.flShopCart = Utils.findRequiredViewAsType(source, R.id.bt_shop_cart, "field 'flShopCart'", FrameLayout.class);
    target.tv_share_live = Utils.findRequiredViewAsType(source, R.id.tv_share_live, "field 'tv_share_live'", TextView.class);
    target.ll_enter = Utils.findRequiredView(source, R.id.ll_enter, "field 'll_enter'");
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.fi = Utils.findRequiredViewAsType(source, R.id.fi, "field 'fi'", FloatingIv.class);
    target.tv_love_live = Utils.findRequiredViewAsType(source, R.id.tv_love_live, "field 'tv_love_live'", TextView.class);
    // Only four ids route to video_opera instead of onViewClicked: iv_video_record,
    // iv_video_screen, iv_video_voiceless and bt_comment_long_live. Moving an id between the
    // handlers means changing which method its listener calls.
    view = Utils.findRequiredView(source, R.id.iv_video_record, "field 'iv_video_record' and method 'video_opera'");
    target.iv_video_record = view;
    ivVideoRecordClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_screen, "field 'iv_video_screen' and method 'video_opera'");
    target.iv_video_screen = view;
    ivVideoScreenClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    // Like iv_music and iv_yugao, this view is looked up once and then cast. That gives both a
    // typed field on the fragment and an untyped handle here for listener removal.
    view = Utils.findRequiredView(source, R.id.fragment_live_scenery_tv, "field 'sceneryTv' and method 'onViewClicked'");
    target.sceneryTv = Utils.castView(view, R.id.fragment_live_scenery_tv, "field 'sceneryTv'", TextView.class);
    sceneryTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_live_topic_tv, "field 'fragment_live_topic_tv' and method 'onViewClicked'");
    target.fragment_live_topic_tv = Utils.castView(view, R.id.fragment_live_topic_tv, "field 'fragment_live_topic_tv'", TextView.class);
    fragmentLiveTopicTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ad layout and offline views are bound as fields only. Of the ad views, only
    // fixationicon_close_ad_iv gets a click listener, further down.
    target.adLayoutView = Utils.findRequiredView(source, R.id.fragment_live_ad_layout, "field 'adLayoutView'");
    target.liveAdIv = Utils.findRequiredViewAsType(source, R.id.fragment_live_ad_iv, "field 'liveAdIv'", ImageView.class);
    target.offLineLayout = Utils.findRequiredView(source, R.id.fragment_live_offline_layout, "field 'offLineLayout'");
    target.offLineTv = Utils.findRequiredViewAsType(source, R.id.fragment_live_offline_tv, "field 'offLineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_yugao, "field 'iv_yugao' and method 'onViewClicked'");
    target.iv_yugao = Utils.castView(view, R.id.iv_yugao, "field 'iv_yugao'", ImageView.class);
    ivYugaoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contianer_yugao_countdown = Utils.findRequiredView(source, R.id.contianer_yugao_countdown, "field 'contianer_yugao_countdown'");
    target.tv_yugao_countdown = Utils.findRequiredViewAsType(source, R.id.tv_yugao_countdown, "field 'tv_yugao_countdown'", TextView.class);
    // The field name says ImageView, and castView enforces that; the layout must keep an ImageView
    // at fragment_live_portrait_re_bar or binding throws.
    view = Utils.findRequiredView(source, R.id.fragment_live_portrait_re_bar, "field 'recommendBarIv' and method 'onViewClicked'");
    target.recommendBarIv = Utils.castView(view, R.id.fragment_live_portrait_re_bar, "field 'recommendBarIv'", ImageView.class);
    recommendBarIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup from here on assigns no target field, so its description names only the method.
    // These views are reachable later only through their Clickable fields.
    view = Utils.findRequiredView(source, R.id.fragment_live_portrait_title_layout, "method 'onViewClicked'");
    titleLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address, "method 'onViewClicked'");
    btAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view as flAnchorLive. A second required lookup of the same id returns that view
    // again, so the listener lands on the FrameLayout already stored on the fragment.
    view = Utils.findRequiredView(source, R.id.bt_anchor_live, "method 'onViewClicked'");
    btAnchorLiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    ivLikeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise the flShopCart view, now wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_shop_cart, "method 'onViewClicked'");
    btShopCartClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixationicon_close_ad_iv, "method 'onViewClicked'");
    fixationiconCloseAdIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view of voicelessSwitch above takes the click.
    view = Utils.findRequiredView(source, R.id.iv_video_voiceless, "method 'video_opera'");
    ivVideoVoicelessClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
    // No field on the fragment refers to this view. ButterKnife's method description marks it as
    // bound for the handler alone.
    view = Utils.findRequiredView(source, R.id.bt_comment_long_live, "method 'video_opera'");
    btCommentLongLiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_opera(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing. Even if a later
    // step throws, the instance already counts as unbound, and a repeat call fails at the check
    // below.
    FragmentLivePortrait target = this.target;
    // A second unbind, or one after a failed clear, throws here rather than touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All of the target's fields assigned in the constructor are nulled here, in binding order, so
    // the fragment no longer holds the layout's views. Fields added to the constructor need a
    // matching line here.
    target.rootView = null;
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
    target.video_container_visible_center = null;
    target.video_container_visible_top = null;
    target.video_container_visible_operate = null;
    target.tv_title_top = null;
    target.video_tv_local_time = null;
    target.video_container_announcement = null;
    target.video_tv_announcement = null;
    target.container_related = null;
    target.vp_related_recommend = null;
    target.vp_related_recommend_shell = null;
    target.tv_related_title = null;
    target.bt_share_live = null;
    target.iv_music = null;
    target.v_music_tip = null;
    // This is the same view whose listener is removed through ivVideoVoicelessClickable below.
    // Nulling the field alone would leave that listener attached.
    target.voicelessSwitch = null;
    target.rvChatRoom = null;
    target.flAnchorLive = null;
    target.flShopCart = null;
    target.tv_share_live = null;
    target.ll_enter = null;
    target.tv_enter = null;
    target.fi = null;
    target.tv_love_live = null;
    target.iv_video_record = null;
    target.iv_video_screen = null;
    target.sceneryTv = null;
    target.fragment_live_topic_tv = null;
    target.adLayoutView = null;
    target.liveAdIv = null;
    target.offLineLayout = null;
    target.offLineTv = null;
    target.iv_yugao = null;
    target.contianer_yugao_countdown = null;
    target.tv_yugao_countdown = null;
    // Views bound only for clicks, such as the title layout and bt_address, have no target field,
    // so nothing is nulled for them here.
    target.recommendBarIv = null;

    // Each anonymous listener captured the final target parameter. Detaching them stops the views
    // from keeping a path back to the fragment. Every Clickable field is cleared after its
    // listener so this instance drops its view references too.
    fixationiconCloseGoodsClickable.setOnClickListener(null);
    fixationiconCloseGoodsClickable = null;
    videoViewClickable.setOnClickListener(null);
    videoViewClickable = null;
    containerProgrammeClickable.setOnClickListener(null);
    containerProgrammeClickable = null;
    containerProgrammeOtherClickable.setOnClickListener(null);
    containerProgrammeOtherClickable = null;
    vpRelatedRecommendShellClickable.setOnClickListener(null);
    vpRelatedRecommendShellClickable = null;
    btShareLiveClickable.setOnClickListener(null);
    btShareLiveClickable = null;
    ivMusicClickable.setOnClickListener(null);
    ivMusicClickable = null;
    ivVideoRecordClickable.setOnClickListener(null);
    ivVideoRecordClickable = null;
    ivVideoScreenClickable.setOnClickListener(null);
    ivVideoScreenClickable = null;
    sceneryTvClickable.setOnClickListener(null);
    sceneryTvClickable = null;
    fragmentLiveTopicTvClickable.setOnClickListener(null);
    fragmentLiveTopicTvClickable = null;
    ivYugaoClickable.setOnClickListener(null);
    ivYugaoClickable = null;
    recommendBarIvClickable.setOnClickListener(null);
    recommendBarIvClickable = null;
    // Detached through its own handle even though tv_title_top, the same view, was already nulled
    // on the fragment above.
    titleLayoutClickable.setOnClickListener(null);
    titleLayoutClickable = null;
    btAddressClickable.setOnClickListener(null);
    btAddressClickable = null;
    btAnchorLiveClickable.setOnClickListener(null);
    btAnchorLiveClickable = null;
    ivLikeClickable.setOnClickListener(null);
    ivLikeClickable = null;
    btShopCartClickable.setOnClickListener(null);
    btShopCartClickable = null;
    fixationiconCloseAdIvClickable.setOnClickListener(null);
    fixationiconCloseAdIvClickable = null;
    // This removes the video_opera listener from the view also known as voicelessSwitch.
    ivVideoVoicelessClickable.setOnClickListener(null);
    ivVideoVoicelessClickable = null;
    // The last listener set in the constructor is the last one removed. Keeping both lists in the
    // same order makes a missing pair easy to spot.
    btCommentLongLiveClickable.setOnClickListener(null);
    btCommentLongLiveClickable = null;
  }
}
