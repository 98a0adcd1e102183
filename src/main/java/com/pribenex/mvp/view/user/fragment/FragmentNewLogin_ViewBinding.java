/*
 * Connects FragmentNewLogin to its layout. The constructor looks up six views in the root view,
 * stores the agreement checkbox in iv_agree as an ImageView, and gives each view a
 * DebouncingOnClickListener that forwards to onClickView. Each view is also kept in a field so
 * that unbind can remove the listeners, clear iv_agree and drop the references. The constructor is
 * marked to run on the UI thread.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentNewLogin_ViewBinding implements Unbinder {
  private FragmentNewLogin target;

  /**
   * These view fields exist so unbind can reach the same views whose listeners were set.
   */
  private View view7f0803fa;

  private View view7f0802f5;

  private View view7f0802f6;

  private View view7f0802f7;

  private View view7f0806fe;

  private View view7f080596;

  @UiThread
  public FragmentNewLogin_ViewBinding(final FragmentNewLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so all six ids must be present.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClickView'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    view7f0803fa = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the first one has been
    // handled, for each of the six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_new_login_back_btn, "method 'onClickView'");
    view7f0802f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_new_login_phone_login_tv, "method 'onClickView'");
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_new_login_wecht, "method 'onClickView'");
    view7f0802f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'onClickView'");
    view7f0806fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClickView'");
    view7f080596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNewLogin target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_agree = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view7f0803fa.setOnClickListener(null);
    view7f0803fa = null;
    view7f0802f5.setOnClickListener(null);
    view7f0802f5 = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
    view7f0802f7.setOnClickListener(null);
    view7f0802f7 = null;
    view7f0806fe.setOnClickListener(null);
    view7f0806fe = null;
    view7f080596.setOnClickListener(null);
    view7f080596 = null;
  }
}
