/*
 * Looks up the views of a LiveListViewHolder item layout, stores them in the holder's fields, and
 * releases them again on unbind. The constructor walks the layout once. Only the cell view is
 * required; every other view may be absent, so layouts that lack some controls can share one
 * holder. Clickable views get a debouncing listener that forwards to target.onClick, and those
 * that exist are also kept in private fields here so unbind can detach their listeners. unbind may
 * run only once per binding; a second call throws.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class LiveListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LiveListViewHolder target;

  /**
   * Clickable views are kept here as well as in the holder, so their listeners can still be
   * detached after unbind has nulled the holder's fields. Each one stays null when its view is
   * missing from the layout.
   */
  private View cellView;

  private View avatarView;

  private View attentionView;

  private View attentionCancelView;

  private View praiseView;

  private View collectView;

  private View shareView;

  public LiveListViewHolder_ViewBinding(final LiveListViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the cell is missing. So cellView is
    // non-null for the whole life of this binding, and unbind clears it without a check.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
    target.cell = view;
    cellView = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view in this layout ends
    // up in the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cell_nested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cell_nested'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // Plain findViewById returns null when the id is absent. This field, like the other optional
    // ones, may therefore be null, and the holder has to check it before use.
    target.container_zhibozhong = source.findViewById(R.id.container_zhibozhong);
    target.tv_zhibozhong = Utils.findOptionalViewAsType(source, R.id.tv_zhibozhong, "field 'tv_zhibozhong'", TextView.class);
    target.lottie_zhibozhong = Utils.findOptionalViewAsType(source, R.id.lottie_zhibozhong, "field 'lottie_zhibozhong'", LottieAnimationView.class);
    target.tv_num = Utils.findOptionalViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_location = Utils.findOptionalViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_distance = Utils.findOptionalViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Optional clickable views are wired up and remembered only when found. A null here leaves
    // both the holder field and avatarView null.
    view = source.findViewById(R.id.bt_avatar);
    target.bt_avatar = view;
    if (view != null) {
      avatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.iv_avatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_name = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_tag = Utils.findOptionalViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tag_line = source.findViewById(R.id.tv_tag_line);
    view = source.findViewById(R.id.bt_attention);
    target.bt_attention = view;
    if (view != null) {
      attentionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_attention_cancel);
    target.bt_attention_cancel = view;
    if (view != null) {
      attentionCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.ll_praise);
    target.ll_praise = view;
    if (view != null) {
      praiseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.ivPraise = Utils.findOptionalViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tv_praise = Utils.findOptionalViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.container_user = source.findViewById(R.id.container_user);
    view = source.findViewById(R.id.bt_collect);
    target.bt_collect = view;
    if (view != null) {
      collectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.iv_collect = Utils.findOptionalViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view = source.findViewById(R.id.bt_share);
    target.bt_share = view;
    if (view != null) {
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.replayTv = Utils.findOptionalViewAsType(source, R.id.replayTv, "field 'replayTv'", TextView.class);
    target.xiajiayTv = Utils.findOptionalViewAsType(source, R.id.xiajiayTv, "field 'xiajiayTv'", TextView.class);
    target.moreView = source.findViewById(R.id.moreView);
    target.moreNumTv = Utils.findOptionalViewAsType(source, R.id.moreNumTv, "field 'moreNumTv'", TextView.class);
    target.playingLottie = Utils.findOptionalViewAsType(source, R.id.playingLottie, "field 'playingLottie'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    LiveListViewHolder target = this.target;
    // Clearing target first makes any later call fail here instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are nulled before listeners are removed. The removals below use this class's
    // own references, so this order does not affect them.
    target.cell = null;
    target.cell_nested = null;
    target.iv_bg = null;
    target.container_zhibozhong = null;
    target.tv_zhibozhong = null;
    target.lottie_zhibozhong = null;
    target.tv_num = null;
    target.tv_location = null;
    target.tv_distance = null;
    target.tv_title = null;
    target.bt_avatar = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_tag = null;
    target.tv_tag_line = null;
    target.bt_attention = null;
    target.bt_attention_cancel = null;
    target.ll_praise = null;
    target.ivPraise = null;
    target.tv_praise = null;
    target.container_user = null;
    target.bt_collect = null;
    target.iv_collect = null;
    target.bt_share = null;
    target.replayTv = null;
    target.xiajiayTv = null;
    target.moreView = null;
    target.moreNumTv = null;
    target.playingLottie = null;

    // Only cellView is detached without a check, because the constructor could not have finished
    // without it. The optional clickables may never have been found, so each is checked first.
    cellView.setOnClickListener(null);
    cellView = null;
    if (avatarView != null) {
      avatarView.setOnClickListener(null);
      avatarView = null;
    }
    if (attentionView != null) {
      attentionView.setOnClickListener(null);
      attentionView = null;
    }
    if (attentionCancelView != null) {
      attentionCancelView.setOnClickListener(null);
      attentionCancelView = null;
    }
    if (praiseView != null) {
      praiseView.setOnClickListener(null);
      praiseView = null;
    }
    if (collectView != null) {
      collectView.setOnClickListener(null);
      collectView = null;
    }
    if (shareView != null) {
      shareView.setOnClickListener(null);
      shareView = null;
    }
  }
}
