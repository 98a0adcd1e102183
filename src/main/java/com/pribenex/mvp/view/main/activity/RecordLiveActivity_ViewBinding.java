/*
 * Connects RecordLiveActivity to its layout. It looks up the record-time text and the video view
 * from the window's decor view and routes clicks on the close and complete views to the activity's
 * click method. The required lookups fail when a view is absent from the layout. unbind nulls the
 * fields and listeners and may run only once.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class RecordLiveActivity_ViewBinding implements Unbinder {
  private RecordLiveActivity target;

  private View viewClose;

  private View trComplete;

  public RecordLiveActivity_ViewBinding(RecordLiveActivity target) {
    // Uses the decor view as root so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RecordLiveActivity_ViewBinding(final RecordLiveActivity target, View source) {
    this.target = target;

    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_close, "method 'click'");
    viewClose = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so click
    // is not entered twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_complete, "method 'click'");
    trComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordLiveActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record_time = null;
    target.video_view = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    trComplete.setOnClickListener(null);
    trComplete = null;
  }
}
