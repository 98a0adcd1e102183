/*
 * Connects clicks on five views inside VideoCompleteView to its onClick method. The constructor
 * finds each view under source, gives it a debouncing listener that forwards to target.onClick and
 * keeps a reference to it. unbind uses those references to remove every listener, and it may run
 * only once.
 */
package com.pribenex.mvp.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class VideoCompleteView_ViewBinding implements Unbinder {
  private VideoCompleteView target;

  private View viewUserAvatar;

  private View viewAttention;

  private View viewAttentionCancel;

  private View viewShare;

  private View viewReplay;

  public VideoCompleteView_ViewBinding(VideoCompleteView target) {
    // The target is also the root view, so the ids are searched inside the VideoCompleteView
    // itself.
    this(target, target);
  }

  public VideoCompleteView_ViewBinding(final VideoCompleteView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_video_list_user_avatar, "method 'onClick'");
    viewUserAvatar = view;
    // DebouncingOnClickListener ignores a click that comes right after an accepted one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_list_attention, "method 'onClick'");
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_list_attention_cancel, "method 'onClick'");
    viewAttentionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_list_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video_list_replay, "method 'onClick'");
    viewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from holding the target through their listeners.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewAttentionCancel.setOnClickListener(null);
    viewAttentionCancel = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
  }
}
