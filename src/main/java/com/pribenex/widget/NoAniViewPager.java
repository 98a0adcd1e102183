package com.pribenex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that jumps to a page without the sliding animation when a page is chosen from code
 * (e.g. a tab tapped); swiping still slides.
 */
public class NoAniViewPager extends ViewPager {

    public NoAniViewPager(Context context) {
        super(context);
    }

    public NoAniViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
