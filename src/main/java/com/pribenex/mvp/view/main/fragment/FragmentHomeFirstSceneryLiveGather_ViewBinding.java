/*
 * Binds the background image view and the list view of the live-gather fragment into its fields on
 * construction, and nulls them on unbind. Both lookups are required, so a missing id or wrong view
 * type fails at construction.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentHomeFirstSceneryLiveGather_ViewBinding implements Unbinder {
  private FragmentHomeFirstSceneryLiveGather target;

  public FragmentHomeFirstSceneryLiveGather_ViewBinding(FragmentHomeFirstSceneryLiveGather target,
      View source) {
    this.target = target;

    target.iv_live_gather = Utils.findRequiredViewAsType(source, R.id.iv_live_gather, "field 'iv_live_gather'", ImageView.class);
    target.rv_live_gather = Utils.findRequiredViewAsType(source, R.id.rv_live_gather, "field 'rv_live_gather'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeFirstSceneryLiveGather target = this.target;
    // A second unbind throws here, because the line below clears target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_gather = null;
    target.rv_live_gather = null;
  }
}
