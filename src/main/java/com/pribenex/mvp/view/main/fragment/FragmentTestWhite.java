/*
 * Test screen that plays a Lottie zoom-in animation from assets and opens two other test screens:
 * FragmentTestEarth for a result with request code 100, and FragmentTestLive. The lifecycle
 * overrides call the base class and log under the "_TEST_G_" tag. The click handlers onLottie,
 * onNext and onLive are wired up in FragmentTestWhite_ViewBinding, which also sets lottieRotate.
 * Back handling swallows a fixed number of presses before the default runs.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.view.base.fragment.BaseFragment;

public class FragmentTestWhite extends BaseFragment {
    public LottieAnimationView lottieRotate;
    private int backPressesToConsume = 2;

    @Override
    protected int initContentView() {
        return R.layout.fragment_test_white;
    }

    @Override
    protected boolean lazyToAnimationEnd() {
        return true;
    }

    @Override
    protected void initData() {
        MSLog.d("_TEST_G_ initData");
        // The images folder is set before the JSON so that image assets named in the animation are
        // loaded from "earth/zoomin/images".
        lottieRotate.setImageAssetsFolder("earth/zoomin/images");
        lottieRotate.setAnimation("earth/zoomin/data.json");
        lottieRotate.playAnimation();
    }

    public void onLottie() {
        // Replays the animation that initData already loaded.
        lottieRotate.playAnimation();
    }

    @Override
    protected void resume() {
        super.resume();
        MSLog.d("_TEST_G_ resume");
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        MSLog.d("_TEST_G_ onEnterAnimationEnd");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        MSLog.d("_TEST_G_ onLazyInitView");
    }

    public void onNext() {
        // The request code 100 comes back as requestCode in onFragmentResult, which only logs it
        // together with the result code and data.
        startForResult(new FragmentTestEarth(), 100);
    }

    public void onLive() {
        start(new FragmentTestLive());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        MSLog.d("onFragmentResult:" + requestCode + "," + resultCode + "," + data);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Post-decrement: starting from 2, the first two presses are consumed (2→1, 1→0), and from the
        // third on the default handling runs.
        if (backPressesToConsume-- > 0) return true;
        return super.onBackPressedSupport();
    }
}
