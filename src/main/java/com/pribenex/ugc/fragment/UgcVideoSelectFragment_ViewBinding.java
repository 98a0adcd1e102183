package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the video list, the record view and the next button of the video picker; next, close and
 * record all go to onClickView, which switches on the view id.
 */
public class UgcVideoSelectFragment_ViewBinding implements Unbinder {
  private UgcVideoSelectFragment target;

  private View nextBtnView;

  private View closeView;

  private View recordVideoView;

  public UgcVideoSelectFragment_ViewBinding(final UgcVideoSelectFragment target, View source) {
    this.target = target;

    View view;
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ugc_selectvideo_video_rcv, "field 'videoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_recordvideo_view, "field 'recordVideo' and method 'onClickView'");
    target.recordVideo = view;
    recordVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_close_iv, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcVideoSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecyclerView = null;
    target.recordVideo = null;
    target.nextBtn = null;

    recordVideoView.setOnClickListener(null);
    recordVideoView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
