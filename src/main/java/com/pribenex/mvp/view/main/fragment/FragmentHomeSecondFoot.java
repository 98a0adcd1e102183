/*
 * Hosts the foot second-level page over the earth view. start pushes a new instance onto the main
 * activity's base fragment. initData, which first runs the superclass setup, hands the foot view
 * the child fragment manager and this fragment. Resume, pause and back presses are then forwarded
 * to the foot view, and onClick pops the fragment.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;

/**
 * 首页二级页面(足迹)
 */

public class FragmentHomeSecondFoot extends BaseFragment {
    /**
     * This field is used without null checks in initData, resume, pause and back handling, so it
     * must be set before any of them run.
     */
    HomeSecondFootView mHomeSecondFootView;

    public static void start() {
        MainActivity.getBaseFragment().start(new FragmentHomeSecondFoot());
    }

    @Override
    protected void initData() {
        super.initData();
        mHomeSecondFootView.initFragmentManagerAndGetNavigator(getChildFragmentManager(), this);
    }

    @Override
    public void resume() {
        super.resume();
        mHomeSecondFootView.onResume();
    }

    @Override
    public void pause() {
        super.pause();
        mHomeSecondFootView.onPause();
    }

    @Override
    public boolean onBackPressedSupport() {
        return mHomeSecondFootView.onBackPressed();
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_second_foot;
    }

    public void onClick() {
        pop();
    }
}
