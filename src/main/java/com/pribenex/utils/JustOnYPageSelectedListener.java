package com.pribenex.utils;

import cn.youngkaaa.yviewpager.YViewPager;

/**
 * JustOnPageSelectedListener for the vertical YViewPager of the full-screen players.
 */
public abstract class JustOnYPageSelectedListener implements YViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public abstract void onPageSelected(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
