/*
 * Binds the views of one HostListAdapter row to the ViewHolder's fields, wires three of them to
 * its click handlers, and lets unbind undo both. The constructor looks up each id in the inflated
 * row, casts the view to the field's type and stores it on the target. tvReply, ivCover and
 * tvMoreComments also get debouncing click listeners that call onReply, onCover and
 * onMoreComments. Those three views are kept in fields of this binding so that unbind can remove
 * their listeners after clearing the holder's references. unbind may run only once per binding.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.video.SampleCoverVideo;
import com.pribenex.widget.ScaleLayout;

public class HostListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HostListAdapter.ViewHolder target;

  /**
   * The cover, reply and more-comments views are held only so that unbind can remove their click
   * listeners after the target's fields have been nulled.
   */
  private View coverView;

  private View replyView;

  private View moreCommentsView;

  /**
   * Must run on the UI thread, with source being the row inflated from item_host_list. An id
   * missing from that row, or a view of the wrong type, makes the required-view lookup throw with
   * the quoted field description in its message, so the layout ids and the holder fields must stay
   * in step.
   */
  @UiThread
  public HostListAdapter$ViewHolder_ViewBinding(final HostListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // view is reused for each clickable view: it is looked up once, cast into the holder field,
    // remembered for unbind and then given its listener.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onReply'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    replyView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onReply only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onCover'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCover();
      }
    });
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RecyclerView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.tv_more_comments, "field 'tvMoreComments' and method 'onMoreComments'");
    target.tvMoreComments = Utils.castView(view, R.id.tv_more_comments, "field 'tvMoreComments'", TextView.class);
    moreCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreComments();
      }
    });
    target.slImage = Utils.findRequiredViewAsType(source, R.id.sl_image, "field 'slImage'", ScaleLayout.class);
    target.slVideo = Utils.findRequiredViewAsType(source, R.id.sl_video, "field 'slVideo'", ScaleLayout.class);
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
    target.llRecmmandOther = Utils.findRequiredViewAsType(source, R.id.ll_recommand_other, "field 'llRecmmandOther'", LinearLayout.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    target.scUserImage = Utils.findRequiredViewAsType(source, R.id.sl_user_image, "field 'scUserImage'", ScaleLayout.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'ivUserImage'", ImageView.class);
    target.scUserVideo = Utils.findRequiredViewAsType(source, R.id.sl_user_video, "field 'scUserVideo'", ScaleLayout.class);
    target.gsyVideoPlayerUser = Utils.findRequiredViewAsType(source, R.id.user_video_item_player, "field 'gsyVideoPlayerUser'", SampleCoverVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvHostName = null;
    target.tvTime = null;
    target.tvReply = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.mDataListView = null;
    target.line1 = null;
    target.line2 = null;
    target.tvMoreComments = null;
    target.slImage = null;
    target.slVideo = null;
    target.gsyVideoPlayer = null;
    target.llRecmmandOther = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserContent = null;
    target.scUserImage = null;
    target.ivUserImage = null;
    target.scUserVideo = null;
    target.gsyVideoPlayerUser = null;

    // Passing null removes the anonymous listeners, which hold a reference to the cleared holder.
    replyView.setOnClickListener(null);
    replyView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    moreCommentsView.setOnClickListener(null);
    moreCommentsView = null;
  }
}
