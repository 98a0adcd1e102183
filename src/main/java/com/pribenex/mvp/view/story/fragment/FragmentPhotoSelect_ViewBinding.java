/*
 * Attaches a FragmentPhotoSelect's grid, button and label to its fields and ties the button to
 * onOk; unbind reverses this, once only.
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

/**
 * Binds the photo grid and the "完成" button (click to onOk).
 */
public class FragmentPhotoSelect_ViewBinding implements Unbinder {
  private FragmentPhotoSelect target;

  /**
   * Holds the button separately so its listener can be removed after target is cleared.
   */
  private View btOkView;

  @UiThread
  public FragmentPhotoSelect_ViewBinding(final FragmentPhotoSelect target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws if its id is absent or of another type, so the layout must contain
    // rv_photos, bt_ok and tv_ok.
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onOk'");
    target.btOk = view;
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    // The label that showCount writes the picked count into.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentPhotoSelect target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.btOk = null;
    target.tvOk = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
