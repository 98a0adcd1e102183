/*
 * Adapts a ViewPager to a page count fixed at construction. The base instantiateItem returns null,
 * so this class creates no pages. destroyItem recycles an ImageDrawee item and then removes it
 * from the container, and it swallows any failure. Pages match their objects by identity.
 */
package com.pribenex.base.imageviewer.viewer.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pribenex.base.imageviewer.viewer.ImageDrawee;

public class ImagePagerAdapter extends PagerAdapter {
    private int mItemCount;

    public ImagePagerAdapter(int itemCount) {
        mItemCount = itemCount;
    }

    @Override
    public int getCount() {
        return mItemCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        if (item != null) {
            try {

                ((ImageDrawee) item).recycle();
                // Recycling runs before removal. An item that is not an ImageDrawee throws at the
                // cast, the catch below takes it, and the view then stays in the container.
                container.removeView((View) item);
            } catch (Exception e) {

            }
        }
    }

}
