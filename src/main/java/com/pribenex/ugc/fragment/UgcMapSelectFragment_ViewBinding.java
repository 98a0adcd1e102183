/*
 * Binds the select screen's next button, record view and grid to UgcMapSelectFragment's fields and
 * sends clicks on the next button and the close icon to its onClickView. unbind clears the fields
 * and both listeners, and it may run only once.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcMapSelectFragment_ViewBinding implements Unbinder {
  private UgcMapSelectFragment target;

  private View nextBtnView;

  private View closeView;

  public UgcMapSelectFragment_ViewBinding(final UgcMapSelectFragment target, View source) {
    this.target = target;

    View view;
    // The next button is both a field and a click target, so one lookup serves the cast field and
    // the retained listener view.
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
    // The close icon has no field; it is kept in closeView only so unbind can remove its listener.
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
    UgcMapSelectFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.recordVideoView = null;
    target.videoRecyclerView = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
