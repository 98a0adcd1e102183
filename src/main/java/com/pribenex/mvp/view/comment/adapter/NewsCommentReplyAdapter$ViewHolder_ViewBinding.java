/*
 * Wires the reply row views into a NewsCommentReplyAdapter.ViewHolder and clears them again. The
 * constructor looks up each required view by id in the row layout and stores it in the holder's
 * field. It attaches debounced click listeners to the avatar and report images, and these call the
 * holder's onAvatar and report methods. unbind nulls every field and listener and may run only
 * once per binding.
 */
package com.pribenex.mvp.view.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class NewsCommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value also means the bindings are already cleared.
   */
  private NewsCommentReplyAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View avatarClickView;

  @UiThread
  public NewsCommentReplyAdapter$ViewHolder_ViewBinding(final NewsCommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A single lookup serves both the ivAvatar field and the click target, and the description
    // names both uses so that a missing-view error covers each of them.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so onAvatar is not called again
    // while an earlier tap is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar();
      }
    });
    // btDelete is stored as a plain View without a cast, so any widget type with this id is
    // accepted.
    target.btDelete = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    // Uses the same pattern as the avatar: one lookup both fills iv_report and becomes the click
    // source for report().
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'report'");
    target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  /**
   * This field is assigned in the constructor above, and unbind needs it to remove the report
   * listener.
   */
  private View reportClickView;

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentReplyAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.btDelete = null;
    target.tvContent = null;
    target.tvPraise = null;
    target.iv_report = null;

    // Removing the listeners drops the anonymous classes that hold the holder, so the views no
    // longer keep it reachable.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
  }
}
