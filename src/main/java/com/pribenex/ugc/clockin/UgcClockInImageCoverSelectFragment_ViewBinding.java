/*
 * Connects the cover-select fragment's next button, preview and thumbnail list to its fields with
 * ButterKnife, and sends clicks on the next button and the close icon to onClickView. The two
 * listener fields keep those views so that unbind can detach the listeners. unbind may run once; a
 * second call throws.
 */
package com.pribenex.ugc.clockin;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;

public class UgcClockInImageCoverSelectFragment_ViewBinding implements Unbinder {
  private UgcClockInImageCoverSelectFragment target;

  private View view7f0a04fa;

  private View view7f0a04f9;

  public UgcClockInImageCoverSelectFragment_ViewBinding(
      final UgcClockInImageCoverSelectFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. castView then requires the view to be a Button.
    view = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_image_cover_next_btn, "field 'nextBtn' and method 'onClickView'");
    target.nextBtn = Utils.castView(view, R.id.fragment_ugc_clockin_image_cover_next_btn, "field 'nextBtn'", Button.class);
    view7f0a04fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.previewPhotoView = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_clockin_image_cover_photo, "field 'previewPhotoView'", PhotoView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_clockin_image_cover_rcv, "field 'imageRecyclerView'", RecyclerView.class);
    // The close icon has no field on the target and is kept only here, so that unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_image_cover_close_iv, "method 'onClickView'");
    view7f0a04f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcClockInImageCoverSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are removed. Both listener fields are non-null here,
    // because the constructor set them or threw.
    target.nextBtn = null;
    target.previewPhotoView = null;
    target.imageRecyclerView = null;

    view7f0a04fa.setOnClickListener(null);
    view7f0a04fa = null;
    view7f0a04f9.setOnClickListener(null);
    view7f0a04f9 = null;
  }
}
