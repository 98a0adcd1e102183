/*
 * Binds the list view of FragmentUserNavigation: the constructor finds the required view
 * R.id.data_list in the source view and stores it in mDataListView, and unbind clears that field.
 * Calling unbind twice throws IllegalStateException because the target is already null.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentUserNavigation_ViewBinding implements Unbinder {
    private FragmentUserNavigation target;

    public FragmentUserNavigation_ViewBinding(FragmentUserNavigation target, View source) {
        this.target = target;

        target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    }

    @Override
    public void unbind() {
        FragmentUserNavigation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataListView = null;
    }
}
