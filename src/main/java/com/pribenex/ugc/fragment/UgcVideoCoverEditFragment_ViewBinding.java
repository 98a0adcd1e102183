/*
 * Connects the fragment to its layout. The constructor finds the slider, thumbnail track, texture
 * view and clip layout by id, stores them in the fragment's fields, and wires the next and close
 * buttons to onClickView. unbind undoes this by nulling those fields and the click listeners.
 */
package com.pribenex.ugc.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.ugc.view.ClipViewLayout;

public class UgcVideoCoverEditFragment_ViewBinding implements Unbinder {
  private UgcVideoCoverEditFragment target;

  private View view7f080337;

  private View view7f080335;

  public UgcVideoCoverEditFragment_ViewBinding(final UgcVideoCoverEditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.sliderIv = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_select_video_cover_indiator_iv, "field 'sliderIv'", RoundedImageView.class);
    target.mThumbnailListLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_select_video_cover_thumbnail_list, "field 'mThumbnailListLayout'", LinearLayout.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_select_video_cover_texture, "field 'mTextureView'", TextureView.class);
    target.clipViewLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_select_video_cover_clipViewLayout, "field 'clipViewLayout'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_ugc_select_video_cover_next_btn, "method 'onClickView'");
    view7f080337 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ugc_select_video_cover_close_iv, "method 'onClickView'");
    view7f080335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcVideoCoverEditFragment target = this.target;
    // A second unbind throws; target is nulled first so this binding cannot run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderIv = null;
    target.mThumbnailListLayout = null;
    target.mTextureView = null;
    target.clipViewLayout = null;

    // The click views are kept only so their listeners, which hold the fragment, can be cleared
    // here.
    view7f080337.setOnClickListener(null);
    view7f080337 = null;
    view7f080335.setOnClickListener(null);
    view7f080335 = null;
  }
}
