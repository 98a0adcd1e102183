/*
 * Pages a fixed copy of a list of views; each page object is the view itself, so isViewFromObject
 * compares by identity.
 */
package com.pribenex.base.view.activity.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over a fixed list of already created views, one page each, in list order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public ViewPagerAdapter(List<? extends View> views) {
        // A copy, so later changes to the caller's list do not change the page count.
        mViews = views == null ? new ArrayList<>() : new ArrayList<>(views);
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent; it is detached first, or addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only taken off the pager; it stays in the list and is added again when its
        // page returns.
        container.removeView((View) object);
    }
}
