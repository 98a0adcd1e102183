/*
 * Keeps the items in mItems and the page views built from them in mPages. With two or more items
 * the ViewPager holds count + 2 pages, and toRealPosition maps every pager position back to an
 * item index. A main-thread Handler posts mAdvance, which scrolls one page forward and posts
 * itself again. Touch down, stopAutoPlay or detaching cancel it; touch release, startAutoPlay or
 * attaching post it again, but only after start has run. New items or a new loader only reach the
 * pages at the next start.
 */
package com.pribenex.base.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pribenex.base.view.activity.fragment.ViewPagerAdapter;
import com.pribenex.base.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image carousel. setImages gives the items, setImageLoader turns each into a page and
 * start builds the pages. With more than one item the pages wrap around (an extra copy sits at each
 * end and the pager jumps over it when it settles) and, while auto play is on, advance every
 * delayTime ms; touching pauses the advance. Positions handed to the listeners are item indexes.
 */
public class Banner extends FrameLayout {
    /**
     * Values for setBannerStyle. Any other value hides both indicators, because updateIndicator
     * only shows the dots for 1 and the counter for 2.
     */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;
    public static final int STYLE_NUM_INDICATOR = 2;

    /**
     * Values for setIndicatorGravity; any value other than 5 or 7 centres the dots.
     */
    public static final int GRAVITY_LEFT = 5;
    public static final int GRAVITY_CENTER = 6;
    public static final int GRAVITY_RIGHT = 7;

    /**
     * Called when a page is tapped, with the item index and the element of the items list at that
     * index.
     */
    public interface OnBannerListener {
        void OnBannerClick(int position, Object data);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mItems = new ArrayList<>();
    /**
     * One view per pager page, rebuilt by buildPages and handed to the adapter in start.
     */
    private final List<View> mPages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mBannerListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Milliseconds between advances; setDelayTime keeps this at 100 or more.
     */
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    /**
     * Set by start. Until then startAutoPlay posts nothing, so attaching or touching cannot
     * advance the pager.
     */
    private boolean mStarted;
    private int mStyle = STYLE_CIRCLE_INDICATOR;
    private int mIndicatorGravity = GRAVITY_CENTER;
    /**
     * Item index shown by the dots and the counter.
     */
    private int mCurrentItem;
    /**
     * Last item index passed on by onPageSelected; start resets it to -1 so the next selection is
     * always reported.
     */
    private int mReportedItem = -1;

    /**
     * Moves one page forward and posts itself again. It stops doing so once auto play is off or
     * fewer than two items remain.
     */
    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            int count = mItems.size();
            if (count > 1 && mAutoPlay) {
                // Still on an end copy (the settle jump has not happened): jump first.
                int current = mViewPager.getCurrentItem();
                // Example with 3 items (pages 0 to 4): on page 4 it first jumps to page 1, which
                // shows the same item, then scrolls to page 2.
                if (current >= count + 1) {
                    current = 1;
                    mViewPager.setCurrentItem(current, false);
                } else if (current == 0) {
                    current = count;
                    mViewPager.setCurrentItem(current, false);
                }
                // current is at most count here, so current + 1 reaches at most count + 1, the end
                // copy of the first item; the settle jump then moves to page 1.
                mViewPager.setCurrentItem(current + 1, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int margin = dp(10);
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(mIndicator, indicatorParams);

        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNumIndicator.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBg = new GradientDrawable();
        numBg.setColor(0x66000000);
        numBg.setCornerRadius(dp(10));
        mNumIndicator.setBackground(numBg);
        LayoutParams numParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        numParams.setMargins(margin, margin, margin, margin);
        addView(mNumIndicator, numParams);
        mNumIndicator.setVisibility(GONE);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageChangeListener != null) {
                    // Listeners get item indexes, never raw pager positions.
                    mPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // The jump over an end copy lands on the item already shown: not a new page.
                if (real == mReportedItem) {
                    return;
                }
                mReportedItem = real;
                mCurrentItem = real;
                updateIndicator();
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = mItems.size();
                // Once the pager settles on an end copy, it jumps without animation to the page
                // holding the same item. Page 0 (the copy of the last item) goes to page count,
                // and page count + 1 goes to page 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        mViewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Copies the elements, so later changes to the caller's list are not seen; null leaves no
     * items. The pages are only rebuilt by start.
     */
    public Banner setImages(List<?> images) {
        mItems.clear();
        if (images != null) mItems.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        // Example: 50 becomes 100.
        mDelayTime = Math.max(100, delayTime);
        return this;
    }

    /**
     * Turning auto play on posts nothing; that waits for the next startAutoPlay, start, touch
     * release or attach.
     */
    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) mHandler.removeCallbacks(mAdvance);
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * 0 no indicator, 1 dots, 2 "current/total".
     */
    public Banner setBannerStyle(int style) {
        mStyle = style;
        // Applies right away, so the style can change after start.
        updateIndicator();
        return this;
    }

    /**
     * 5 left, 6 centre, 7 right.
     */
    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        // 5 gives left, 7 gives right and any other value centre; the dots always sit at the
        // bottom.
        int horizontal = gravity == GRAVITY_LEFT ? Gravity.LEFT : gravity == GRAVITY_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
        return this;
    }

