/*
 * The constructor finds the pager and two text views in the given root, assigns them to the
 * fragment's fields and wires the back button to onClickView. unbind clears those fields and the
 * listener, and may run only once per binding.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the pager, the place and page texts of the full-screen map viewer; a tap on back goes to
 * onClickView.
 */
public class FragmentMapDetailShow_ViewBinding implements Unbinder {
  private FragmentMapDetailShow target;

  private View backView;

  public FragmentMapDetailShow_ViewBinding(final FragmentMapDetailShow target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so fast taps on back call onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMapDetailShow target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tv_site = null;
    target.tv_page = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
