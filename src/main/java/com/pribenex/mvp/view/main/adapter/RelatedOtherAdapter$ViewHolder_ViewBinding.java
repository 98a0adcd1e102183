/*
 * Connects a RelatedOtherAdapter row holder to the views of its inflated row layout through
 * ButterKnife's Unbinder contract. The required views must exist in both row layouts the adapter
 * may inflate, while the optional ones stay null in a layout that lacks them. The cell gets a
 * debounced listener that forwards to the holder's topic_cell. unbind detaches that listener and
 * nulls every field, and it may run only once.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class RelatedOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedOtherAdapter.ViewHolder target;

  /**
   * Kept apart from target.cell so unbind can still detach the listener after the holder's fields
   * are cleared.
   */
  private View cellClick;

  public RelatedOtherAdapter$ViewHolder_ViewBinding(RelatedOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One view serves as both the holder's cell field and the click source; a missing id throws
    // here.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'topic_cell'");
    target.cell = view;
    cellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topic_cell();
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_is_play = Utils.findRequiredView(source, R.id.ll_is_play, "field 'll_is_play'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottie'", LottieAnimationView.class);
    // vrPlayLottie and the other optional views may be null; the adapter checks vrPlayLottie for
    // null before using it.
    target.tv_tag = Utils.findOptionalViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_location = Utils.findOptionalViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_num = Utils.findOptionalViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_distance = Utils.findOptionalViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.vrPlayLottie = Utils.findOptionalViewAsType(source, R.id.item_video_list_vr_play_lottie, "field 'vrPlayLottie'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RelatedOtherAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.iv_bg = null;
    target.ll_is_play = null;
    target.tv_title = null;
    target.tv_time = null;
    target.lottie = null;
    target.tv_tag = null;
    target.tv_location = null;
    target.tv_num = null;
    target.tv_distance = null;
    target.vrPlayLottie = null;

    cellClick.setOnClickListener(null);
    cellClick = null;
  }
}
