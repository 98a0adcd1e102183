/*
 * Wires StartAdvertising to its layout. The image view becomes imgIv and calls onImg on click,
 * skiptext is looked up, and the skip view becomes skip and calls onSkip. Lookups go through the
 * decor view and fail when a view is missing. unbind nulls the activity's fields, drops both
 * listeners and throws if run again.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class StartAdvertising_ViewBinding implements Unbinder {
  private StartAdvertising target;

  private View imgIvClick;

  private View skipClick;

  public StartAdvertising_ViewBinding(StartAdvertising target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartAdvertising_ViewBinding(final StartAdvertising target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_iv, "field 'imgIv' and method 'onImg'");
    // One lookup serves as both field and click target, so the view is cast to ImageView and also
    // kept as imgIvClick for unbind.
    target.imgIv = Utils.castView(view, R.id.img_iv, "field 'imgIv'", ImageView.class);
    imgIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImg();
      }
    });
    target.skiptext = Utils.findRequiredViewAsType(source, R.id.skiptext, "field 'skiptext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkip'");
    target.skip = view;
    skipClick = view;
    // Clicks are debounced before reaching onSkip, so a quick double tap cannot call it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    StartAdvertising target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.skiptext = null;
    target.skip = null;

    // Listeners are detached so the views no longer hold the listener that references the
    // activity.
    imgIvClick.setOnClickListener(null);
    imgIvClick = null;
    skipClick.setOnClickListener(null);
    skipClick = null;
  }
}
