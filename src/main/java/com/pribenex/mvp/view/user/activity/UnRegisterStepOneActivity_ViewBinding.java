/*
 * Looks up four views of the first unregister step and stores them on the activity. Three of them
 * each get their own debounced listener, which passes the clicked view to onViewClicked, while the
 * label tv_next gets none. unbind nulls the four fields, detaches the three listeners, and throws
 * if called twice.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the check box, the protocol link and the next button (with its label) and routes bt_next,
 * iv_check and tv_protocol to onViewClicked through a debouncing listener.
 */
public class UnRegisterStepOneActivity_ViewBinding implements Unbinder {
  private UnRegisterStepOneActivity target;

  /**
   * The clicked views are kept here, apart from the activity's fields, so their listeners can be
   * detached after the target is cleared.
   */
  private View btNextView;

  private View ivCheckView;

  private View tvProtocolView;

  /**
   * Binds against the window's decor view, so it must run after the layout is set.
   */
  public UnRegisterStepOneActivity_ViewBinding(UnRegisterStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnRegisterStepOneActivity_ViewBinding(final UnRegisterStepOneActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same object can carry the listener; castView then throws
    // if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, letting onViewClicked choose by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a label; taps land on bt_next, which is bound next.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    // Stored as a plain View, so bt_next may be any view type.
    target.btNext = view;
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnRegisterStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvProtocol = null;
    target.tvNext = null;
    target.btNext = null;

    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
