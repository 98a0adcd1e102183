/*
 * Binds the VideoDetailInfoView layout to its fields and click handler, and undoes that binding.
 * The constructor looks up each required view by id in the source view. It stores the view in the
 * matching target field and, for clickable ids, sets a listener that forwards to target.onClick.
 * unbind clears those fields and detaches the listeners, and may run only once.
 */
package com.pribenex.mvp.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class VideoDetailInfoView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the bindings as already released.
   */
  private VideoDetailInfoView target;

  /**
   * Each click view is kept here even when the target has no field for it, such as the avatar or
   * like buttons. This lets unbind remove its listener later.
   */
  private View btAnchorAttentionView;
  private View btCommentTvView;
  private View btAvatarAnchorView;
  private View btLikeView;
  private View btShareView;
  private View btAddressView;
  private View btCommentIvView;
  private View layoutVideoDetailInfoLayoutView;

  /**
   * The one-argument form uses the target itself as the view tree to search. That fits
   * VideoDetailInfoView, whose layout is inflated into itself.
   */
  public VideoDetailInfoView_ViewBinding(VideoDetailInfoView target) {
    this(target, target);
  }

  public VideoDetailInfoView_ViewBinding(final VideoDetailInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.iv_avatar_anchor = Utils.findRequiredViewAsType(source, R.id.video_detail_info_iv_avatar_anchor, "field 'iv_avatar_anchor'", ImageView.class);
    target.tv_anchor_name = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_anchor_name, "field 'tv_anchor_name'", TextView.class);
    target.tv_anchor_kanguo = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_anchor_kanguo, "field 'tv_anchor_kanguo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_anchor_attention, "field 'bt_anchor_attention' and method 'onClick'");
    target.bt_anchor_attention = view;
    btAnchorAttentionView = view;
    // The DebouncingOnClickListener drops a repeat click that arrives before the last one has been
    // handled, then passes the view to onClick. onClick tells buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_like_num, "field 'tv_like_num'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.video_detail_info_iv_share, "field 'iv_share'", ImageView.class);
    target.tv_related_title = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_related_title, "field 'tv_related_title'", TextView.class);
    target.video_rv_huati = Utils.findRequiredViewAsType(source, R.id.video_detail_info_video_rv_huati, "field 'video_rv_huati'", RecyclerView.class);
    target.tv_related_desc = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_related_desc, "field 'tv_related_desc'", TextView.class);
    target.iv_related_desc_expand = Utils.findRequiredViewAsType(source, R.id.video_detail_info_iv_related_desc_expand, "field 'iv_related_desc_expand'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_address, "field 'tv_address'", TextView.class);
    target.data_list_tab = Utils.findRequiredView(source, R.id.video_detail_info_data_list_tab, "field 'data_list_tab'");
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.video_detail_info_data_list, "field 'mDataListView'", RecyclerView.class);
    target.container_comment = Utils.findRequiredView(source, R.id.video_detail_info_container_comment, "field 'container_comment'");
    target.iv_comment_my_avatar = Utils.findRequiredViewAsType(source, R.id.video_detail_info_iv_comment_my_avatar, "field 'iv_comment_my_avatar'", ImageView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.video_detail_info_tv_comment_num, "field 'tv_comment_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_comment_tv, "field 'bt_comment_tv' and method 'onClick'");
    target.bt_comment_tv = view;
    btCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.video_detail_info_iv_like, "field 'iv_like'", ImageView.class);
    // The avatar, like, share, address and comment-icon buttons and the root layout get only a
    // click listener. The target has no fields for them.
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_avatar_anchor, "method 'onClick'");
    btAvatarAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_like, "method 'onClick'");
    btLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_share, "method 'onClick'");
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_address, "method 'onClick'");
    btAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_info_bt_comment_iv, "method 'onClick'");
    btCommentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video_detail_info_layout, "method 'onClick'");
    layoutVideoDetailInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailInfoView target = this.target;
    // A second call fails here instead of clearing fields twice, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar_anchor = null;
    target.tv_anchor_name = null;
    target.tv_anchor_kanguo = null;
    target.bt_anchor_attention = null;
    target.tv_like_num = null;
    target.iv_share = null;
    target.tv_related_title = null;
    target.video_rv_huati = null;
    target.tv_related_desc = null;
    target.iv_related_desc_expand = null;
    target.tv_address = null;
    target.data_list_tab = null;
    target.mDataListView = null;
    target.container_comment = null;
    target.iv_comment_my_avatar = null;
    target.tv_comment_num = null;
    target.bt_comment_tv = null;
    target.iv_like = null;

    // Removing the listeners drops their references to the target, so the views no longer call
    // onClick after unbinding.
    btAnchorAttentionView.setOnClickListener(null);
    btAnchorAttentionView = null;
    btCommentTvView.setOnClickListener(null);
    btCommentTvView = null;
    btAvatarAnchorView.setOnClickListener(null);
    btAvatarAnchorView = null;
    btLikeView.setOnClickListener(null);
    btLikeView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btAddressView.setOnClickListener(null);
    btAddressView = null;
    btCommentIvView.setOnClickListener(null);
    btCommentIvView = null;
    layoutVideoDetailInfoLayoutView.setOnClickListener(null);
    layoutVideoDetailInfoLayoutView = null;
  }
}
