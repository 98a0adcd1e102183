/*
 * Binds one HostReplyAdapter row's views to the ViewHolder's fields. Taps on the avatar, delete
 * and praise views go to onAvatar, onClick and onPraise, each through a debouncing listener. Those
 * three views are also kept here, so that unbind, which may run only once, can remove their
 * listeners after nulling the holder's fields.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HostReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HostReplyAdapter.ViewHolder target;

  private View avatarView;

  private View deleteView;

  private View praiseView;

  @UiThread
  public HostReplyAdapter$ViewHolder_ViewBinding(final HostReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id in item_news_detail_comment_reply_host makes the lookup throw with the quoted
    // description, so the layout must keep all seven ids used here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    // btDelete and btPraise are plain View fields, so the looked-up view is stored without a cast.
    target.btDelete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_praise, "field 'btPraise' and method 'onPraise'");
    target.btPraise = view;
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostReplyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvPraise = null;
    target.btDelete = null;
    target.btPraise = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // cleared holder.
    avatarView.setOnClickListener(null);
    avatarView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
  }
}
