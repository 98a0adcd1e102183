/*
 * Binds the profile view of FragmentUserDetail: the constructor finds the required view
 * R.id.user_view in the source view and stores it in userView, and unbind clears that field. A
 * second unbind throws IllegalStateException since the target is already null.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.HomeUserView;

public class FragmentUserDetail_ViewBinding implements Unbinder {
    private FragmentUserDetail target;

    public FragmentUserDetail_ViewBinding(FragmentUserDetail target, View source) {
        this.target = target;

        target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", HomeUserView.class);
    }

    @Override
    public void unbind() {
        FragmentUserDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userView = null;
    }
}
