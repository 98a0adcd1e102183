/*
 * ButterKnife binding for UgcMediaPreviewFragment. The constructor fills the fragment's ten view
 * fields from the inflated source and wires four clickable views, next, select, play and close, to
 * the single onClickView, which tells them apart by id. Each clickable view also goes into its own
 * field so unbind can detach its listener. unbind then nulls every field and can run only once.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;

public class UgcMediaPreviewFragment_ViewBinding implements Unbinder {
  private UgcMediaPreviewFragment target;

  /**
   * Held only so unbind can clear their listeners; close has no fragment field.
   */
  private View nextBtnView;
  private View selectedIvView;
  private View playIvView;
  private View closeIvView;

  public UgcMediaPreviewFragment_ViewBinding(final UgcMediaPreviewFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one required lookup serves both, then
    // castView checks the type and names the field in the error if the type differs.
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.fragment_ugc_preview_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before forwarding them
    // to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.selectedNum = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_selected_num, "field 'selectedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_selected_iv, "field 'selectedIv' and method 'onClickView'");
    target.selectedIv = Utils.castView(view, R.id.fragment_ugc_preview_selected_iv, "field 'selectedIv'", ImageView.class);
    selectedIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.previewPhotoView = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_photo, "field 'previewPhotoView'", PhotoView.class);
    // previewVideoView is kept as a plain View, so no type check is done.
    target.previewVideoView = Utils.findRequiredView(source, R.id.fragment_ugc_preview_video, "field 'previewVideoView'");
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_video_play_layout, "field 'playLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_video_play_iv, "field 'playIv' and method 'onClickView'");
    target.playIv = Utils.castView(view, R.id.fragment_ugc_preview_video_play_iv, "field 'playIv'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_video_current_tv, "field 'currentTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_video_total_tv, "field 'totalTv'", TextView.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_video_progress, "field 'videoSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_close_iv, "method 'onClickView'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcMediaPreviewFragment target = this.target;
    // Guards against a second unbind; after the first one the fragment's fields stay null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.selectedNum = null;
    target.selectedIv = null;
    target.previewPhotoView = null;
    target.previewVideoView = null;
    target.playLayout = null;
    target.playIv = null;
    target.currentTv = null;
    target.totalTv = null;
    target.videoSeekBar = null;

    // Each listener is cleared before its reference is dropped, so the views stop calling into the
    // fragment.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    selectedIvView.setOnClickListener(null);
    selectedIvView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
