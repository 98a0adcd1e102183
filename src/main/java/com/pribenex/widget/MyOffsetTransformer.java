/*
 * Page transformer that moves every page right of the current one left in proportion to its
 * position, so it partly overlaps the current page.
 */
package com.pribenex.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 场景：显示Banner，点击触发页面切换
 * 做法：右侧的页面向左偏移，与当前页面部分重叠
 */

public class MyOffsetTransformer implements ViewPager.PageTransformer {

    private float offset;

    /**
     * @param offset 正数，偏移值像素值px单位
     */
    public MyOffsetTransformer(float offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position > 0) {//当前页右侧的页面
            // Position 1 moves left by offset and position 2 by twice offset; the current page and
            // pages to its left are not changed.
            page.setTranslationX(-position * offset);
        }
    }


}
