/*
 * Binds MoreTabSelectDialogFragment's tagRecycler field and routes clicks on the close view to its
 * onClickView. unbind clears the field and the listener and may run only once.
 */
package com.pribenex.utils.commonDialog.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * ButterKnife binder that ButterKnife.bind creates for MoreTabSelectDialogFragment.
 */
public class MoreTabSelectDialogFragment_ViewBinding implements Unbinder {
  private MoreTabSelectDialogFragment target;

  /**
   * The close view is kept so that unbind can remove its click listener.
   */
  private View view7f0804b5;

  @UiThread
  public MoreTabSelectDialogFragment_ViewBinding(final MoreTabSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.layout_fragment_more_tag_recycler, "field 'tagRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_fragment_more_tag_close, "method 'onClickView'");
    view7f0804b5 = view;
    // ButterKnife's debouncing listener lets one click through and drops further clicks that come
    // in right after it.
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
    MoreTabSelectDialogFragment target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecycler = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0804b5.setOnClickListener(null);
    view7f0804b5 = null;
  }
}
