/*
 * Binds a FragmentHomeSecondMsg to its layout. It stores the message view in the fragment and
 * calls the fragment's onClick on back-button taps. unbind clears both, once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentHomeSecondMsg_ViewBinding implements Unbinder {
  private FragmentHomeSecondMsg target;

  private View view7f0a0050;

  @UiThread
  public FragmentHomeSecondMsg_ViewBinding(final FragmentHomeSecondMsg target, View source) {
    this.target = target;

    View view;
    // The messages page is the HomeMessageView of the layout; the back button pops the page.
    target.mHomeMessageView = Utils.findRequiredViewAsType(source, R.id.home_message_view, "field 'mHomeMessageView'", HomeMessageView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    // The back button is kept only so unbind can remove its listener.
    view7f0a0050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomeSecondMsg target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeMessageView = null;

    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
  }
}
