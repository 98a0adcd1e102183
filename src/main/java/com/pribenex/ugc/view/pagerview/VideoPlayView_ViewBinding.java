/*
 * Looks up the child views of a VideoPlayView under a source view, stores them in the target's
 * fields and sends clicks on seven of them to the target's single onViewClicked method. The
 * constructor does all binding at once, in layout order, and keeps the target plus seven clickable
 * views in fields of this object. unbind uses that state to reverse the work and must follow
 * construction. It may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.pribenex.ugc.view.pagerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.widget.TCPointSeekBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayView_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind relies on null meaning the bindings were
   * already cleared.
   */
  private VideoPlayView target;

  /**
   * These references exist so unbind can detach click listeners; for the avatar and like buttons
   * they are the only handle, since the target has no field for them.
   */
  private View addAttentionViewRef;
  private View commentBtnRef;
  private View shareBtnRef;
  private View controlLayoutRef;
  private View addressTvRef;
  private View avatarBtnRef;
  private View likeBtnRef;

  public VideoPlayView_ViewBinding(VideoPlayView target) {
    // Uses the target itself as the root to search, so the target must already hold its inflated
    // layout when this runs.
    this(target, target);
  }

  public VideoPlayView_ViewBinding(final VideoPlayView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes construction fail with an exception, so the
    // layout must contain every id looked up here.
    target.tcVideoView = Utils.findRequiredViewAsType(source, R.id.view_video_play_video_play_view, "field 'tcVideoView'", TXCloudVideoView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.view_video_play_video_cover, "field 'coverIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.video_play_avatar_iv, "field 'avatarIv'", ImageView.class);
    View addAttentionView = Utils.findRequiredView(source, R.id.view_video_play_avatar_add_attention, "field 'addAttentionView' and method 'onViewClicked'");
    target.addAttentionView = addAttentionView;
    addAttentionViewRef = addAttentionView;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on this view reaches
    // onViewClicked once.
    addAttentionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so onViewClicked must tell them apart by
        // the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.operatingView = Utils.findRequiredView(source, R.id.view_video_play_operating_view, "field 'operatingView'");
    target.likeLottie = Utils.findRequiredViewAsType(source, R.id.view_video_play_like_lottie, "field 'likeLottie'", LottieAnimationView.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.view_video_play_like_num_tv, "field 'likeNumTv'", TextView.class);
    View commentBtn = Utils.findRequiredView(source, R.id.view_video_play_comment_btn, "field 'commentBtn' and method 'onViewClicked'");
    target.commentBtn = commentBtn;
    commentBtnRef = commentBtn;
    commentBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.view_video_play_comment_num_tv, "field 'commentNumTv'", TextView.class);
    View shareBtn = Utils.findRequiredView(source, R.id.view_video_play_share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = shareBtn;
    shareBtnRef = shareBtn;
    shareBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.view_video_play_share_iv, "field 'shareIv'", ImageView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.view_video_room_info_bottom_info_layout, "field 'bottomLayout'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.view_video_room_info_title_tv, "field 'titleTv'", TextView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_video_room_info_topics_1_rv, "field 'topicRecyclerView'", RecyclerView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.view_video_room_info_desc_tv, "field 'descTv'", TextView.class);
    View controlLayout = Utils.findRequiredView(source, R.id.view_video_play_control_layout, "field 'controlLayout' and method 'onViewClicked'");
    // The view is found as a plain View for the listener and cast to ViewGroup only for the
    // target's field; the stored reference keeps the uncast view.
    target.controlLayout = Utils.castView(controlLayout, R.id.view_video_play_control_layout, "field 'controlLayout'", ViewGroup.class);
    controlLayoutRef = controlLayout;
    controlLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.view_video_room_info_progress_seekbar, "field 'playerSeekbar'", TCPointSeekBar.class);
    target.pausePlayLottie = Utils.findRequiredViewAsType(source, R.id.view_video_play_pause_play_lottie, "field 'pausePlayLottie'", LottieAnimationView.class);
    target.doubleClickLottie = Utils.findRequiredViewAsType(source, R.id.view_video_play_double_click_lottie, "field 'doubleClickLottie'", LottieAnimationView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.view_video_room_info_progress_tv, "field 'progressTv'", TextView.class);
    View addressTv = Utils.findRequiredView(source, R.id.view_video_room_info_address_tv, "field 'addressTv' and method 'onViewClicked'");
    // As with the control layout, only the field is cast to TextView; the listener and stored
    // reference use the plain view.
    target.addressTv = Utils.castView(addressTv, R.id.view_video_room_info_address_tv, "field 'addressTv'", TextView.class);
    addressTvRef = addressTv;
    addressTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and like buttons are looked up only to attach click handling, so no target field
    // is assigned for them.
    View view;
    view = Utils.findRequiredView(source, R.id.view_video_play_avatar_bt, "method 'onViewClicked'");
    avatarBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_video_play_like_btn, "method 'onViewClicked'");
    likeBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayView target = this.target;
    // Makes a second unbind fail at once instead of running the clearing again on fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks these bindings as used even if a later step throws.
    this.target = null;

    // Nulling the fields lets the target drop its references to the bound views.
    target.tcVideoView = null;
    target.coverIv = null;
    target.avatarIv = null;
    target.addAttentionView = null;
    target.operatingView = null;
    target.likeLottie = null;
    target.likeNumTv = null;
    target.commentBtn = null;
    target.commentNumTv = null;
    target.shareBtn = null;
    target.shareIv = null;
    target.bottomLayout = null;
    target.titleTv = null;
    target.topicRecyclerView = null;
    target.descTv = null;
    target.controlLayout = null;
    target.playerSeekbar = null;
    target.pausePlayLottie = null;
    target.doubleClickLottie = null;
    target.progressTv = null;
    target.addressTv = null;

    // Removing the listeners drops the anonymous instances that capture the target, so the views
    // stop referring to it; each stored reference is then cleared.
    addAttentionViewRef.setOnClickListener(null);
    addAttentionViewRef = null;
    commentBtnRef.setOnClickListener(null);
    commentBtnRef = null;
    shareBtnRef.setOnClickListener(null);
    shareBtnRef = null;
    controlLayoutRef.setOnClickListener(null);
    controlLayoutRef = null;
    addressTvRef.setOnClickListener(null);
    addressTvRef = null;
    avatarBtnRef.setOnClickListener(null);
    avatarBtnRef = null;
    likeBtnRef.setOnClickListener(null);
    likeBtnRef = null;
  }
}
