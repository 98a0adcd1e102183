/*
 * The constructor finds the two FrameLayouts and the delete button in the given root and assigns
 * them to the fragment's fields. The same delete view is also wired to onClickView. unbind nulls
 * the fields and removes the listener, and throws if it is called a second time.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the cover and panel containers and the delete button of the map detail; a tap on the
 * delete button goes to onClickView.
 */
public class FragmentMapDetail_ViewBinding implements Unbinder {
  private FragmentMapDetail target;

  private View ivDeleteView;

  public FragmentMapDetail_ViewBinding(final FragmentMapDetail target, View source) {
    this.target = target;

    target.map_detail_cover_container = Utils.findRequiredViewAsType(source, R.id.map_detail_cover_container, "field 'map_detail_cover_container'", FrameLayout.class);
    target.map_detail_panel_container = Utils.findRequiredViewAsType(source, R.id.map_detail_panel_container, "field 'map_detail_panel_container'", FrameLayout.class);
    // One lookup serves both the field and the click binding; the description names both for the
    // error thrown when the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickView'");
    // Stored as a plain View, so no type check is made for this field.
    target.iv_delete = view;
    ivDeleteView = view;
    // Debounced, so fast repeated taps on delete reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMapDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_detail_cover_container = null;
    target.map_detail_panel_container = null;
    target.iv_delete = null;

    // The listener is removed through the binding's own reference, because the fragment's
    // iv_delete field was nulled just above.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
