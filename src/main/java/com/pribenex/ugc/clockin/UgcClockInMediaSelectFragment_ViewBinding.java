/*
 * Binds the fragment's layout: the constructor looks up the next button, record-video view, grid
 * and close icon in the given root, stores the first three on the fragment and routes both
 * buttons' clicks to onClickView through debouncing listeners. unbind reverses this once, nulling
 * those fields and detaching both listeners.
 */
package com.pribenex.ugc.clockin;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcClockInMediaSelectFragment_ViewBinding implements Unbinder {
  private UgcClockInMediaSelectFragment target;

  /**
   * Kept so unbind can detach the click listeners from the same views.
   */
  private View nextBtnView;

  private View closeIvView;

  public UgcClockInMediaSelectFragment_ViewBinding(
      final UgcClockInMediaSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recordVideoView = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_recordvideo_view, "field 'recordVideoView'");
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ugc_selectvideo_video_rcv, "field 'videoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_close_iv, "method 'onClickView'");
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
    UgcClockInMediaSelectFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.recordVideoView = null;
    target.videoRecyclerView = null;

    // Listeners are removed so the views no longer call back into the released fragment.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
