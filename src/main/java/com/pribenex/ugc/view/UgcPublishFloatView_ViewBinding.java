/*
 * Binds the eight child views of a UgcPublishFloatView to its @BindView fields by resource id, in
 * the form ButterKnife uses. unbind clears those fields again. Each lookup checks that the view
 * exists and has the expected type.
 */
package com.pribenex.ugc.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.views.RoundProgressBar;

public class UgcPublishFloatView_ViewBinding implements Unbinder {
  private UgcPublishFloatView target;

  /**
   * Uses the view itself as the root to search, which suits a view that inflated its layout into
   * itself.
   */
  public UgcPublishFloatView_ViewBinding(UgcPublishFloatView target) {
    this(target, target);
  }

  public UgcPublishFloatView_ViewBinding(UgcPublishFloatView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted field name is used in that error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_root_layout, "field 'rootLayout'", FrameLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_cover_iv, "field 'coverIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_progress, "field 'progressBar'", RoundProgressBar.class);
    target.maskIv = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_cover_mask_iv, "field 'maskIv'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_desc_tv, "field 'descTv'", TextView.class);
    target.completeIv = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_complete_iv, "field 'completeIv'", ImageView.class);
    target.failRetryBtn = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_fail_retry_btn, "field 'failRetryBtn'", Button.class);
    target.failCloseIv = Utils.findRequiredViewAsType(source, R.id.view_ugc_publish_float_fail_close_iv, "field 'failCloseIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UgcPublishFloatView target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.coverIv = null;
    target.progressBar = null;
    target.maskIv = null;
    target.descTv = null;
    target.completeIv = null;
    target.failRetryBtn = null;
    target.failCloseIv = null;
  }
}
