/*
 * Assigns the five view fields of `StoryImageViewer` by id from the inflated layout and sets them
 * back to null on unbind. `findRequiredView` calls fail when a view is missing or has the wrong
 * type.
 */
package com.pribenex.mvp.view.story.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.imageviewer.viewer.ImageViewer;

public class StoryImageViewer_ViewBinding implements Unbinder {
  private StoryImageViewer target;

  public StoryImageViewer_ViewBinding(StoryImageViewer target) {
    // The viewer itself is the lookup root, because its layout is inflated into it.
    this(target, target);
  }

  public StoryImageViewer_ViewBinding(StoryImageViewer target, View source) {
    this.target = target;

    target.mImageViewer = Utils.findRequiredViewAsType(source, R.id.image_viewer, "field 'mImageViewer'", ImageViewer.class);
    target.llInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.tvImageIndex = Utils.findRequiredViewAsType(source, R.id.tv_image_index, "field 'tvImageIndex'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryImageViewer target = this.target;
    // Unbinding a second time throws, since `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewer = null;
    target.llInfo = null;
    target.tvImageIndex = null;
    target.tvAddress = null;
    target.tvAddressDesc = null;
  }
}
