/*
 * Wires a SearchUserAdapter.ViewHolder to the views of its row layout. The cell and both follow
 * buttons each get a debounced listener that passes the clicked view to the holder's single
 * onClick, so that handler tells them apart only by the view it receives. avatar, name and
 * storyNum are required and fansNum is optional. unbind nulls every field and removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SearchUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapter.ViewHolder target;

  private View cellView;

  private View btAttentionView;

  private View btAttentionCancelView;

  @UiThread
  public SearchUserAdapter$ViewHolder_ViewBinding(final SearchUserAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the inflated layout, so both user layouts
    // must contain cell, avatar, name, storyNum and both buttons.
    view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClick'");
    target.cell = view;
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.storyNum = Utils.findRequiredViewAsType(source, R.id.storyNum, "field 'storyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_attention, "field 'bt_attention' and method 'onClick'");
    // The view is found once and cast, so the same instance both fills the field and receives the
    // listener.
    target.bt_attention = Utils.castView(view, R.id.bt_attention, "field 'bt_attention'", TextView.class);
    btAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_attention_cancel, "field 'bt_attention_cancel' and method 'onClick'");
    target.bt_attention_cancel = Utils.castView(view, R.id.bt_attention_cancel, "field 'bt_attention_cancel'", TextView.class);
    btAttentionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findOptionalViewAsType leaves fansNum null when the layout lacks it; convert writes fansNum
    // only when isTotal is false.
    target.fansNum = Utils.findOptionalViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.avatar = null;
    target.name = null;
    target.storyNum = null;
    target.bt_attention = null;
    target.bt_attention_cancel = null;
    target.fansNum = null;

    // The stored views are used here because the target's fields were already cleared above.
    cellView.setOnClickListener(null);
    cellView = null;
    btAttentionView.setOnClickListener(null);
    btAttentionView = null;
    btAttentionCancelView.setOnClickListener(null);
    btAttentionCancelView = null;
  }
}
