/*
 * Binds MessagePushActivity's views from a root view and clears them again. The constructor looks
 * up each required id, casts it to the field's type and stores it on the target. pushBt also gets
 * a debouncing click listener that calls onClickPush. unbind nulls those fields and removes the
 * listener, and may run only once.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class MessagePushActivity_ViewBinding implements Unbinder {
  private MessagePushActivity target;

  private View pushBtView;

  @UiThread
  public MessagePushActivity_ViewBinding(MessagePushActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names both the field and the method, which points
    // to the layout mismatch.
    view = Utils.findRequiredView(source, R.id.pushBt, "field 'pushBt' and method 'onClickPush'");
    target.pushBt = Utils.castView(view, R.id.pushBt, "field 'pushBt'", Switch.class);
    // Kept so that unbind can detach the click listener.
    pushBtView = view;
    // Drops a click that arrives before the previous one has been handled, so a double tap does
    // not run onClickPush twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPush();
      }
    });
    target.switchBt = Utils.findRequiredViewAsType(source, R.id.switchBt, "field 'switchBt'", Switch.class);
    target.switch_sys_msg = Utils.findRequiredViewAsType(source, R.id.switch_sys_msg, "field 'switch_sys_msg'", Switch.class);
    target.switch_hot_msg = Utils.findRequiredViewAsType(source, R.id.switch_hot_msg, "field 'switch_hot_msg'", Switch.class);
    target.ll_sys_push = Utils.findRequiredViewAsType(source, R.id.ll_sys_push, "field 'll_sys_push'", LinearLayout.class);
    target.ll_interaction = Utils.findRequiredViewAsType(source, R.id.ll_interaction, "field 'll_interaction'", LinearLayout.class);
    target.ll_sys_msg = Utils.findRequiredViewAsType(source, R.id.ll_sys_msg, "field 'll_sys_msg'", LinearLayout.class);
    target.ll_hot_msg = Utils.findRequiredViewAsType(source, R.id.ll_hot_msg, "field 'll_hot_msg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushBt = null;
    target.switchBt = null;
    target.switch_sys_msg = null;
    target.switch_hot_msg = null;
    target.ll_sys_push = null;
    target.ll_interaction = null;
    target.ll_sys_msg = null;
    target.ll_hot_msg = null;

    // Removing the listener stops a late click from calling into a target whose fields are now
    // null.
    pushBtView.setOnClickListener(null);
    pushBtView = null;
  }
}
