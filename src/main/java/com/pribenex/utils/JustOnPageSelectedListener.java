package com.pribenex.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * A page listener for screens that only care which page got selected.
 */
public abstract class JustOnPageSelectedListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public abstract void onPageSelected(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
