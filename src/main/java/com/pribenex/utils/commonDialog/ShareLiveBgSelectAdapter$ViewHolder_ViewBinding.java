/*
 * Binds the holder's rounded image view from the item view on construction and clears it on
 * unbind, releasing the holder reference.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;

public class ShareLiveBgSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareLiveBgSelectAdapter.ViewHolder target;

  public ShareLiveBgSelectAdapter$ViewHolder_ViewBinding(
      ShareLiveBgSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ShareLiveBgSelectAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
  }
}
