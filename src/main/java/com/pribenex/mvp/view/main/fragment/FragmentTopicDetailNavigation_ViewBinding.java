/*
 * Connects the data_list view to the column fragment's mDataListView field, and clears that field
 * again on unbind.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentTopicDetailNavigation_ViewBinding implements Unbinder {
    private FragmentTopicDetailNavigation target;

    @UiThread
    public FragmentTopicDetailNavigation_ViewBinding(FragmentTopicDetailNavigation target, View source) {
        this.target = target;

        // Throws if the layout has no data_list view or that view is not an RxDataListView, naming
        // the field in the message.
        target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTopicDetailNavigation target = this.target;
        // Unbinding twice throws; this.target is cleared first so that a second call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataListView = null;
    }
}
