/*
 * Binds a UserLikeAdapter row. The cell view is stored on the holder and its debounced clicks call
 * onCell(), and the avatar is looked up as an ImageView. unbind() clears both fields and the
 * listener, and it throws if it is called a second time.
 */
package com.pribenex.mvp.view.story.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UserLikeAdapter$ViewHolder_ViewBinding implements Unbinder {

  private UserLikeAdapter.ViewHolder target;

  private View cellView;

  public UserLikeAdapter$ViewHolder_ViewBinding(final UserLikeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.cell = view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onCell'");
    // cellView keeps its own reference so that unbind() can still detach the listener after the
    // target's field is cleared.
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onCell();
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLikeAdapter.ViewHolder target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.iv_avatar = null;

    cellView.setOnClickListener(null);
    cellView = null;
  }
}
