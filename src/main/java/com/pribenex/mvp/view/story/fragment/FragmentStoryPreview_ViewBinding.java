/*
 * Fills the preview fragment's three view fields from the layout and sends clicks on back, route
 * and next to a single onClickView method, which tells them apart by view id. Unbind clears the
 * fields and the three listeners.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.story.component.StoryImageViewer;

/**
 * Binds the card strip, the photo viewer and the route label, and routes the back, route and
 * next buttons to onClickView.
 */
public class FragmentStoryPreview_ViewBinding implements Unbinder {
  private FragmentStoryPreview target;

  /**
   * The three clicked views are kept so their listeners can be removed after target is cleared.
   */
  private View btBackView;
  private View btRouteView;
  private View btNextView;

  @UiThread
  public FragmentStoryPreview_ViewBinding(final FragmentStoryPreview target, View source) {
    this.target = target;

    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.mStoryImageViewer = Utils.findRequiredViewAsType(source, R.id.story_image_viewer, "field 'mStoryImageViewer'", StoryImageViewer.class);
    // The route label is the bt_route view itself, so it is both a bound field and one of the
    // click sources.
    target.tvRoute = Utils.findRequiredViewAsType(source, R.id.bt_route, "field 'tvRoute'", TextView.class);
    // One debounced listener serves all three buttons and passes the clicked view on, so
    // onClickView can switch on its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    };
    // Back is not stored on the fragment; it only needs a listener.
    btBackView = Utils.findRequiredView(source, R.id.bt_back, "method 'onClickView'");
    btBackView.setOnClickListener(click);
    // Reuses the view already found for tvRoute instead of looking up bt_route again.
    btRouteView = target.tvRoute;
    btRouteView.setOnClickListener(click);
    btNextView = Utils.findRequiredView(source, R.id.bt_next, "method 'onClickView'");
    btNextView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    FragmentStoryPreview target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.mStoryImageViewer = null;
    target.tvRoute = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
    btRouteView.setOnClickListener(null);
    btRouteView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
