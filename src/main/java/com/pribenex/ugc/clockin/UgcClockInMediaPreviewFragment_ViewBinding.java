/*
 * Connects the fragment's @BindView fields and its onClickView handler to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each id in source, casts it to the
 * field's type and stores it, and gives the four clickable views a listener that forwards the
 * clicked view to onClickView, which tells them apart by id. unbind clears every field and
 * listener and may run only once.
 */
package com.pribenex.ugc.clockin;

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

public class UgcClockInMediaPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private UgcClockInMediaPreviewFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled; the close icon has no field of its own.
   */
  private View nextBtnView;

  private View selectedIvView;

  private View playIvView;

  private View closeIvView;

  public UgcClockInMediaPreviewFragment_ViewBinding(final UgcClockInMediaPreviewFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.fragment_ugc_preview_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
    // The close icon is bound only for its click, so nothing is stored on the fragment.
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
    UgcClockInMediaPreviewFragment target = this.target;
    // A second call throws, because target is already null.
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

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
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
