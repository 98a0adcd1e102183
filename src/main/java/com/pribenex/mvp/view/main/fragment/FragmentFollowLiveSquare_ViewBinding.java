/*
 * Binds the view with id data_list from the inflated layout into the fragment's mDataListView
 * field, and clears that field on unbind. Binding throws if the view is missing or has another
 * type.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentFollowLiveSquare_ViewBinding implements Unbinder {
    private FragmentFollowLiveSquare target;

    public FragmentFollowLiveSquare_ViewBinding(FragmentFollowLiveSquare target, View source) {
        this.target = target;

        target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    }

    @Override
    public void unbind() {
        FragmentFollowLiveSquare target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind call throws IllegalStateException
        // instead of clearing the field twice.
        this.target = null;

        target.mDataListView = null;
    }
}
