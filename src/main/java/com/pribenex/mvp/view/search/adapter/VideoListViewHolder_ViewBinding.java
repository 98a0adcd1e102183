/*
 * Looks up the views of a VideoListViewHolder item layout, assigns them to the holder's fields,
 * and sends clicks on seven of them to the holder's onClick; unbind undoes all of this. The same
 * holder is built from several item layouts, so optional lookups leave a field null when the
 * current layout lacks that id. The click-wired views are also kept in this object's own fields,
 * so unbind can remove their listeners after the holder's fields are cleared. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.mvp.view.video.VideoViewForList;
import com.pribenex.widget.ScaleLayout;

public class VideoListViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private VideoListViewHolder target;

  /**
   * These copies of the click-wired views outlive the holder's nulled fields during unbind. They
   * stay null for optional views missing from the layout.
   */
  private View cellView;
  private View btAvatarView;
  private View btAttentionView;
  private View btAttentionCancelView;
  private View llPraiseView;
  private View btCollectView;
  private View btShareView;

  @UiThread
  public VideoListViewHolder_ViewBinding(final VideoListViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing: cell, cell_nested, tv_video_list_title,
    // bt_video_list_avatar, iv_video_list_user_avatar, tv_video_list_user_name, tv_tag_line, tv_tag,
    // tv_location and iv_video_list_bg.
    View view = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
    target.cell = view;
    cellView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession across all views wired
    // this way, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cell_nested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cell_nested'");
    // Optional: layouts without scale_layout leave this field null, so holder code must check it
    // before use.
    target.scale_layout = Utils.findOptionalViewAsType(source, R.id.scale_layout, "field 'scale_layout'", ScaleLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_list_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_video_list_avatar, "field 'bt_avatar'");
    target.bt_avatar = view;
    btAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_video_list_user_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_video_list_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_tag_line = Utils.findRequiredView(source, R.id.tv_tag_line, "field 'tv_tag_line'");
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_remen = Utils.findOptionalViewAsType(source, R.id.iv_remen, "field 'iv_remen'", ImageView.class);
    target.tv_duration = Utils.findOptionalViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_num = Utils.findOptionalViewAsType(source, R.id.tv_video_list_information, "field 'tv_num'", TextView.class);
    target.tv_distance = Utils.findOptionalViewAsType(source, R.id.tv_video_list_distance, "field 'tv_distance'", TextView.class);
    // A missing attention button leaves both the holder field and btAttentionView null, and no
    // listener is wired.
    view = source.findViewById(R.id.bt_video_list_attention);
    target.bt_attention = view;
    if (view != null) {
      btAttentionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.bt_video_list_attention_cancel);
    target.bt_attention_cancel = view;
    if (view != null) {
      btAttentionCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_list_bg, "field 'iv_bg'", ImageView.class);
    // Optional: layouts without gsyPlayer give the holder a null player field.
    target.gsyVideoPlayer = Utils.findOptionalViewAsType(source, R.id.gsyPlayer, "field 'gsyVideoPlayer'", VideoViewForList.class);
    // addressView and infoHead get no listener and no type check, and stay null when absent.
    target.addressView = source.findViewById(R.id.shaixuanView);
    target.infoHead = source.findViewById(R.id.head);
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
    target.tvNoPass = Utils.findOptionalViewAsType(source, R.id.tv_video_list_no_pass, "field 'tvNoPass'", TextView.class);
    target.vrPlayLottie = Utils.findOptionalViewAsType(source, R.id.vr_play_lottie, "field 'vrPlayLottie'", LottieAnimationView.class);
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
    target.iv_collect = Utils.findOptionalViewAsType(source, R.id.iv_video_list_collect, "field 'iv_collect'", ImageView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled first, marking the binding as cleared before the fields
    // are reset.
    VideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.cell_nested = null;
    target.scale_layout = null;
    target.tvTitle = null;
    target.bt_avatar = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_tag_line = null;
    target.tv_tag = null;
    target.tv_location = null;
    target.iv_remen = null;
    target.tv_duration = null;
    target.tv_num = null;
    target.tv_distance = null;
    target.bt_attention = null;
    target.bt_attention_cancel = null;
    target.iv_bg = null;
    target.gsyVideoPlayer = null;
    target.addressView = null;
    target.infoHead = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.tvNoPass = null;
    target.vrPlayLottie = null;
    target.bt_collect = null;
    target.iv_collect = null;
    target.bt_share = null;

    // cellView and btAvatarView come from required lookups and are always set by the constructor,
    // so they are cleared without a null check; the optional ones are checked first.
    cellView.setOnClickListener(null);
    cellView = null;
    btAvatarView.setOnClickListener(null);
    btAvatarView = null;
    if (btAttentionView != null) {
      btAttentionView.setOnClickListener(null);
      btAttentionView = null;
    }
    if (btAttentionCancelView != null) {
      btAttentionCancelView.setOnClickListener(null);
      btAttentionCancelView = null;
    }
    if (llPraiseView != null) {
      llPraiseView.setOnClickListener(null);
      llPraiseView = null;
    }
    if (btCollectView != null) {
      btCollectView.setOnClickListener(null);
      btCollectView = null;
    }
    if (btShareView != null) {
      btShareView.setOnClickListener(null);
      btShareView = null;
    }
  }
}
