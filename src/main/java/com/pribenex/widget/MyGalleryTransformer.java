/*
 * Page transformer that shrinks pages as they move away from the centre and pulls neighbouring
 * pages in by space pixels for each page of distance, so the sides of the next banners peek in.
 */
package com.pribenex.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 场景：显示Banner，点击触发页面切换
 * 做法：改变item左右的缩放效果
 */

public class MyGalleryTransformer implements ViewPager.PageTransformer {

    private float space;

    private static final float MIN_SCALE = 0.80f;

    /**
     * @param space 传入参数px
     */
    public MyGalleryTransformer(float space) {
        this.space = space;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        //无限循环时，position 范围在 float最小值 到 float 最大值之间。所以要对边缘情况做处理
        if (position < -1f || position > 1f) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            //-梯形 x 等比缩放
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }

        //-梯形 x space
        page.setTranslationX(-position * space);
    }
}
