/*
 * Wires the video-detail fragment to its inflated layout. The constructor looks up each view by id
 * from the source tree and stores it in the fragment's field, casting where a concrete type is
 * needed. It gives nine views a DebouncingOnClickListener that forwards every click to the
 * fragment's single onViewClicked. unbind later drops those field references and detaches the
 * listeners, so the constructor must run once before unbind, and unbind may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.video.VideoCompleteView;
import com.pribenex.mvp.view.video.VideoDetailInfoView;
import com.pribenex.widget.TCPointSeekBar;

public class FragmentVideoVRDetail_ViewBinding implements Unbinder {
  private FragmentVideoVRDetail target;

  /**
   * These nine fields keep each view that received a click listener, so unbind can detach it even
   * when the fragment has no field of its own for that view (the avatar button and like button).
   */
  private View backIvView;

  private View followTvView;

  private View gyroIvView;

  private View commentBtnView;

  private View shareBtnView;

  private View playerPauseIvView;

  private View detailUpIvView;

  private View avatarBtView;

  private View likeBtnView;

  /**
   * Lookups run in source order, and Utils.findRequiredView throws when an id is absent. A missing
   * view therefore stops binding partway, with earlier fields on target already set and later ones
   * still unset.
   */
  public FragmentVideoVRDetail_ViewBinding(final FragmentVideoVRDetail target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_status_bar, "field 'statusBar'");
    target.playerCon = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_player_con, "field 'playerCon'", RelativeLayout.class);
    // Reused for each clickable view, so the same reference can be stored both in a target field
    // and in this binding's own field.
    View view;
    // The description string is used only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView checks the type of a view that was already found, so one lookup gives both the
    // typed ImageView field on target and the raw View kept here for the listener.
    target.backIv = Utils.castView(view, R.id.fragment_video_vr_detail_back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Each listener in this constructor calls the same onViewClicked, so that method has to tell
    // the buttons apart by the id of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_author_tv, "field 'authorTv'", TextView.class);
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_num_tv, "field 'lookNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_follow_tv, "field 'followTv' and method 'onViewClicked'");
    // Stored without a cast, so the follow control can be any View subtype in the layout.
    target.followTv = view;
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_gyro_iv, "field 'gyroIv' and method 'onViewClicked'");
    target.gyroIv = Utils.castView(view, R.id.fragment_video_vr_detail_gyro_iv, "field 'gyroIv'", ImageView.class);
    gyroIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.operatingView = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_operating_layout, "field 'operatingView'");
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_like_Iv, "field 'likeIv'", ImageView.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_like_num_tv, "field 'likeNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_comment_btn, "field 'commentBtn' and method 'onViewClicked'");
    target.commentBtn = view;
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_comment_num_tv, "field 'commentNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = view;
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_share_iv, "field 'shareIv'", ImageView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_bottom_layout, "field 'bottomLayout'");
    target.bottomLayoutFull = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_bottom_layout_full, "field 'bottomLayoutFull'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_title_tv, "field 'titleTv'", TextView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_topic_rcy, "field 'topicRecyclerView'", RecyclerView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_desc_tv, "field 'descTv'", TextView.class);
    // Bound as a plain ViewGroup, so the layout may use any container type for the control bar.
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_control_layout, "field 'controlLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_control_pause_iv, "field 'playerPauseIv' and method 'onViewClicked'");
    target.playerPauseIv = Utils.castView(view, R.id.fragment_video_vr_detail_control_pause_iv, "field 'playerPauseIv'", ImageView.class);
    playerPauseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails if the view with this id is not a TCPointSeekBar.
    target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_control_seekbar, "field 'playerSeekbar'", TCPointSeekBar.class);
    target.playerTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_control_time_tv, "field 'playerTimeTv'", TextView.class);
    target.landscapeTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_landscape_title_tv, "field 'landscapeTitleTv'", TextView.class);
    target.completeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_complete_layout, "field 'completeLayout'", VideoCompleteView.class);
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_up, "field 'detailUpIv' and method 'onViewClicked'");
    target.detailUpIv = Utils.castView(view, R.id.fragment_video_vr_detail_up, "field 'detailUpIv'", ImageView.class);
    detailUpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoView = Utils.findRequiredViewAsType(source, R.id.fragment_video_vr_detail_info_view, "field 'infoView'", VideoDetailInfoView.class);
    target.headerUserLayout = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_header_user_layout, "field 'headerUserLayout'");
    // No field on target exists for this button; avatarBtView is the only reference, kept so its
    // listener can be cleared.
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_avatar_bt, "method 'onViewClicked'");
    avatarBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_video_vr_detail_like_btn, "method 'onViewClicked'");
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copying target into a local and nulling the field first makes a second unbind call hit the
   * IllegalStateException instead of clearing things twice.
   */
  @Override
  public void unbind() {
    FragmentVideoVRDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding views after they are released; any
    // later use of these fields sees null.
    target.statusBar = null;
    target.playerCon = null;
    target.backIv = null;
    target.avatarIv = null;
    target.authorTv = null;
    target.lookNumTv = null;
    target.followTv = null;
    target.gyroIv = null;
    target.operatingView = null;
    target.likeIv = null;
    target.likeNumTv = null;
    target.commentBtn = null;
    target.commentNumTv = null;
    target.shareBtn = null;
    target.shareIv = null;
    target.bottomLayout = null;
    target.bottomLayoutFull = null;
    target.titleTv = null;
    target.topicRecyclerView = null;
    target.descTv = null;
    target.controlLayout = null;
    target.playerPauseIv = null;
    target.playerSeekbar = null;
    target.playerTimeTv = null;
    target.landscapeTitleTv = null;
    target.completeLayout = null;
    target.detailUpIv = null;
    target.infoView = null;
    target.headerUserLayout = null;

    // Each anonymous listener captures target, so it is removed here so the views no longer reach
    // the fragment.
    backIvView.setOnClickListener(null);
    backIvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    gyroIvView.setOnClickListener(null);
    gyroIvView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    playerPauseIvView.setOnClickListener(null);
    playerPauseIvView = null;
    detailUpIvView.setOnClickListener(null);
    detailUpIvView = null;
    avatarBtView.setOnClickListener(null);
    avatarBtView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
  }
}
