/*
 * Wires the activity's web view, title text and two buttons to the activity fields, and sends taps
 * on both buttons to the one onClickView handler, which gets the tapped view to tell them apart.
 * The binding holds the activity and both button views until unbind. unbind may run only once;
 * after it the activity fields are null.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribenex.R;

/**
 * Binds the views of WebActiveActivity and routes their clicks.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class WebActiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private WebActiveActivity target;

  /**
   * Kept only so unbind can detach the listener from this button.
   */
  private View view_bt_back;
  private View view_bt_close;

  public WebActiveActivity_ViewBinding(WebActiveActivity target) {
    // Views are looked up under the window's decor view, so the content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WebActiveActivity_ViewBinding(final WebActiveActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClickView'");
    view_bt_back = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onClickView'");
    view_bt_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActiveActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTv = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listeners.
    view_bt_back.setOnClickListener(null);
    view_bt_back = null;
    view_bt_close.setOnClickListener(null);
    view_bt_close = null;
  }
}
