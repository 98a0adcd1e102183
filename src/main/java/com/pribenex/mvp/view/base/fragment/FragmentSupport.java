/*
 * Hosts a single home fragment: targetFragment stores the child, which must implement
 * IFirstFragment, and initData then places it with replaceFragment. targetFragment must be called
 * before initData runs, or a null target is passed along.
 */
package com.pribenex.mvp.view.base.fragment;

import com.pribenex.R;
import com.pribenex.base.view.activity.fragment.fragmentation.ISupportFragment;

/**
 * description: 主页面承载的基类
 */
public class FragmentSupport extends BaseFragment {

    private ISupportFragment mTargetFragment;

    @Override
    protected int initView() {
        return R.layout.fragment_support;
    }

    public FragmentSupport targetFragment(ISupportFragment targetFragment) {
        // Rejects any fragment that does not also implement IFirstFragment, so a wrong type fails
        // when it is set rather than when it is shown.
        if(!(targetFragment instanceof IFirstFragment)) {
            throw new IllegalArgumentException("Home fragment must be IFirstFragment");
        }
        mTargetFragment = targetFragment;
        return this;
    }

    @Override
    protected void initData() {
        replaceFragment(mTargetFragment, false);
    }
}
