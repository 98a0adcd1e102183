/*
 * Connects the detail fragment to its layout. The constructor looks up required views by id,
 * stores ten of them in the fragment's package-visible fields, and gives seven views click
 * listeners that call onClickView with the clicked view. unbind undoes this: it clears the fields,
 * removes the listeners and drops the stored views, and it can run only once per binding.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.TouchRipple;

public class FragmentPictureDetail_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings were already cleared.
   */
  private FragmentPictureDetail target;

  /**
   * These view references exist only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivBackView;

  private View btAnchorAttentionView;

  private View btShareView;

  private View btLikeView;

  private View btCommentTvView;

  private View btCommentIvView;

  private View btAnchorAvatarView;

  public FragmentPictureDetail_ViewBinding(final FragmentPictureDetail target, View source) {
    this.target = target;

    View view;
    // A required view must exist in the layout. The message string names the field and method for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each debounced listener passes the clicked view on, and onClickView tells the clicks apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views are stored in fields without click handling; the fragment fills or updates them
    // after its data loads.
    target.ivAnchorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAnchorKanguo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_kanguo, "field 'tvAnchorKanguo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_anchor_attention, "field 'bt_anchor_attention' and method 'onClickView'");
    target.bt_anchor_attention = Utils.castView(view, R.id.bt_anchor_attention, "field 'bt_anchor_attention'", TouchRipple.class);
    btAnchorAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.data_list_related = Utils.findRequiredViewAsType(source, R.id.data_list_related, "field 'data_list_related'", RxDataListView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.header_container = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header_container'", FrameLayout.class);
    // Share, like, the two comment buttons and the avatar button get a listener but no field,
    // because the fragment only reacts to their clicks.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onClickView'");
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_like, "method 'onClickView'");
    btLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment_tv, "method 'onClickView'");
    btCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment_iv, "method 'onClickView'");
    btCommentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_anchor_avatar, "method 'onClickView'");
    btAnchorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPictureDetail target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.ivBack = null;
    target.ivAnchorAvatar = null;
    target.tvAnchorName = null;
    target.tvAnchorKanguo = null;
    target.bt_anchor_attention = null;
    target.data_list_related = null;
    target.tv_comment_num = null;
    target.tv_like_num = null;
    target.iv_like = null;
    target.header_container = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btAnchorAttentionView.setOnClickListener(null);
    btAnchorAttentionView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btLikeView.setOnClickListener(null);
    btLikeView = null;
    btCommentTvView.setOnClickListener(null);
    btCommentTvView = null;
    btCommentIvView.setOnClickListener(null);
    btCommentIvView = null;
    btAnchorAvatarView.setOnClickListener(null);
    btAnchorAvatarView = null;
  }
}
