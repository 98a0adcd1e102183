/*
 * Wires FragmentHotScenery to its layout. The constructor looks up the address text and the data
 * list and stores them in the fragment's fields. It then sends clicks on the back button and on
 * the address row to the fragment's onClickView. unbind undoes all of this and may run only once.
 * The two clickable views are kept in fields only so their listeners can be removed then.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentHotScenery_ViewBinding implements Unbinder {
  private FragmentHotScenery target;

  private View backView;

  private View addressLayoutView;

  @UiThread
  public FragmentHotScenery_ViewBinding(final FragmentHotScenery target, View source) {
    this.target = target;

    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    View view;
    // Both clickable views call the same onClickView, passing the clicked view as its argument. A
    // missing id throws here, with the given description in the message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClickView'");
    addressLayoutView = view;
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
    FragmentHotScenery target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_tv = null;
    target.mDataListView = null;

    backView.setOnClickListener(null);
    backView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
