/*
 * Connects UgcMusicSelectFragment's views to the fragment. The constructor looks up the required
 * RecyclerView into target.rv and sends debounced taps on the back view to target.onClickView.
 * unbind clears the field, the listener and its own references so no views stay held.
 */
package com.pribenex.ugc.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the music list; a tap on back goes to onClickView.
 */
public class UgcMusicSelectFragment_ViewBinding implements Unbinder {
  private UgcMusicSelectFragment target;

  private View backView;

  public UgcMusicSelectFragment_ViewBinding(final UgcMusicSelectFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcMusicSelectFragment target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
