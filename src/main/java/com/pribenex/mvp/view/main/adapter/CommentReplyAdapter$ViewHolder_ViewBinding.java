/*
 * Connects a comment-reply row to CommentReplyAdapter.ViewHolder. The constructor finds each view
 * by id and stores it in the holder. For the praise, avatar, delete and report views, it also
 * attaches a click handler that calls the holder's matching method. unbind reverses this by
 * nulling the holder fields and removing the four click handlers; calling it twice throws.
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

public class CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentReplyAdapter.ViewHolder target;

  /**
   * The binding keeps its own references to the four clickable views, so unbind can still remove
   * their listeners after the holder fields are nulled.
   */
  private View viewBtPraise;
  private View viewIvAvatar;
  private View viewBtDelete;
  private View viewIvReport;

  public CommentReplyAdapter$ViewHolder_ViewBinding(final CommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // This view is required even though its failure message names only the method. castView then
    // checks that it is a TouchRipple.
    view = Utils.findRequiredView(source, R.id.bt_praise, "method 'onPraise'");
    target.btPraise = Utils.castView(view, R.id.bt_praise, "field 'btPraise'", TouchRipple.class);
    viewBtPraise = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables clicking, so
    // a fast double tap on praise calls onPraise once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPraise();
      }
    });
    target.tvUserName =
        Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'",
            TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    target.btDelete = view;
    viewBtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvContent =
        Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPraise =
        Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraise =
        Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'report'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.report();
      }
    });
    // rl_reply_time is looked up as optional, so rlReplyTime is left null when the layout lacks
    // that id instead of failing here.
    target.rlReplyTime =
        Utils.findOptionalViewAsType(source, R.id.rl_reply_time, "field 'rlReplyTime'",
            LinearLayout.class);
  }

  @Override public void unbind() {
    CommentReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed through the references this binding kept, after the holder fields have
    // been cleared.
    viewBtPraise.setOnClickListener(null);
    viewBtPraise = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtDelete.setOnClickListener(null);
    viewBtDelete = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
  }
}
