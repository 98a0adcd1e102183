/*
 * Wires a FragmentVideoDetailParent to the views of its inflated layout, and later undoes that
 * wiring. The constructor looks up each id under a given root view and stores the results in the
 * fragment's fields. It also attaches a debouncing click listener to each clickable control, and
 * every one of these forwards to the fragment's single onViewClicked method. The binding keeps its
 * own references to the clickable views in private fields, so unbind can remove their listeners
 * after it has nulled the fragment's fields. The fragment's bound fields hold views only between
 * construction and the one permitted call to unbind.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Serves as the Unbinder for one bind of one fragment to one layout root. An instance can be
 * unbound at most once, and a second unbind throws.
 */
public class FragmentVideoDetailParent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind treats null here as its "already cleared"
   * marker, so resetting this field anywhere else would make the next unbind throw.
   */
  private FragmentVideoDetailParent target;

  /**
   * Each private View field below holds one control that received a click listener in the
   * constructor. They are kept so unbind can detach those listeners without going through the
   * fragment, whose fields it clears first.
   */
  private View containerVideoPlayEndView;

  private View ivVideoListUserAvatarView;

  private View btVideoListAttentionView;

  private View ivPauseView;

  private View containerBgView;

  private View ivRelatedDescExpandView;

  private View btAvatarAnchorView;

  private View btAnchorAttentionView;

  private View btAnchorAttentionLongView;

  private View btCommentTvView;

  private View btCommentIvView;

  private View castIvView;

  private View castDeviceButtonView;

  private View castCloseButtonView;

  private View ivNoPassDeleteView;

  /**
   * ivBackView and the fields after it belong to ids bound only to the click method. The fragment
   * has no field for those views, so these are the binding's sole references to them.
   */
  private View ivBackView;

  private View btFullscreenView;

  private View ivReplayView;

  private View btLikeView;

  private View btLikeLongView;

  private View btShareView;

  private View btShareLongView;

  private View btAvatarAnchorLongView;

  private View btAddressView;

  private View btCommentLongView;

  private View shareWeixinView;

  private View shareWxcircleView;

  private View shareQqView;

  private View shareSinaView;

  private View btVideoListShareView;

  private View btVideoListReplayView;

  /**
   * source is the root searched for every id, and target receives the results; a null for either
   * fails at its first use. A missing id or a view of the wrong class throws IllegalStateException
   * at that lookup. No binding is returned in that case, although assignments and listeners made
   * before the failure stay in place.
   */
  public FragmentVideoDetailParent_ViewBinding(final FragmentVideoDetailParent target,
      View source) {
    this.target = target;

    // view is reused as scratch for each clickable control. Each block assigns it, stores it in
    // the matching private field, and then attaches the listener, so a block's statements must
    // stay together and in that order.
    View view;
    // The third argument is only the description used in the exception message when the lookup
    // fails. findRequiredViewAsType also checks the class, so a layout that declares video_view as
    // some other type fails here rather than later inside the fragment.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    // Plain findRequiredView returns an untyped View. The target field accepts it as such, so no
    // class check happens for this id.
    target.videoContainerVisible = Utils.findRequiredView(source, R.id.video_container_visible, "field 'videoContainerVisible'");
    target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
    target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
    // The description names both the field and the method, so the error for a missing id mentions
    // both uses. The found view goes into the fragment field container_video_play_end and also
    // into containerVideoPlayEndView.
    view = Utils.findRequiredView(source, R.id.container_video_play_end, "field 'container_video_play_end' and method 'onViewClicked'");
    target.container_video_play_end = view;
    containerVideoPlayEndView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its re-enable
    // step, posted to the main thread after an accepted click, has run. Its enabled flag is shared
    // by all such listeners, so a fast double tap, even across two of these controls, reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not the field, so it
        // would keep calling the fragment even after unbind nulls this.target. This is why unbind
        // removes the listeners as well. Every control shares this one handler, which receives the
        // clicked view as its only way to tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    target.container_video_play_end_justshowin_recommend = Utils.findRequiredView(source, R.id.container_video_play_end_justshowin_recommend, "field 'container_video_play_end_justshowin_recommend'");
    target.container_video_play_end_replay = Utils.findRequiredView(source, R.id.container_video_play_end_replay, "field 'container_video_play_end_replay'");
    target.container_video_list_completed_tip = Utils.findRequiredView(source, R.id.container_video_list_completed_tip, "field 'container_video_list_completed_tip'");
    view = Utils.findRequiredView(source, R.id.iv_video_list_user_avatar, "field 'iv_video_list_user_avatar' and method 'onViewClicked'");
    // For a clickable ImageView, the view is first found untyped for the listener. castView then
    // checks the class, and its description names only the field, because the click method needs
    // nothing more than a View.
    target.iv_video_list_user_avatar = Utils.castView(view, R.id.iv_video_list_user_avatar, "field 'iv_video_list_user_avatar'", ImageView.class);
    ivVideoListUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_video_list_user_name = Utils.findRequiredViewAsType(source, R.id.tv_video_list_user_name, "field 'tv_video_list_user_name'", TextView.class);
    target.tv_video_list_user_num = Utils.findRequiredViewAsType(source, R.id.tv_video_list_user_num, "field 'tv_video_list_user_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_video_list_attention, "field 'bt_video_list_attention' and method 'onViewClicked'");
    target.bt_video_list_attention = view;
    btVideoListAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup requires a RecyclerView or a subclass under data_list. A layout that declares
    // another ViewGroup under this id throws here.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RecyclerView.class);
    target.data_list_tab = Utils.findRequiredView(source, R.id.data_list_tab, "field 'data_list_tab'");
    // Custom widget classes are checked the same way: the layout must declare
    // TCVideoProgressLayout, or a subclass of it, under superplayer_video_progress_layout.
    target.mGestureVideoProgressLayout = Utils.findRequiredViewAsType(source, R.id.superplayer_video_progress_layout, "field 'mGestureVideoProgressLayout'", TCVideoProgressLayout.class);
    // iv_pause is both a typed fragment field and a click source. The private ivPauseView keeps
    // the same instance so unbind can still reach it after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onViewClicked'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSeekBarProgress is bound as a typed field only and gets no listener from this binding.
    target.mSeekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekBarProgress'", TCPointSeekBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_bg, "field 'container_bg' and method 'onViewClicked'");
    target.container_bg = view;
    containerBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_blur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'iv_blur'", ImageView.class);
    target.tv_related_title_wonderful = Utils.findRequiredViewAsType(source, R.id.tv_related_title_wonderful, "field 'tv_related_title_wonderful'", TextView.class);
    target.container_related_info = Utils.findRequiredView(source, R.id.container_related_info, "field 'container_related_info'");
    target.tv_related_title = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tv_related_title'", TextView.class);
    target.tv_related_title_long = Utils.findRequiredViewAsType(source, R.id.tv_related_title_long, "field 'tv_related_title_long'", TextView.class);
    target.video_rv_huati = Utils.findRequiredViewAsType(source, R.id.video_rv_huati, "field 'video_rv_huati'", RecyclerView.class);
    target.video_rv_huati_long = Utils.findRequiredViewAsType(source, R.id.video_rv_huati_long, "field 'video_rv_huati_long'", RecyclerView.class);
    target.tv_related_desc = Utils.findRequiredViewAsType(source, R.id.tv_related_desc, "field 'tv_related_desc'", TextView.class);
    target.tv_related_desc_long = Utils.findRequiredViewAsType(source, R.id.tv_related_desc_long, "field 'tv_related_desc_long'", TextView.class);
    // iv_related_desc_expand is typed as an ImageView and is also a click source. The fragment
    // field and ivRelatedDescExpandView both refer to it until unbind.
    view = Utils.findRequiredView(source, R.id.iv_related_desc_expand, "field 'iv_related_desc_expand' and method 'onViewClicked'");
    target.iv_related_desc_expand = Utils.castView(view, R.id.iv_related_desc_expand, "field 'iv_related_desc_expand'", ImageView.class);
    ivRelatedDescExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container_anchor_long = Utils.findRequiredView(source, R.id.container_anchor_long, "field 'container_anchor_long'");
    view = Utils.findRequiredView(source, R.id.bt_avatar_anchor, "field 'bt_avatar_anchor' and method 'onViewClicked'");
    target.bt_avatar_anchor = view;
    btAvatarAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_avatar_anchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor, "field 'iv_avatar_anchor'", ImageView.class);
    target.iv_avatar_anchor_long = Utils.findRequiredViewAsType(source, R.id.iv_avatar_anchor_long, "field 'iv_avatar_anchor_long'", ImageView.class);
    target.tv_anchor_name = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
    target.tv_anchor_name_long = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_long, "field 'tv_anchor_name_long'", TextView.class);
    target.tv_anchor_kanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tv_anchor_kanguo'", TextView.class);
    target.tv_anchor_kanguo_long = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo_long, "field 'tv_anchor_kanguo_long'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'bt_anchor_attention' and method 'onViewClicked'");
    target.bt_anchor_attention = view;
    btAnchorAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention_long, "field 'bt_anchor_attention_long' and method 'onViewClicked'");
    target.bt_anchor_attention_long = view;
    btAnchorAttentionLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.tv_like_num_long = Utils.findRequiredViewAsType(source, R.id.tv_like_num_long, "field 'tv_like_num_long'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.iv_like_long = Utils.findRequiredViewAsType(source, R.id.iv_like_long, "field 'iv_like_long'", ImageView.class);
    target.iv_fullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'iv_fullscreen'", ImageView.class);
    target.container_comment = Utils.findRequiredView(source, R.id.container_comment, "field 'container_comment'");
    target.iv_comment_my_avatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_my_avatar, "field 'iv_comment_my_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_comment_tv, "field 'bt_comment_tv' and method 'onViewClicked'");
    target.bt_comment_tv = view;
    btCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment_iv, "field 'bt_comment_iv' and method 'onViewClicked'");
    target.bt_comment_iv = view;
    btCommentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_comment_num_long = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_long, "field 'tv_comment_num_long'", TextView.class);
    target.container_operate_long = Utils.findRequiredView(source, R.id.container_operate_long, "field 'container_operate_long'");
    // Here the layout id and the field name differ: fragment_video_detail_cast_iv fills castIv.
    // The description uses the field name, so a failure message still points at castIv.
    view = Utils.findRequiredView(source, R.id.fragment_video_detail_cast_iv, "field 'castIv' and method 'onViewClicked'");
    target.castIv = view;
    castIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstFindCastTipView = Utils.findRequiredView(source, R.id.fragment_video_detail_cast_first_find_tip_view, "field 'firstFindCastTipView'");
    target.castLayout = Utils.findRequiredView(source, R.id.fragment_video_detail_cast_layout, "field 'castLayout'");
    target.castTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_cast_title_tv, "field 'castTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_detail_cast_device_button, "field 'castDeviceButton' and method 'onViewClicked'");
    target.castDeviceButton = view;
    castDeviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_video_detail_cast_close_button, "field 'castCloseButton' and method 'onViewClicked'");
    target.castCloseButton = view;
    castCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container_player = Utils.findRequiredView(source, R.id.container_player, "field 'container_player'");
    target.container_deep_info_when_short = Utils.findRequiredView(source, R.id.container_deep_info_when_short, "field 'container_deep_info_when_short'");
    target.container_deep_info_when_long = Utils.findRequiredView(source, R.id.container_deep_info_when_long, "field 'container_deep_info_when_long'");
    target.container_no_pass = Utils.findRequiredView(source, R.id.container_no_pass, "field 'container_no_pass'");
    target.stv_no_pass = Utils.findRequiredViewAsType(source, R.id.stv_no_pass, "field 'stv_no_pass'", TextView.class);
    // iv_no_pass_delete is stored untyped in the fragment field and also kept as
    // ivNoPassDeleteView. It is the last control bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_no_pass_delete, "field 'iv_no_pass_delete' and method 'onViewClicked'");
    target.iv_no_pass_delete = view;
    ivNoPassDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_share_long = Utils.findRequiredViewAsType(source, R.id.iv_share_long, "field 'iv_share_long'", ImageView.class);
    // From here to the end, ids are bound only for clicks. No fragment field is assigned, the
    // description names just the method, and afterward the view is reachable only through the
    // private field that unbind uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fullscreen, "method 'onViewClicked'");
    btFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_replay, "method 'onViewClicked'");
    ivReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_like, "method 'onViewClicked'");
    btLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_like_long, "method 'onViewClicked'");
    btLikeLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onViewClicked'");
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_long, "method 'onViewClicked'");
    btShareLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_avatar_anchor_long, "method 'onViewClicked'");
    btAvatarAnchorLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address, "method 'onViewClicked'");
    btAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment_long, "method 'onViewClicked'");
    btCommentLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each share_* id is a separate click source. All four route to onViewClicked with the tapped
    // view, just like the other controls.
    view = Utils.findRequiredView(source, R.id.share_weixin, "method 'onViewClicked'");
    shareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxcircle, "method 'onViewClicked'");
    shareWxcircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "method 'onViewClicked'");
    shareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_list_share, "method 'onViewClicked'");
    btVideoListShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. Reaching the end of the constructor means every required id was
    // found and every listener is attached.
    view = Utils.findRequiredView(source, R.id.bt_video_list_replay, "method 'onViewClicked'");
    btVideoListReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in two phases: first every fragment field, then every listener together with the
   * private reference that held its view.
   */
  @Override
  public void unbind() {
    // The field is read into a local so this.target can be nulled before any clearing begins. A
    // repeated call then fails at the check below instead of clearing a second time.
    FragmentVideoDetailParent target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing, which
    // exposes a duplicate teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the bound views. Any fragment code
    // that reads them after unbind sees null.
    target.mVideoView = null;
    target.videoContainerVisible = null;
    target.lottie_player_loading = null;
    target.lottie_player_loading_container = null;
    target.container_video_play_end = null;
    target.container_video_play_end_justshowin_recommend = null;
    target.container_video_play_end_replay = null;
    target.container_video_list_completed_tip = null;
    target.iv_video_list_user_avatar = null;
    target.tv_video_list_user_name = null;
    target.tv_video_list_user_num = null;
    target.bt_video_list_attention = null;
    target.mDataListView = null;
    target.data_list_tab = null;
    target.mGestureVideoProgressLayout = null;
    target.iv_pause = null;
    target.mSeekBarProgress = null;
    target.tv_time = null;
    target.container_bg = null;
    target.iv_blur = null;
    target.tv_related_title_wonderful = null;
    target.container_related_info = null;
    target.tv_related_title = null;
    target.tv_related_title_long = null;
    target.video_rv_huati = null;
    target.video_rv_huati_long = null;
    target.tv_related_desc = null;
    target.tv_related_desc_long = null;
    target.iv_related_desc_expand = null;
    target.container_anchor_long = null;
    target.bt_avatar_anchor = null;
    target.iv_avatar_anchor = null;
    target.iv_avatar_anchor_long = null;
    target.tv_anchor_name = null;
    target.tv_anchor_name_long = null;
    target.tv_anchor_kanguo = null;
    target.tv_anchor_kanguo_long = null;
    target.bt_anchor_attention = null;
    target.bt_anchor_attention_long = null;
    target.tv_address = null;
    target.tv_like_num = null;
    target.tv_like_num_long = null;
    target.iv_like = null;
    target.iv_like_long = null;
    target.iv_fullscreen = null;
    target.container_comment = null;
    target.iv_comment_my_avatar = null;
    target.bt_comment_tv = null;
    target.bt_comment_iv = null;
    target.tv_comment_num = null;
    target.tv_comment_num_long = null;
    target.container_operate_long = null;
    target.castIv = null;
    target.firstFindCastTipView = null;
    target.castLayout = null;
    target.castTitleTv = null;
    target.castDeviceButton = null;
    target.castCloseButton = null;
    target.container_player = null;
    target.container_deep_info_when_short = null;
    target.container_deep_info_when_long = null;
    target.container_no_pass = null;
    target.stv_no_pass = null;
    target.iv_no_pass_delete = null;
    target.iv_share = null;
    target.iv_share_long = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. Without this, a view that outlives the binding could still call
    // onViewClicked after the fragment's fields were nulled.
    containerVideoPlayEndView.setOnClickListener(null);
    containerVideoPlayEndView = null;
    ivVideoListUserAvatarView.setOnClickListener(null);
    ivVideoListUserAvatarView = null;
    btVideoListAttentionView.setOnClickListener(null);
    btVideoListAttentionView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    containerBgView.setOnClickListener(null);
    containerBgView = null;
    ivRelatedDescExpandView.setOnClickListener(null);
    ivRelatedDescExpandView = null;
    btAvatarAnchorView.setOnClickListener(null);
    btAvatarAnchorView = null;
    btAnchorAttentionView.setOnClickListener(null);
    btAnchorAttentionView = null;
    btAnchorAttentionLongView.setOnClickListener(null);
    btAnchorAttentionLongView = null;
    btCommentTvView.setOnClickListener(null);
    btCommentTvView = null;
    btCommentIvView.setOnClickListener(null);
    btCommentIvView = null;
    castIvView.setOnClickListener(null);
    castIvView = null;
    castDeviceButtonView.setOnClickListener(null);
    castDeviceButtonView = null;
    castCloseButtonView.setOnClickListener(null);
    castCloseButtonView = null;
    ivNoPassDeleteView.setOnClickListener(null);
    ivNoPassDeleteView = null;
    // ivBackView and the controls after it have no fragment field, so these private references are
    // the only handles for detaching their listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btFullscreenView.setOnClickListener(null);
    btFullscreenView = null;
    ivReplayView.setOnClickListener(null);
    ivReplayView = null;
    btLikeView.setOnClickListener(null);
    btLikeView = null;
    btLikeLongView.setOnClickListener(null);
    btLikeLongView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btShareLongView.setOnClickListener(null);
    btShareLongView = null;
    btAvatarAnchorLongView.setOnClickListener(null);
    btAvatarAnchorLongView = null;
    btAddressView.setOnClickListener(null);
    btAddressView = null;
    btCommentLongView.setOnClickListener(null);
    btCommentLongView = null;
    shareWeixinView.setOnClickListener(null);
    shareWeixinView = null;
    shareWxcircleView.setOnClickListener(null);
    shareWxcircleView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
    btVideoListShareView.setOnClickListener(null);
    btVideoListShareView = null;
    // After this last pair, the binding holds no view or fragment references. Any later unbind
    // fails at the null check on target.
    btVideoListReplayView.setOnClickListener(null);
    btVideoListReplayView = null;
  }
}
