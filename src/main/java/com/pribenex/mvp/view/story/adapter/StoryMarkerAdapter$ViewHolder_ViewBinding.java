/*
 * Connects the views of one StoryMarkerAdapter marker layout to the holder's fields. Markers have
 * no click bindings, so unbind only clears the fields and throws if called twice.
 */
package com.pribenex.mvp.view.story.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class StoryMarkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoryMarkerAdapter.ViewHolder target;

  public StoryMarkerAdapter$ViewHolder_ViewBinding(StoryMarkerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with its field description if the layout lacks that id.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.flContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.arrowDown = Utils.findRequiredView(source, R.id.arrow_down, "field 'arrowDown'");
    target.ivPoint = Utils.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.point_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryMarkerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.flContainer = null;
    target.arrowDown = null;
    target.ivPoint = null;
    target.nameTv = null;
  }
}
