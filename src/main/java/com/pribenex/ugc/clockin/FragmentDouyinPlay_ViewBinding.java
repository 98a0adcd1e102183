/*
 * Binds the fragment's list and back-button fields to views found under a source view when
 * constructed, and fails if either view is missing or has the wrong type. unbind nulls both fields
 * and its own target, so it can run only once.
 */
package com.pribenex.ugc.clockin;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentDouyinPlay_ViewBinding implements Unbinder {
  private FragmentDouyinPlay target;

  @UiThread
  public FragmentDouyinPlay_ViewBinding(FragmentDouyinPlay target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_douyin_play_rcview, "field 'recyclerView'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.fragment_douyin_play_back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDouyinPlay target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backIv = null;
  }
}
