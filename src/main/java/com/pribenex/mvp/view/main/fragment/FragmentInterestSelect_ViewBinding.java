/*
 * A ButterKnife binding that finds FragmentInterestSelect's required views in the inflated layout
 * and assigns them to the fragment's fields. The commit text and the skip button both route clicks
 * to onClickView through debouncing listeners, and onClickView then tells them apart by view id.
 * unbind reverses all of this: it nulls the fragment's view fields and removes both listeners.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentInterestSelect_ViewBinding implements Unbinder {
  private FragmentInterestSelect target;

  /**
   * Kept so that unbind can detach the click listener; the jump button has no fragment field of
   * its own.
   */
  private View commitTvView;

  private View jumpBtnView;

  public FragmentInterestSelect_ViewBinding(final FragmentInterestSelect target, View source) {
    this.target = target;

    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_interest_select_item_rcv, "field 'itemRecyclerView'", RecyclerView.class);
    View view;
    target.commitTv = Utils.castView(view = Utils.findRequiredView(source, R.id.fragment_interest_select_commit_tv, "field 'commitTv' and method 'onClickView'"), R.id.fragment_interest_select_commit_tv, "field 'commitTv'", TextView.class);
    commitTvView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on commit cannot post the
    // tags twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_interest_select_jump_btn, "method 'onClickView'");
    jumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentInterestSelect target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;
    target.commitTv = null;

    commitTvView.setOnClickListener(null);
    commitTvView = null;
    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
  }
}
