/*
 * Binds the views of a FragmentPointVideoPlay layout to that fragment's fields with ButterKnife,
 * and sends clicks on seven of them to its single onViewClicked method. The constructor looks up
 * each view in source and assigns it to the target. It also keeps each clickable view in a field
 * of its own so that unbind can later detach the listener. unbind may run once after the
 * constructor: it clears the target's view fields, then removes and drops each listener.
 * onViewClicked receives the clicked view and must tell the cases apart itself.
 */
package com.pribenex.ugc.clockin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.widget.TCPointSeekBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FragmentPointVideoPlay_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private FragmentPointVideoPlay target;

  /**
   * Each of the seven View fields below holds one clickable view so that unbind can remove its
   * click listener. They are written only in the constructor and read only in unbind.
   */
  private View view7f0a05f4;

  private View view7f0a0548;

  private View view7f0a061c;

  private View view7f0a0611;

  private View view7f0a0547;

  private View view7f0a04b9;

  private View view7f0a0628;

  public FragmentPointVideoPlay_ViewBinding(final FragmentPointVideoPlay target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the error, so the layout must contain every id looked up here.
    target.statusBar = Utils.findRequiredView(source, R.id.view_status, "field 'statusBar'");
    target.tcVideoView = Utils.findRequiredViewAsType(source, R.id.tc_video_view, "field 'tcVideoView'", TXCloudVideoView.class);
    // One lookup serves both the backIv field and the click handler, so castView checks that the
    // view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.fragment_point_video_play_back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.fragment_point_video_play_back_iv, "field 'backIv'", ImageView.class);
    view7f0a05f4 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_avatar_bt, "field 'avatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_point_video_play_avatar_add_attention, "field 'addAttentionView' and method 'onViewClicked'");
    // Stored as a plain View because addAttentionView needs no particular widget type.
    target.addAttentionView = view;
    view7f0a0548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.operatingView = Utils.findRequiredView(source, R.id.fragment_point_video_play_operating_view, "field 'operatingView'");
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_like_iv, "field 'likeIv'", ImageView.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_like_num_tv, "field 'likeNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_point_video_play_comment_btn, "field 'commentBtn' and method 'onViewClicked'");
    target.commentBtn = view;
    view7f0a04b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_comment_num_tv, "field 'commentNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = view;
    view7f0a0611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_share_iv, "field 'shareIv'", ImageView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.view_bottom_layout, "field 'bottomLayout'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_title_tv, "field 'titleTv'", TextView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_desc_tv, "field 'descTv'", TextView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.fragment_point_video_play_control_layout, "field 'controlLayout'", ViewGroup.class);
    target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seek, "field 'playerSeekbar'", TCPointSeekBar.class);
    // The avatar view is looked up a second time here only to attach a click listener; avatarIv
    // above already holds the same view.
    view = Utils.findRequiredView(source, R.id.fragment_point_video_play_avatar_bt, "method 'onViewClicked'");
    view7f0a0547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The like button and the address text have no field on the target. Only the private fields
    // here keep them, so that unbind can reach them.
    view = Utils.findRequiredView(source, R.id.fragment_point_video_play_like_btn, "method 'onViewClicked'");
    view7f0a061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_point_video_play_address_tv, "method 'onViewClicked'");
    view7f0a0628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's fields first and the listeners second. Every listener field is non-null
   * here because the constructor either set all seven or threw.
   */
  @Override
  public void unbind() {
    FragmentPointVideoPlay target = this.target;
    // A second call finds target already null and throws rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tcVideoView = null;
    target.backIv = null;
    target.avatarIv = null;
    target.addAttentionView = null;
    target.operatingView = null;
    target.likeIv = null;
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

    // Removing the listener cuts the link from the view back to the fragment, so a view that
    // outlives the binding no longer calls into it.
    view7f0a05f4.setOnClickListener(null);
    view7f0a05f4 = null;
    view7f0a0548.setOnClickListener(null);
    view7f0a0548 = null;
    view7f0a04b9.setOnClickListener(null);
    view7f0a04b9 = null;
    view7f0a0611.setOnClickListener(null);
    view7f0a0611 = null;
    view7f0a0547.setOnClickListener(null);
    view7f0a0547 = null;
    view7f0a061c.setOnClickListener(null);
    view7f0a061c = null;
    view7f0a0628.setOnClickListener(null);
    view7f0a0628 = null;
  }
}
