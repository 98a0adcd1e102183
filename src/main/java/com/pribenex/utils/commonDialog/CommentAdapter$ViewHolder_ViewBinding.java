/*
 * Wires a CommentAdapter.ViewHolder to the views of one comment row and sends the row's clicks
 * back to that holder. The constructor looks up each view by id and stores it on the holder. The
 * avatar button, the praise button and the content text get click listeners that call
 * target.onClick, and the content text also gets a long-click listener that calls
 * target.longClick. The binding keeps its own references to those three clickable views, so that
 * unbind can remove their listeners after it has cleared the holder's fields. unbind may run once
 * per binding; a second call throws.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and the null check there turns a repeated unbind
   * into an IllegalStateException.
   */
  private CommentAdapter.ViewHolder target;

  /**
   * Held apart from target.btAvatar because unbind nulls the holder's fields before it detaches
   * listeners, and it still needs these views at that point.
   */
  private View btAvatarView;

  private View btPraiseView;

  private View tvContentView;

  public CommentAdapter$ViewHolder_ViewBinding(final CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The required-view helpers throw if the id is absent from the row layout or has the wrong
    // type. The quoted text names the member in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_avatar, "field 'btAvatar' and method 'onClick'");
    target.btAvatar = view;
    btAvatarView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_praise, "field 'btPraise' and method 'onClick'");
    target.btPraise = view;
    btPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up once and then cast, because the same view instance must carry the click listener,
    // the long-click listener and the holder's TextView field.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent', method 'onClick', and method 'longClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The holder's return value is passed through. Returning true consumes the long press, so the
    // ordinary click does not also fire.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    target.containerSecond = Utils.findRequiredView(source, R.id.container_second, "field 'containerSecond'");
    target.rv_second = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rv_second'", RecyclerView.class);
    target.container_look_more_second = Utils.findRequiredView(source, R.id.container_look_more_second, "field 'container_look_more_second'");
    target.tv_look_more_second = Utils.findRequiredViewAsType(source, R.id.tv_look_more_second, "field 'tv_look_more_second'", TextView.class);
    target.iv_look_more_second = Utils.findRequiredViewAsType(source, R.id.iv_look_more_second, "field 'iv_look_more_second'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.btAvatar = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.btPraise = null;
    target.tvContent = null;
    target.containerSecond = null;
    target.rv_second = null;
    target.container_look_more_second = null;
    target.tv_look_more_second = null;
    target.iv_look_more_second = null;

    // Detaching the listeners lets these views stop referencing the anonymous listeners, which
    // capture the holder.
    btAvatarView.setOnClickListener(null);
    btAvatarView = null;
    btPraiseView.setOnClickListener(null);
    btPraiseView = null;
    tvContentView.setOnClickListener(null);
    tvContentView.setOnLongClickListener(null);
    tvContentView = null;
  }
}
