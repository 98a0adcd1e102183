/*
 * Shifts gallery pages downward by their distance from the centre, capped at 29 dp, unless the
 * adapter's transformPage handles the page itself.
 */
package com.cyletec.earthui.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pribenex.base.utilbox.DisplayUtils;

public class TranslationPageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.8f;

    private GalleryAdapter mAdapter;

    public TranslationPageTransformer(GalleryAdapter adapter){
        mAdapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        if (mAdapter != null && mAdapter.transformPage(page, position)) {
            return;
        }
        // The centred page at position 0 stays in place. Position 0.1 moves 10 dp, and anything
        // from 0.29 up to 1 moves the full 29 dp, the same offset applied beyond 1.
        float positionAbs = Math.abs(position);
        if (positionAbs > 1) {
            page.setTranslationY(DisplayUtils.dip2px(page.getContext(), 100 * 0.29f));
            return;
        } else if (positionAbs > 0.29f) {
            positionAbs = 0.29f;
        }
        float scale = positionAbs;
        page.setTranslationY(DisplayUtils.dip2px(page.getContext(), scale * 100));
    }
}
