/*
 * Connects the data_list view to the topic square fragment's mDataListView field, and clears that
 * field on unbind.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentTopicSquare_ViewBinding implements Unbinder {
    private FragmentTopicSquare target;

    @UiThread
    public FragmentTopicSquare_ViewBinding(FragmentTopicSquare target, View source) {
        this.target = target;

        // Throws, naming the field, if the layout lacks data_list or that view is not an
        // RxDataListView.
        target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTopicSquare target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.mDataListView = null;
    }
}
