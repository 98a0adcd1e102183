/*
 * Connects UgcVideoEditFragment's layout to its fields and click handler. The constructor looks up
 * each view by id, failing if a required one is absent, and assigns the six view fields. It also
 * sets a debouncing listener on the play icon, music row, close icon and Next button that forwards
 * to onClickView. Those four views are kept so unbind can detach their listeners; unbind also
 * nulls the fragment's fields.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcVideoEditFragment_ViewBinding implements Unbinder {
  private UgcVideoEditFragment target;

  private View playIvView;

  private View musicLayoutView;

  private View closeIvView;

  private View nextBtnView;

  public UgcVideoEditFragment_ViewBinding(final UgcVideoEditFragment target, View source) {
    this.target = target;

    View view;
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.activity_ugc_edit_video_play_layout, "field 'playLayout'", FrameLayout.class);
    // playIv is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.activity_ugc_edit_video_play_iv, "field 'playIv' and method 'onClickView'");
    target.playIv = Utils.castView(view, R.id.activity_ugc_edit_video_play_iv, "field 'playIv'", ImageView.class);
    playIvView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.activity_ugc_edit_video_progress, "field 'seekBar'", SeekBar.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.activity_ugc_edit_video_current_tv, "field 'currentTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.activity_ugc_edit_video_total_tv, "field 'totalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_ugc_edit_video_music_layout, "field 'musicView' and method 'onClickView'");
    target.musicView = view;
    musicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The close and Next buttons get only a listener, no field.
    view = Utils.findRequiredView(source, R.id.activity_ugc_edit_video_close_iv, "method 'onClickView'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ugc_edit_video_next_btn, "method 'onClickView'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcVideoEditFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playLayout = null;
    target.playIv = null;
    target.seekBar = null;
    target.currentTv = null;
    target.totalTv = null;
    target.musicView = null;

    // Detaching listeners drops the views' references to the fragment.
    playIvView.setOnClickListener(null);
    playIvView = null;
    musicLayoutView.setOnClickListener(null);
    musicLayoutView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
