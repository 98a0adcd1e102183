/*
 * Fills FragmentLiveMusic's rv field from the layout and forwards back clicks to its onClickView.
 * unbind clears the field and the listener and works once; a second call fails.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the music list and the back click.
 */
public class FragmentLiveMusic_ViewBinding implements Unbinder {
  private FragmentLiveMusic target;

  private View backClick;

  public FragmentLiveMusic_ViewBinding(final FragmentLiveMusic target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // A layout without the back id throws at construction, with this description in the message.
    backClick = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLiveMusic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
