/*
 * Looks up the fragment's three views in its inflated layout and sends clicks on the confirm and
 * close views to onClickView through debouncing listeners. unbind reverses this. The two clickable
 * views are kept in fields so their listeners can be removed later.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcMediaSelectAddFragment_ViewBinding implements Unbinder {
  private UgcMediaSelectAddFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view7f080079;

  private View view7f080078;

  @UiThread
  public UgcMediaSelectAddFragment_ViewBinding(final UgcMediaSelectAddFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, and the description string
    // names the field or method in the message.
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn'", Button.class);
    view7f080079 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recordVideoView = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_recordvideo_view, "field 'recordVideoView'");
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ugc_selectvideo_video_rcv, "field 'videoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_close_iv, "method 'onClickView'");
    view7f080078 = view;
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
    UgcMediaSelectAddFragment target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.recordVideoView = null;
    target.videoRecyclerView = null;

    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
  }
}
