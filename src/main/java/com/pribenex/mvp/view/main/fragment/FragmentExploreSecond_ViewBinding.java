/*
 * Connects a FragmentExploreSecond to its inflated layout. The constructor looks up five views by
 * id and stores them in the fragment's fields. It then sends taps on the back and search-entrance
 * views to the fragment's onClickView. unbind undoes both and can run only once per binding.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.component.EarthControlView;

public class FragmentExploreSecond_ViewBinding implements Unbinder {
  private FragmentExploreSecond target;

  private View backView;

  private View searchEntranceView;

  @UiThread
  public FragmentExploreSecond_ViewBinding(final FragmentExploreSecond target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the quoted field name goes into the
    // message, so a layout missing one of these views fails here rather than later through a null
    // field.
    target.homeSecondViewContainer = Utils.findRequiredViewAsType(source, R.id.home_second_view_container, "field 'homeSecondViewContainer'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.headerBgView = Utils.findRequiredView(source, R.id.header_bg_view, "field 'headerBgView'");
    target.earthControlView = Utils.findRequiredViewAsType(source, R.id.earth_control_view, "field 'earthControlView'", EarthControlView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    // The debouncing listener drops a second tap that arrives before the main thread runs again,
    // so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_entrance, "method 'onClickView'");
    searchEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, because the first call cleared it.
    FragmentExploreSecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSecondViewContainer = null;
    target.tv_title = null;
    target.searchView = null;
    target.headerBgView = null;
    target.earthControlView = null;

    // The listeners are removed as well as the references, so the views stop holding the fragment
    // through their click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    searchEntranceView.setOnClickListener(null);
    searchEntranceView = null;
  }
}
