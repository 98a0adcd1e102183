/*
 * Binds the preview layout's views to the fragment's fields and routes the clicks of five views to
 * onClickView, then undoes all of it in unbind. The constructor looks up each id in the given root
 * view, casts it to the field's type, and keeps the clickable views so their listeners can be
 * detached later. unbind clears the fragment's fields and listeners, and it may run only once per
 * binding.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;

public class UgcMediaSelectAddPreviewFragment_ViewBinding implements Unbinder {
  private UgcMediaSelectAddPreviewFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners; the fragment does not
   * hold the close button in a field.
   */
  private View nextBtnView;

  private View selectedIvView;

  private View playIvView;

  private View videoEditBtnView;

  private View closeIvView;

  @UiThread
  public UgcMediaSelectAddPreviewFragment_ViewBinding(
      final UgcMediaSelectAddPreviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.fragment_ugc_preview_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // Each click listener forwards to the same onClickView, which tells the views apart by id; the
    // debouncing base class drops repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.selectedNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_preview_selected_num, "field 'selectedNumTv'", TextView.class);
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
    // This view is bound as a plain View, so no cast is done for it.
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
    view = Utils.findRequiredView(source, R.id.fragment_ugc_preview_video_edit_btn, "field 'videoEditBtn' and method 'onClickView'");
    target.videoEditBtn = Utils.castView(view, R.id.fragment_ugc_preview_video_edit_btn, "field 'videoEditBtn'", Button.class);
    videoEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The close button gets a click listener but no field, so it is looked up only to attach and
    // later detach the handler.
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
  @CallSuper
  public void unbind() {
    UgcMediaSelectAddPreviewFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released while the fragment object
    // lives on.
    target.nextBtn = null;
    target.selectedNumTv = null;
    target.selectedIv = null;
    target.previewPhotoView = null;
    target.previewVideoView = null;
    target.playLayout = null;
    target.playIv = null;
    target.currentTv = null;
    target.totalTv = null;
    target.videoSeekBar = null;
    target.videoEditBtn = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    selectedIvView.setOnClickListener(null);
    selectedIvView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
    videoEditBtnView.setOnClickListener(null);
    videoEditBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