    /**
     * Builds the pages from the current items and starts auto play.
     */
    public Banner start() {
        // Drops any pending advance so it cannot run against the old pages.
        mHandler.removeCallbacks(mAdvance);
        buildPages();
        mCurrentItem = 0;
        // With -1, the first selection on the new adapter reaches the listener even when it is the
        // same index as before the rebuild.
        mReportedItem = -1;
        mViewPager.setAdapter(new ViewPagerAdapter(mPages));
        // When looping, page 1 holds the first item; a single item sits on page 0.
        mViewPager.setCurrentItem(mItems.size() > 1 ? 1 : 0, false);
        buildIndicator();
        // Must be set before startAutoPlay, which does nothing without it.
        mStarted = true;
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps at most one advance pending, so repeated calls restart the delay
        // rather than adding advances.
        mHandler.removeCallbacks(mAdvance);
        if (mStarted && mAutoPlay && mItems.size() > 1) {
            mHandler.postDelayed(mAdvance, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAdvance);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Down pauses, and up or cancel posts again with a full delay. The event still goes on
            // to the children, so swipes and page clicks work.
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting, so no advance runs while the view is detached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void buildPages() {
        mPages.clear();
        int count = mItems.size();
        // With no items the adapter gets an empty list.
        if (count == 0) return;
        // With looping the pages are: last, 0..count-1, first.
        int pages = count > 1 ? count + 2 : 1;
        for (int i = 0; i < pages; i++) {
            // real is final, so each click listener reports its own item; both end copies report
            // the item they show.
            final int real = count > 1 ? toRealPosition(i) : 0;
            Object item = mItems.get(real);
            // A loader may return null here; the fallback is a centre-cropped ImageView.
            ImageView view = mImageLoader != null ? mImageLoader.createImageView(getContext(), item) : null;
            if (view == null) {
                view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), item, view);
            }
            view.setOnClickListener(v -> {
                if (mBannerListener != null) mBannerListener.OnBannerClick(real, mItems.get(real));
            });
            mPages.add(view);
        }
    }

    private int toRealPosition(int position) {
        int count = mItems.size();
        if (count <= 1) return 0;
        // Example with 3 items: position 0 gives -1 % 3 = -1, corrected to 2; position 4 gives 3 %
        // 3 = 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        int count = mItems.size();
        int size = dp(6);
        // No dots for zero or one item.
        for (int i = 0; i < count && count > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // Reapplies the stored gravity to the indicator's layout params.
        setIndicatorGravity(mIndicatorGravity);
        updateIndicator();
    }

    private void updateIndicator() {
        int count = mItems.size();
        mIndicator.setVisibility(mStyle == STYLE_CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        mNumIndicator.setVisibility(mStyle == STYLE_NUM_INDICATOR && count > 1 ? VISIBLE : GONE);
        // Example: the third of five items shows 3/5.
        mNumIndicator.setText((mCurrentItem + 1) + "/" + count);
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each dot gets a new oval: white for the current item, half-transparent white for the
            // rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mCurrentItem ? Color.WHITE : 0x80ffffff);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels. The cast truncates, e.g. 6 dp at density 2.75 is 16.5, giving 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
