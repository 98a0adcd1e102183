/*
 * Binds the views of a map-list row into a MapListViewHolder, and later releases them. The
 * constructor looks up each view by id in the inflated row and stores it in the holder's field.
 * Five clickable views also get a debouncing listener, and each of these listeners forwards to
 * target.onClick. Required lookups throw when their id is absent. Optional lookups and plain
 * findViewById calls leave the field null instead. unbind clears every field and listener, and it
 * can succeed only once per binding.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.widget.ScaleLayout;

public class MapListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MapListViewHolder target;

  /**
   * Each of these view references is kept only so unbind can remove its click listener later.
   */
  private View cellView;

  private View btAvatarView;

  private View btCollectView;

  private View btShareView;

  private View llPraiseView;

  public MapListViewHolder_ViewBinding(final MapListViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the layout has no such
    // id, so every layout given to this holder must contain cell.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
    target.cell = view;
    cellView = view;
    // ButterKnife's debouncing listener drops further clicks until the pending one has been
    // handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findViewById returns null for ids the layout lacks, so the holder must null-check
    // space_start, space_end and tv_tag_line before use.
    target.space_start = source.findViewById(R.id.space_start);
    target.space_end = source.findViewById(R.id.space_end);
    // Optional lookups return null instead of throwing, so these views may be absent from a given
    // row layout.
    target.scale_layout = Utils.findOptionalViewAsType(source, R.id.scale_layout, "field 'scale_layout'", ScaleLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_remen = Utils.findRequiredViewAsType(source, R.id.iv_remen, "field 'iv_remen'", ImageView.class);
    target.tvCoverNumNation = Utils.findOptionalViewAsType(source, R.id.tv_cover_num_nation, "field 'tvCoverNumNation'", TextView.class);
    target.tvCoverNumCity = Utils.findOptionalViewAsType(source, R.id.tv_cover_num_city, "field 'tvCoverNumCity'", TextView.class);
    target.tvCoverNumMedia = Utils.findOptionalViewAsType(source, R.id.tv_cover_num_media, "field 'tvCoverNumMedia'", TextView.class);
    target.tvCoverNumName = Utils.findOptionalViewAsType(source, R.id.tv_cover_num_name, "field 'tvCoverNumName'", TextView.class);
    target.tvCoverStart = Utils.findRequiredViewAsType(source, R.id.tv_cover_start, "field 'tvCoverStart'", TextView.class);
    target.view_cover_link = Utils.findRequiredViewAsType(source, R.id.view_cover_link, "field 'view_cover_link'", ImageView.class);
    target.tvCoverEnd = Utils.findRequiredViewAsType(source, R.id.tv_cover_end, "field 'tvCoverEnd'", TextView.class);
    target.tv_tag = Utils.findOptionalViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tag_line = source.findViewById(R.id.tv_tag_line);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // bt_avatar is required like cell, so btAvatarView is never null after construction.
    view = Utils.findRequiredView(source, R.id.bt_avatar, "field 'btAvatar'");
    target.btAvatar = view;
    btAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNoPass = Utils.findOptionalViewAsType(source, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    // bt_collect may be missing; the listener and btCollectView are set only when it is found,
    // which is why unbind null-checks btCollectView.
    view = source.findViewById(R.id.bt_collect);
    target.bt_collect = view;
    if (view != null) {
      btCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.iv_collect = Utils.findOptionalViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    // bt_share follows the same optional pattern as bt_collect.
    view = source.findViewById(R.id.bt_share);
    target.bt_share = view;
    if (view != null) {
      btShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // ll_praise follows the same optional pattern, so llPraiseView stays null when the layout
    // lacks it.
    view = source.findViewById(R.id.ll_praise);
    target.llPraise = view;
    if (view != null) {
      llPraiseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.tvPraise = Utils.findOptionalViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findOptionalViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a repeated unbind
    // throws "Bindings already cleared.".
    MapListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.cell = null;
    target.space_start = null;
    target.space_end = null;
    target.scale_layout = null;
    target.iv_bg = null;
    target.iv_remen = null;
    target.tvCoverNumNation = null;
    target.tvCoverNumCity = null;
    target.tvCoverNumMedia = null;
    target.tvCoverNumName = null;
    target.tvCoverStart = null;
    target.view_cover_link = null;
    target.tvCoverEnd = null;
    target.tv_tag = null;
    target.tv_tag_line = null;
    target.tvTitle = null;
    target.btAvatar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvNoPass = null;
    target.bt_collect = null;
    target.iv_collect = null;
    target.bt_share = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.ivPraise = null;

    // cellView and btAvatarView came from required lookups and need no null check. The three
    // optional views are guarded below.
    cellView.setOnClickListener(null);
    cellView = null;
    btAvatarView.setOnClickListener(null);
    btAvatarView = null;
    if (btCollectView != null) {
      btCollectView.setOnClickListener(null);
      btCollectView = null;
    }
    if (btShareView != null) {
      btShareView.setOnClickListener(null);
      btShareView = null;
    }
    if (llPraiseView != null) {
      llPraiseView.setOnClickListener(null);
      llPraiseView = null;
    }
  }
}
