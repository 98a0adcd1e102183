/*
 * A plain screen that uses the globe: onNext hands back a "result" of "ok" with result code -1,
 * the value of Activity.RESULT_OK, and pops itself.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;

public class FragmentTestEarth extends BaseFragment {

    @Override
    protected int initView() {
        return R.layout.fragment_test_earth;
    }

    @Override
    protected void initData() {

    }

    public void onNext() {
        Bundle bundle = new Bundle();
        bundle.putString("result", "ok");
        setFragmentResult(-1, bundle);
        pop();
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }
}
