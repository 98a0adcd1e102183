/*
 * Connects a story detail fragment to its inflated layout with ButterKnife. The constructor looks
 * up each view by id in the given root, stores it in the fragment's fields and wires click
 * listeners that call the fragment's handler methods, and unbind undoes all of it. The eight
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the fragment's references are cleared. Construction needs the layout to already exist, and
 * unbind may run only once per binding.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.story.component.StoryImageViewer;

public class FragmentStoryDetail_ViewBinding implements Unbinder {
  private FragmentStoryDetail target;

  private View btUserAttentionView;

  private View btDeleteView;

  private View btEditView;

  private View avatarView;

  private View commentView;

  private View collectView;

  private View shareView;

  private View dragView;

  /**
   * Each required lookup throws IllegalStateException, with the quoted description in the message,
   * if the id is absent from source or the view has the wrong type. A layout missing any of these
   * ids therefore fails here rather than later with a null field. The target is final so the
   * anonymous listeners can call back into it.
   */
  public FragmentStoryDetail_ViewBinding(final FragmentStoryDetail target, View source) {
    this.target = target;

    target.tvExamineState = Utils.findRequiredViewAsType(source, R.id.tv_examine_state, "field 'tvExamineState'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The attention button is both a fragment field and a click target, so it is typed as a plain
    // View and also copied to btUserAttentionView; delete and edit follow the same pattern.
    target.btUserAttention = Utils.findRequiredView(source, R.id.bt_user_attention, "field 'btUserAttention' and method 'onUserAttention'");
    btUserAttentionView = target.btUserAttention;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click's posted
    // re-enable has run, so a quick double tap calls the handler once.
    btUserAttentionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUserAttention();
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.mStoryImageViewer = Utils.findRequiredViewAsType(source, R.id.story_image_viewer, "field 'mStoryImageViewer'", StoryImageViewer.class);
    target.llUser = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.btDelete = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onDelete'");
    btDeleteView = target.btDelete;
    btDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDelete();
      }
    });
    target.btEdit = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onEdit'");
    btEditView = target.btEdit;
    btEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEdit();
      }
    });
    target.tvStartPoint = Utils.findRequiredViewAsType(source, R.id.tv_start_point, "field 'tvStartPoint'", TextView.class);
    target.tvEndPoint = Utils.findRequiredViewAsType(source, R.id.tv_end_point, "field 'tvEndPoint'", TextView.class);
    target.ivPointLine = Utils.findRequiredView(source, R.id.iv_point_line, "field 'ivPointLine'");
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    // The avatar, comment, collect, share and drag views are only click targets, not fragment
    // fields, so their only reference lives in this binding.
    avatarView = Utils.findRequiredView(source, R.id.bt_avatar, "method 'onAvatar'");
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAvatar();
      }
    });
    commentView = Utils.findRequiredView(source, R.id.bt_comment, "method 'onComment'");
    commentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onComment();
      }
    });
    collectView = Utils.findRequiredView(source, R.id.bt_collect, "method 'onCollect'");
    collectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCollect();
      }
    });
    shareView = Utils.findRequiredView(source, R.id.bt_share, "method 'onShare'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShare();
      }
    });
    dragView = Utils.findRequiredView(source, R.id.dragView, "method 'onController'");
    dragView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onController();
      }
    });
  }

  /**
   * Keeps a local copy of target so its view fields can still be cleared after this.target is
   * nulled, then detaches and drops each listener.
   */
  @Override
  public void unbind() {
    FragmentStoryDetail target = this.target;
    // A second unbind on the same binding throws instead of passing silently, because the first
    // call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamineState = null;
    target.rvPhoto = null;
    target.tvDesc = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.btUserAttention = null;
    target.ivCollect = null;
    target.mStoryImageViewer = null;
    target.llUser = null;
    target.btDelete = null;
    target.btEdit = null;
    target.tvStartPoint = null;
    target.tvEndPoint = null;
    target.ivPointLine = null;
    target.mTvCommentCount = null;
    target.mTvLikeCount = null;

    // Removing the listeners keeps a late click from calling a handler on the fragment after its
    // views are gone.
    btUserAttentionView.setOnClickListener(null);
    btUserAttentionView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    btEditView.setOnClickListener(null);
    btEditView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    dragView.setOnClickListener(null);
    dragView = null;
  }
}
