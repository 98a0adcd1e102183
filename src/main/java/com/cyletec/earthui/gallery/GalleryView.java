/*
 * Hosts a horizontally paged gallery inside a pull-down layout and turns a caller's list into the
 * pages it shows. initView installs the listener, adapter, page transformer and a page-change
 * listener. After that, show rebuilds the backing list, a fresh adapter and the pager size for
 * each new data set. With more than one item, the list is padded with a placeholder at each end,
 * and the page-change listener snaps the pager back whenever a placeholder would become current,
 * reporting onLoadMore instead. Lifecycle, configuration and back-press events are forwarded to
 * the current adapter.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.logger.Logger;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends PullDownLayout {

    public ViewPagerGallery vpGallery;//图片展示列表
    /**
     * Pager sizes in dp, converted with dip2px: 360 by 230 for zero or one item, 330 by 216 for
     * two or more.
     */
    public static final float HEIGHT_SINGLE = 230;
    public static final float HEIGHT_MULTIPLE = 216;
    public static final float WIDTH_SINGLE = 360;
    public static final float WIDTH_MULTIPLE = 330;

    private GalleryAdapter mAdapter;
    /**
     * Backing list shared with the adapter; after show with two or more items it holds
     * placeholder, the caller's items, then placeholder, so it is two entries longer than the
     * input.
     */
    private List mList = new ArrayList();
    private Context mContext;
    /**
     * Set by show and setShowing, cleared by hide; onBackPressed uses it to decide whether a back
     * press closes the gallery.
     */
    private boolean isShow;
    private int height;

    private OnGalleryListener mOnGalleryListener;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        vpGallery = new ViewPagerGallery(context);
        height = (int) DisplayUtils.dip2px(context, HEIGHT_SINGLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) DisplayUtils.dip2px(context,
                WIDTH_SINGLE), height);
        addView(vpGallery, params);
        setGravity(Gravity.CENTER);
        // Lets neighbouring pages draw outside the pager bounds, so the side pages stay visible
        // around the centred one.
        setClipChildren(false);
    }


    public void setOnGalleryListener(OnGalleryListener onGalleryListener) {
        mOnGalleryListener = onGalleryListener;
        mAdapter.setOnItemSelectListener(onGalleryListener);
    }

    public void initView(final OnGalleryListener onGalleryListener) {
        // Must run before show or setOnGalleryListener, because show builds placeholders and the
        // adapter through this listener. Touches anywhere on this layout, including outside the
        // pager, are passed to the pager so taps on the side pages can select them.
        mOnGalleryListener = onGalleryListener;

        //点击gallery外部
        setOnTouchListener((v, event) -> vpGallery.dispatchTouchEvent(event));

        mAdapter = onGalleryListener.newGalleryAdapter(mContext, mList);
        mAdapter.setOnItemSelectListener(onGalleryListener);
        mAdapter.setViewPager(vpGallery);
        vpGallery.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one attached, so the visible
        // neighbours are laid out and transformed.
        vpGallery.setOffscreenPageLimit(5);
        vpGallery.setPageTransformer(true, new TranslationPageTransformer(mAdapter));
        vpGallery.setPageMargin(0);
        vpGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Position and offset from the previous onPageScrolled call, used to detect the moment
            // a scroll crosses into a placeholder.
            private int mPosition;
            private float mPositionOffset;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                Logger.d("onPageScrolled:" + position + ", positionOffset:" + positionOffset +
                        ", positionOffsetPixels:" + positionOffsetPixels);
                //判断当前滑动到哪一个ViewPaper动画视图
                if (mList.size() > 1) {
                    // Scrolling left from page 1 toward the leading placeholder snaps back to the
                    // first real item and asks for earlier data.
                    if (position == 0 && mPosition == 1) {
                        vpGallery.setCurrentItem(1);
                        mOnGalleryListener.onLoadMore(true);
                    } else if (position == mList.size() - 2 && positionOffset > 0.1f &&
                            mPositionOffset <= 0.1f) {
                        //mPositionOffset >0.1避免vpGallery重复多次设置最后一个选中项导致展示闪动,
                        // 最后一项切换手动设置为倒数第2项，实现item总是滑不出屏幕
                        vpGallery.setCurrentItem(mList.size() - 2);
                        mOnGalleryListener.onLoadMore(false);
                    }
                }

                mPosition = position;
                mPositionOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                mAdapter.onPageSelected(position);
                Logger.d("onGalleryItemSelect onPageSelected");
                if (mList.size() > 1) {
                    // Placeholders never stay current: page 0 jumps to 1 and the last page jumps
                    // to size minus 2, and each jump selects the real page again. Real pages
                    // report position minus one as the caller's index, so page 3 of a padded list
                    // is caller index 2.
                    if (position == 0) {
                        vpGallery.setCurrentItem(1);
                    } else if (position == mList.size() - 1) {
                        //最后一项切换手动设置为倒数第2项，实现item总是滑不出屏幕
                        vpGallery.setCurrentItem(mList.size() - 2);
                    } else {
                        //设置item选中
                        mOnGalleryListener.onGalleryItemSelect(position - 1, mList.get(position));
                    }
                } else {
                    //设置item选中
                    mOnGalleryListener.onGalleryItemSelect(0, mList.get(0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpGallery.setCurrentItem(2);
    }

    /**
     * Replaces the shown data and selects the item at index. An empty or single-item list keeps
     * the single size and gets no padding, so position stays 0.
     */
    public void show(List list, int index) {
        mAppBarLayout.setExpanded(false, true);
        height = (int) DisplayUtils.dip2px(mContext, !ArrayUtils.isEmpty(list) &&
                list.size() > 1 ? HEIGHT_MULTIPLE : HEIGHT_SINGLE);
        ViewUtils.setSize(vpGallery, (int) DisplayUtils.dip2px(mContext, !ArrayUtils.isEmpty
                        (list) && list.size() > 1 ?
                        WIDTH_MULTIPLE : WIDTH_SINGLE),
                height);
        mList.clear();
        int position = 0;

        if (!ArrayUtils.isEmpty(list) && list.size() > 1) {
            //添加头尾各一个空项，index+1
            mList.add(mOnGalleryListener.newSimItem());
            mList.addAll(list);
            mList.add(mOnGalleryListener.newSimItem());
            // Maps the caller's index past the leading placeholder and clamps it to the real
            // items. With three items the padded size is 5, so index 0 gives page 1, and index 7
            // gives 8, which is clamped to 3.
            position = index + 1;
            if (position <= 0) {
                position = 1;
            } else if (position > mList.size() - 2) {
                position = mList.size() - 2;
            }
        } else {
            mList.addAll(list);
        }

        // A new adapter is built on every show, and onGalleryOpen receives the padded list before
        // the adapter is attached to the pager.
        mAdapter = mOnGalleryListener.newGalleryAdapter(mContext, mList);
        mAdapter.setOnItemSelectListener(mOnGalleryListener);
        mAdapter.setViewPager(vpGallery);
        mAdapter.setGalleryView(this);
        notifyGalleryOpen();
        vpGallery.setAdapter(mAdapter);
        vpGallery.setCurrentItem(position);

        //只有一个的时候setCurrentItem不触发gallery.addOnPageChangeListener，这里手动加个判断
        // 触发用户的item选中回调
        if (mList.size() == 1) {
            Logger.d("onGalleryItemSelect 1:" + position);
            notifyGalleryItemSelect();
        }

        isShow = true;
    }

    public void setShowing(boolean showing) {
        isShow = showing;
    }

    /**
     * 请求最新布局
     */
    public void requestGalleryLayout() {
        vpGallery.requestLayout();
    }

    public boolean isShowing() {
        return isShow;
    }

    /**
     * Expands the app bar again and lets the adapter release its pages; the backing list is kept,
     * so hasData still reports the last data.
     */
    public void hide() {
        isShow = false;
        mAppBarLayout.setExpanded(true, true);
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public boolean hasData() {
        return !ArrayUtils.isEmpty(mList);
    }

    public boolean hasSingleData() {
        return !ArrayUtils.isEmpty(mList) && mList.size() == 1;
    }

    public void clearData() {
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    public int getCurrentItem() {
        return vpGallery.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        vpGallery.setCurrentItem(item, smoothScroll);
    }

    /**
     * Reports the pager's current page directly, without the minus-one shift used for padded
     * lists, clamped to the last entry; show calls it in the single-item case, where the index is
     * 0.
     */
    public void notifyGalleryItemSelect() {
        if (!hasData()) {
            return;
        }
        int index = vpGallery.getCurrentItem();
        if (index >= mList.size()) {
            index = mList.size() - 1;
        }
        if (mOnGalleryListener != null) {
            mOnGalleryListener.onGalleryItemSelect(index, mList.get(index));
        }
        if (mAdapter != null) {
            mAdapter.onPageSelected(index);
        }
    }

    public void notifyGalleryOpen() {
        if (mOnGalleryListener != null) {
            mOnGalleryListener.onGalleryOpen(mList);
        }
    }

    public View getCurrentView() {
        return mAdapter.getCurrentView();
    }

    public void onPause() {
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    public void onResume() {
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mAdapter != null) {
            mAdapter.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The adapter gets the first chance to consume a back press; otherwise an open gallery is
     * hidden and the press is consumed.
     */
    public boolean onBackPressed() {
        if (mAdapter != null && mAdapter.onBackPressed()) {
            return true;
        }
        if (isShow) {
            hide();
            return true;
        }
        return false;
    }


    /**
     * Callback contract supplied by the gallery's user; T is the item type stored in the backing
     * list, including the placeholders from newSimItem.
     */
    public interface OnGalleryListener<T> {
        void onGalleryItemClick(int index, T item);

        void onGalleryOpen(List<T> data);

        void onGalleryClose();

        void onGalleryItemSelect(int index, T item);

        T newSimItem();

        boolean isSimItem(T item);

        void onLoadMore(boolean isPre);

        GalleryAdapter newGalleryAdapter(Context context, List<T> list);
    }

}
