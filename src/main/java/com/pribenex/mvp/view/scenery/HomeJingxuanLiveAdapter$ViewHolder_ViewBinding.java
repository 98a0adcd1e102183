/*
 * Binds a HomeJingxuanLiveAdapter.ViewHolder to its item layout. The constructor finds each
 * required child view by id in the source view and stores it in the holder's fields. It also
 * attaches a debounced click listener to the cell view, which forwards to the holder's
 * onClickView. unbind reverses this by clearing every holder field and detaching that listener,
 * and it may be called only once per binding.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class HomeJingxuanLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeJingxuanLiveAdapter.ViewHolder target;

  private View cellView;

  public HomeJingxuanLiveAdapter$ViewHolder_ViewBinding(final HomeJingxuanLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the item layout must contain
    // every id looked up here; the description string goes into that error.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClickView'");
    target.cell = view;
    // The cell view is also kept in this binding so unbind can remove its listener after the
    // holder's field has been nulled.
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    target.cell_nested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cell_nested'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_avatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rv_avatar'", RecyclerView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.playingLottie = Utils.findRequiredViewAsType(source, R.id.item_live_list_playing_lottie, "field 'playingLottie'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HomeJingxuanLiveAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.cell_nested = null;
    target.iv = null;
    target.tv_name = null;
    target.rv_avatar = null;
    target.tv_num = null;
    target.playingLottie = null;

    cellView.setOnClickListener(null);
    cellView = null;
  }
}
