/*
 * Binds a SystemMessageAdapter.ViewHolder to the views in its item layout and releases them again.
 * The constructor looks up each required view by id, stores it in the holder's fields and routes
 * clicks on the container to the holder's onClick. unbind clears those fields and the click
 * listener, and it may run only once per binding.
 */
package com.pribenex.mvp.view.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SystemMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.ViewHolder target;

  private View containerView;

  @UiThread
  public SystemMessageAdapter$ViewHolder_ViewBinding(final SystemMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = view;
    containerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mTvNanme = Utils.findRequiredViewAsType(source, R.id.tv_message_name, "field 'mTvNanme'", TextView.class);
    target.mTvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
    target.mIvSystemtTips = Utils.findRequiredViewAsType(source, R.id.iv_system_tips, "field 'mIvSystemtTips'", ImageView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.item_system_message_cover_iv, "field 'coverIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tv_time = null;
    target.mTvNanme = null;
    target.mTvMessageContent = null;
    target.mIvSystemtTips = null;
    target.coverIv = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
