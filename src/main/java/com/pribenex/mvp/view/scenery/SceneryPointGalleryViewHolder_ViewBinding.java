/*
 * Copies four views of the item layout into the holder's fields when the binding is constructed,
 * and nulls them again on unbind. No click listener is set here, so the holder's views are only
 * looked up, never wired.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribenex.R;

/**
 * Binds the views of SceneryPointGalleryViewHolder.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class SceneryPointGalleryViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on the first unbind; a null value marks the binding as
   * already cleared.
   */
  private SceneryPointGalleryViewHolder target;

  public SceneryPointGalleryViewHolder_ViewBinding(final SceneryPointGalleryViewHolder target, View source) {
    this.target = target;

    target.cell = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneryPointGalleryViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the holder even if
    // a later step fails.
    this.target = null;

    target.cell = null;
    target.iv = null;
    target.mask = null;
    target.tv = null;
  }
}
