/*
 * Binds the list view of FragmentRemind: the constructor finds the required view R.id.data_list in
 * the source view and stores it in mDataListView, and unbind clears that field. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentRemind_ViewBinding implements Unbinder {
    private FragmentRemind target;

    public FragmentRemind_ViewBinding(FragmentRemind target, View source) {
        this.target = target;

        target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    }

    @Override
    public void unbind() {
        FragmentRemind target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataListView = null;
    }
}
