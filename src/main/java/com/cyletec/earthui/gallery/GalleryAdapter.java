/*
 * Base ViewPager adapter for the gallery. It builds one page per item through the subclass's
 * getView, caches real pages by position for getCurrentView, and adds a 200dp-wide blank page for
 * out-of-range positions or items the listener reports through isSimItem. setGalleryView hooks a
 * flip-up gesture that reports the current page as a click through the listener. The lifecycle,
 * back and configuration hooks do nothing here and exist for subclasses to override.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;

import java.util.List;

public abstract class GalleryAdapter<T> extends PagerAdapter {
    protected Context mContext;
    protected ViewPager mVp;
    protected GalleryView mGalleryView;
    protected List<T> mList;
    protected View[] mViews;
    protected GalleryView.OnGalleryListener<T> mOnGalleryListener;

    public GalleryAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        // The page cache is sized to the list here and reallocated in notifyDataSetChanged.
        mViews = new View[list.size()];
    }

    public void setOnItemSelectListener(GalleryView.OnGalleryListener onGalleryListener) {
        mOnGalleryListener = onGalleryListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page object is the page view itself.
        return (view == obj);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root;

        if (ArrayUtils.isEmpty(mList) || position < 0 || position >= mList.size()) {
            root = new View(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) DisplayUtils.dip2px(mContext, 200), ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(root, layoutParams);
            return root;
        }

        T item = mList.get(position);
        // mOnGalleryListener must be set before pages are instantiated.
        if (mOnGalleryListener.isSimItem(item)) {
            root = new View(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) DisplayUtils.dip2px(mContext, 200), ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(root, layoutParams);
        } else {
            root = getView(item, position);
            // Only real pages are cached, so placeholder positions stay null.
            mViews[position] = root;
            container.addView(root);
        }

        // The page id equals its position.
        root.setId(position);

        return root;
    }

    public abstract void onPageSelected(int position);

    public boolean transformPage(View page, float position) {
        return false;
    }

    protected abstract View getView(T t, int position);

    public View getCurrentView() {
        // Needs setViewPager first. Returns null when the current page is a placeholder or has not
        // been built since the last reset.
        return mViews[mVp.getCurrentItem()];
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public boolean onBackPressed() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is reset to the new list size before the pager rebuilds its pages.
        mViews = new View[mList.size()];
        super.notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        mVp = viewPager;
    }

    public void setGalleryView(GalleryView galleryView) {
        mGalleryView = galleryView;

        mGalleryView.setOnFlipUp(() -> {
            // Guards against an empty list or a stale current index before reporting the click.
            if (!ArrayUtils.isEmpty(mList) && mVp.getCurrentItem() < mList.size()) {
                if (mOnGalleryListener != null) {
                    mOnGalleryListener.onGalleryItemClick(mVp.getCurrentItem(), mList.get(mVp.getCurrentItem()));
                }
            }
        });
    }
}
