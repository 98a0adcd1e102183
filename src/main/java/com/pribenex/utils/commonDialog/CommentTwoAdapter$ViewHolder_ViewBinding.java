/*
 * Connects the views of one reply row to its holder. It finds each required view in the row by id
 * and stores it in the holder's fields. Taps on the avatar button and on the content text go to
 * the holder's onClick, and long presses on the content text go to longClick. It keeps its own
 * references to the two clickable views so that unbind can detach their listeners. unbind clears
 * the holder's fields and may run only once.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class CommentTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private CommentTwoAdapter.ViewHolder target;

  private View btAvatarSecondView;

  private View tvContentSecondView;

  @UiThread
  public CommentTwoAdapter$ViewHolder_ViewBinding(final CommentTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking one of these ids fails here rather than
    // later with a null field.
    target.iv_avatar_second = Utils.findRequiredViewAsType(source, R.id.iv_avatar_second, "field 'iv_avatar_second'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_avatar_second, "field 'bt_avatar_second' and method 'onClick'");
    target.bt_avatar_second = view;
    btAvatarSecondView = view;
    // The listener is debounced, so rapid repeated taps do not reach onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_user_name_second, "field 'tvUserNameSecond'", TextView.class);
    // A single lookup supplies the field, the click target and the long-click target.
    view = Utils.findRequiredView(source, R.id.tv_content_second, "field 'tvContentSecond', method 'onClick', and method 'longClick'");
    target.tvContentSecond = Utils.castView(view, R.id.tv_content_second, "field 'tvContentSecond'", TextView.class);
    tvContentSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from longClick decides whether the long press is consumed.
        return target.longClick();
      }
    });
    target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTwoAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar_second = null;
    target.bt_avatar_second = null;
    target.tvUserNameSecond = null;
    target.tvContentSecond = null;
    target.tvTimeSecond = null;

    // Detaching the listeners stops the kept views from referencing the holder after unbinding.
    btAvatarSecondView.setOnClickListener(null);
    btAvatarSecondView = null;
    tvContentSecondView.setOnClickListener(null);
    tvContentSecondView.setOnLongClickListener(null);
    tvContentSecondView = null;
  }
}
