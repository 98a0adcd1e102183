/*
 * Butter Knife binder that attaches FragmentVideoFullEntrance.mViewPager to the R.id.vp view and
 * detaches it on unbind.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.R;

public class FragmentVideoFullEntrance_ViewBinding implements Unbinder {
    private FragmentVideoFullEntrance target;

    public FragmentVideoFullEntrance_ViewBinding(FragmentVideoFullEntrance target, View source) {
        this.target = target;

        // Throws if the layout lacks R.id.vp or that view is not a YViewPager. The message names
        // 'mViewPager'.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", YViewPager.class);
    }

    @Override
    public void unbind() {
        FragmentVideoFullEntrance target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.mViewPager = null;
    }
}
