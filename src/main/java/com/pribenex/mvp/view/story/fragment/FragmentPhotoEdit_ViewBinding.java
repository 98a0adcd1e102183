/*
 * Connects a FragmentPhotoEdit's views from its inflated layout on construction and releases them
 * on unbind, which may run only once.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the list of places and the "下一步" button (click to onNext).
 */
public class FragmentPhotoEdit_ViewBinding implements Unbinder {
  private FragmentPhotoEdit target;

  /**
   * Kept apart from target.btNext so unbind can still remove the listener after the target's
   * fields are cleared.
   */
  private View btNextView;

  @UiThread
  public FragmentPhotoEdit_ViewBinding(final FragmentPhotoEdit target, View source) {
    this.target = target;

    View view;
    // Throws if rv_address is missing from source or is not a RecyclerView, naming the field in
    // the message.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onNext'");
    target.btNext = view;
    btNextView = view;
    // Debounced, so a second tap arriving right after the first is dropped instead of calling
    // onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPhotoEdit target = this.target;
    // A second unbind fails here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.btNext = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
