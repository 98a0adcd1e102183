/*
 * A message page pushed onto the main activity's base fragment. It forwards resume, pause and back
 * presses to a HomeMessageView, and the back result is whatever that view returns. onClick pops
 * the page off the fragment stack.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;

public class FragmentHomeSecondMsg extends BaseFragment {
    HomeMessageView mHomeMessageView;
    public static void start() {
        MainActivity.getBaseFragment().start(new FragmentHomeSecondMsg());
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_second_msg;
    }

    @Override
    public void resume() {
        super.resume();
        mHomeMessageView.onResume();
    }

    @Override
    public void pause() {
        super.pause();
        mHomeMessageView.onPause();
    }

    @Override
    public boolean onBackPressedSupport() {
        return mHomeMessageView.onBackPressed();
    }

    public void onClick(){
        pop();
    }

}
