/*
 * Wires a chat row's views to the fields of ChatMsgAdapter.ViewHolder. The constructor looks up
 * each view by id in the row and stores it in the holder, and unbind nulls those same fields.
 * Every lookup is required, so a layout that lacks any of these ids fails when the binding is
 * constructed.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class ChatMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  private ChatMsgAdapter.ViewHolder target;

  public ChatMsgAdapter$ViewHolder_ViewBinding(ChatMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fl_content = Utils.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.container_image_video =
        Utils.findRequiredView(source, R.id.container_image_video, "field 'container_image_video'");
    target.view_first_padding =
        Utils.findRequiredView(source, R.id.view_first_padding, "field 'view_first_padding'");
    // findRequiredViewAsType also checks the view's class, so an id that resolves to something
    // other than a TextView fails here rather than at first use.
    target.tv_name_and_text =
        Utils.findRequiredViewAsType(source, R.id.tv_name_and_text, "field 'tv_name_and_text'",
            TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'",
        ImageView.class);
    target.iv_video_play =
        Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'",
            ImageView.class);
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.container_image_video = null;
    target.view_first_padding = null;
    target.tv_name_and_text = null;
    target.iv_image = null;
    target.iv_video_play = null;
  }
}
