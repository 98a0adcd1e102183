/*
 * ButterKnife binding for UgcMediaCoverSelectedFragment. The constructor looks up three views in
 * the inflated source and stores them in the fragment's fields, and it routes clicks on the close
 * icon to onClickView; unbind undoes both. Every lookup is required, so a missing id fails in the
 * constructor instead of leaving a field null.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcMediaCoverSelectedFragment_ViewBinding implements Unbinder {
  private UgcMediaCoverSelectedFragment target;

  private View view7f080078;

  public UgcMediaCoverSelectedFragment_ViewBinding(final UgcMediaCoverSelectedFragment target,
      View source) {
    this.target = target;

    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.activity_ugc_selectvideo_next_btn, "field 'nextBtn'", Button.class);
    target.recordVideoView = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_recordvideo_view, "field 'recordVideoView'");
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_ugc_selectvideo_video_rcv, "field 'videoRecyclerView'", RecyclerView.class);
    // The close view gets no fragment field and is kept here only so unbind can detach its
    // listener.
    view7f080078 = Utils.findRequiredView(source, R.id.activity_ugc_selectvideo_close_iv, "method 'onClickView'");
    view7f080078.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcMediaCoverSelectedFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.recordVideoView = null;
    target.videoRecyclerView = null;

    view7f080078.setOnClickListener(null);
    view7f080078 = null;
  }
}
