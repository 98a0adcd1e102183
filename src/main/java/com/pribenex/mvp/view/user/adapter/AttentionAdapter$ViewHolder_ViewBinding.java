/*
 * Wires one attention-list row to its holder. The constructor looks up each child view and stores
 * it on the holder. For the three clickable layouts it also keeps the view and installs a
 * debounced click listener that calls the matching holder method. unbind clears the holder's
 * fields and removes the listeners, and a second call throws.
 */
package com.pribenex.mvp.view.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class AttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AttentionAdapter.ViewHolder target;

  private View attentionBtClickView;

  private View followfanClickView;

  private View linearviewClickView;

  @UiThread
  public AttentionAdapter$ViewHolder_ViewBinding(final AttentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: if the row layout has no such view, the field stays null instead of
    // throwing.
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.beanNum = Utils.findOptionalViewAsType(source, R.id.beanNum, "field 'beanNum'", TextView.class);
    target.storyNum = Utils.findOptionalViewAsType(source, R.id.storyNum, "field 'storyNum'", TextView.class);
    View view;
    // A required lookup throws when the view is absent, so the row layout must contain this button
    // and the other two clickable layouts.
    view = Utils.findRequiredView(source, R.id.attentionBt, "method 'onattention'");
    target.attentionBt = Utils.castView(view, R.id.attentionBt, "field 'attentionBt'", LinearLayout.class);
    attentionBtClickView = view;
    // The debounced listener ignores clicks that arrive in quick succession on the main thread, so
    // a fast double tap calls onattention only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onattention();
      }
    });
    view = Utils.findRequiredView(source, R.id.followfan, "method 'followfan'");
    target.followfan = Utils.castView(view, R.id.followfan, "field 'followfan'", LinearLayout.class);
    followfanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followfan();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearview, "method 'onClick'");
    target.linearview = Utils.castView(view, R.id.linearview, "field 'linearview'", LinearLayout.class);
    linearviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.avatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.beanNum = null;
    target.storyNum = null;
    target.attentionBt = null;
    target.followfan = null;
    target.linearview = null;
    target.avatar = null;

    // Listeners are removed through the saved view references because the holder fields were
    // already nulled above.
    attentionBtClickView.setOnClickListener(null);
    attentionBtClickView = null;
    followfanClickView.setOnClickListener(null);
    followfanClickView = null;
    linearviewClickView.setOnClickListener(null);
    linearviewClickView = null;
  }
}
