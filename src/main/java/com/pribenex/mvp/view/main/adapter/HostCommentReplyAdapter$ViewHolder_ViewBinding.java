/*
 * Wires a HostCommentReplyAdapter.ViewHolder to the views inside one inflated reply row, and later
 * undoes that wiring. The constructor looks up each view by id under source and stores it in the
 * holder's field. For four of those views it also installs a debouncing click listener that
 * forwards to a holder method: onPraise, onClickAvatar, onClick or report. Those four views are
 * also kept in this object's fields so unbind can detach their listeners. unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.views.TouchRipple;

public class HostCommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HostCommentReplyAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f080160;

  private View view7f080403;

  private View view7f080138;

  private View view7f080464;

  public HostCommentReplyAdapter$ViewHolder_ViewBinding(final HostCommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so every view here except
    // rlReplyTime must exist in the row layout. The description string is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.bt_praise, "method 'onPraise'");
    target.btPraise = Utils.castView(view, R.id.bt_praise, "field 'btPraise'", TouchRipple.class);
    view7f080160 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so one tap reaches
    // the holder method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view7f080403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    // btDelete is declared as a plain View, so it is assigned without a cast.
    target.btDelete = view;
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'report'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    view7f080464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    // An optional lookup: rlReplyTime is left null if the layout lacks that id, instead of
    // throwing like the required lookups above.
    target.rlReplyTime = Utils.findOptionalViewAsType(source, R.id.rl_reply_time, "field 'rlReplyTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HostCommentReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind throws rather than
    // silently running again.
    this.target = null;

    target.btPraise = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.btDelete = null;
    target.tvContent = null;
    target.ivPraise = null;
    target.tvPraise = null;
    target.ivReport = null;
    target.rlReplyTime = null;

    // Removing each listener drops that listener's reference to target, so the holder is not kept
    // alive through views that outlive it.
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f080403.setOnClickListener(null);
    view7f080403 = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080464.setOnClickListener(null);
    view7f080464 = null;
  }
}
