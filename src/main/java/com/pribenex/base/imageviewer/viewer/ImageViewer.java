/*
 * Stacks a black backdrop, a ViewPager of ImageDrawee pages and a top-centred "n/total" label in
 * one FrameLayout that stays GONE while closed. watch copies the Info list, installs an adapter
 * that builds pages lazily, jumps to the clamped start index and, once laid out, plays an
 * ImageTransfer on the whole pager out of that image's thumbnail. close plays the reverse
 * transition into the current page's thumbnail and only afterwards hides the view, detaches the
 * adapter and recycles the pages. mInfos and mDrawees are indexed in parallel by page position,
 * and transition progress drives the backdrop and label alpha.
 */
package com.pribenex.base.imageviewer.viewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pribenex.base.imageviewer.imageviewer.ImageInfo;
import com.pribenex.base.imageviewer.viewer.viewpager.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image browser: pages through the images of an ImageInfo, each zoomable. watch opens
 * it with a transition out of the thumbnail of the first image; a tap or onBackPressed closes it
 * into the thumbnail of the image in view. The viewer is GONE while closed.
 */
public class ImageViewer extends FrameLayout {
    /**
     * Passed to OnBrowseStatusListener: STATUS_OPEN as soon as watch starts, STATUS_CLOSED only
     * after the closing transition ends.
     */
    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPEN = 1;

    public interface OnItemLongPressListener {
        /**
         * The return value becomes the PhotoView's long-click result, so true consumes the press.
         */
        boolean onItemLongPress(int position, ImageDrawee drawee);
    }

    public interface OnBrowseStatusListener {
        void onBrowseStatus(int state);
    }

    public interface OnItemChangedListener {
        void onItemChanged(int position, ImageDrawee drawee);
    }

    private final ViewPager mViewPager;
    private final TextView mIndexView;
    /**
     * Faded with transition progress, so what lies behind the viewer shows through while it opens
     * or closes.
     */
    private final View mBackground;
    /**
     * Animates the whole pager rather than a single page.
     */
    private final ImageTransfer mTransfer;
    private final List<ImageInfo.Info> mInfos = new ArrayList<>();
    /**
     * One slot per Info; a slot holds null until drawee() first builds that page, and again after
     * the adapter destroys it.
     */
    private final List<ImageDrawee> mDrawees = new ArrayList<>();
    private OnItemLongPressListener mLongPressListener;
    private OnBrowseStatusListener mBrowseStatusListener;
    private OnItemChangedListener mItemChangedListener;
    private ImageTransfer.OnTransCallback mTransCallback;
    private boolean mShowIndex;
    /**
     * Turns true in watch and false as soon as close begins, not when the closing transition ends.
     */
    private boolean mShowing;
    private int mPlaceholderColor;
    private int mPlaceholderRes;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground = new View(context);
        mBackground.setBackgroundColor(Color.BLACK);
        addView(mBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexView = new TextView(context);
        mIndexView.setTextColor(Color.WHITE);
        mIndexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams indexParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(mIndexView, indexParams);
        mTransfer = new ImageTransfer(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
                // Not reported while mShowing is false, which covers the setCurrentItem jump of a
                // first watch and any page change after close has begun.
                if (mItemChangedListener != null && mShowing) {
                    mItemChangedListener.onItemChanged(position, drawee(position));
                }
            }
        });
        setVisibility(GONE);
    }

    public void setOnItemLongPressListener(OnItemLongPressListener listener) {
        mLongPressListener = listener;
    }

    public void setOnBrowseStatusListener(OnBrowseStatusListener listener) {
        mBrowseStatusListener = listener;
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mItemChangedListener = listener;
    }

    public void setOnTransListener(ImageTransfer.OnTransCallback callback) {
        mTransCallback = callback;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Opens the viewer on image "index".
     *
     * @param placeholderColor background of a page while its image loads
     * @param placeholderRes   drawable shown while loading, 0 for none
     */
    public void watch(List<ImageInfo.Info> infos, int index, boolean showIndex, int placeholderColor, int placeholderRes) {
        mInfos.clear();
        if (infos != null) mInfos.addAll(infos);
        // An empty or null list returns here, before pages, adapter or visibility are touched.
        if (mInfos.isEmpty()) return;
        // Clamps into range; for example, index 7 with 3 images starts at 2, and -1 starts at 0.
        final int start = Math.max(0, Math.min(index, mInfos.size() - 1));
        mShowIndex = showIndex;
        mPlaceholderColor = placeholderColor;
        mPlaceholderRes = placeholderRes;
        // Stops the loads of the previous watch's pages before the slots are rebuilt for the new
        // list.
        recycleAll();
        // Fills mDrawees with nulls to the size of mInfos so drawee() can get and set by position.
        for (int i = 0; i < mInfos.size(); i++) mDrawees.add(null);
        mViewPager.setAdapter(new ImagePagerAdapter(mInfos.size()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageDrawee drawee = drawee(position);
                // A cached drawee can still belong to a container, and adding a view that already
                // has a parent throws, so it is detached first.
                if (drawee.getParent() instanceof ViewGroup) {
                    ((ViewGroup) drawee.getParent()).removeView(drawee);
                }
                container.addView(drawee);
                return drawee;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object item) {
                super.destroyItem(container, position, item);
                // Guard: destroyItem of an earlier adapter can run after recycleAll has resized
                // mDrawees for a shorter list, for example tearing down page 4 when the new list
                // has 2 images.
                if (position < mDrawees.size()) mDrawees.set(position, null);
            }
        });
        mViewPager.setCurrentItem(start, false);
        updateIndex(start);
        mShowing = true;
        setVisibility(VISIBLE);
        mBackground.setAlpha(0);
        if (mBrowseStatusListener != null) mBrowseStatusListener.onBrowseStatus(STATUS_OPEN);
        // Posted so the pager is laid out after becoming VISIBLE: ImageTransfer reads its width
        // and height, and thumbRect reads this view's screen position.
        post(() -> mTransfer.play(thumbRect(start), true, relay(null)));
    }

    /**
     * Closes the viewer when it is open; returns whether it was.
     */
    public boolean onBackPressed() {
        if (!mShowing) return false;
        close();
        return true;
    }

    public void close() {
        if (!mShowing) return;
        mShowing = false;
        // Closes into the thumbnail of the page now in view, which may differ from the one it
        // opened from.
        int current = mViewPager.getCurrentItem();
        // The cleanup runs only from onEnd; if another play starts first, ImageTransfer.cancel
        // removes this listener and the cleanup is skipped.
        mTransfer.play(thumbRect(current), false, relay(() -> {
            setVisibility(GONE);
            // The adapter is detached before recycleAll, so the pager drops its pages before every
            // drawee is recycled and mDrawees is emptied.
            mViewPager.setAdapter(null);
            recycleAll();
            if (mBrowseStatusListener != null) mBrowseStatusListener.onBrowseStatus(STATUS_CLOSED);
        }));
    }

    /**
     * Wraps one transition: it syncs backdrop and label alpha with progress and forwards every
     * event to the optional external callback. On end, the internal action runs first, so after a
     * close the external listener already sees the viewer hidden.
     */
    private ImageTransfer.OnTransCallback relay(final Runnable onEnd) {
        return new ImageTransfer.OnTransCallback() {
            @Override
            public void onStart() {
                if (mTransCallback != null) mTransCallback.onStart();
            }

            @Override
            public void onRunning(float progress) {
                // Progress 0 is fully transparent and 1 opaque; the same value fades in on opening
                // and out on closing.
                mBackground.setAlpha(progress);
                mIndexView.setAlpha(progress);
                if (mTransCallback != null) mTransCallback.onRunning(progress);
            }

            @Override
            public void onEnd() {
                if (onEnd != null) onEnd.run();
                if (mTransCallback != null) mTransCallback.onEnd();
            }
        };
    }

    /**
     * Builds a page the first time the adapter or onPageSelected asks for that position, and
     * caches it until it is recycled or destroyed.
     */
    private ImageDrawee drawee(int position) {
        ImageDrawee drawee = mDrawees.get(position);
        if (drawee == null) {
            drawee = new ImageDrawee(getContext());
            final ImageDrawee page = drawee;
            // A single tap on any page closes the whole viewer.
            drawee.getPhotoView().setOnClickListener(v -> close());
            drawee.getPhotoView().setOnLongClickListener(v ->
                    mLongPressListener != null && mLongPressListener.onItemLongPress(position, page));
            // Loading starts when the page is created, so only the pages the pager actually
            // instantiates are fetched.
            drawee.load(mInfos.get(position).getSrc(), mPlaceholderColor, mPlaceholderRes);
            mDrawees.set(position, drawee);
        }
        return drawee;
    }

    /**
     * The thumbnail of image "position" in this view's coordinates (the Info holds screen
     * coordinates).
     */
    private RectF thumbRect(int position) {
        // A position out of range gives null, which ImageTransfer treats as a fade instead of a
        // move.
        if (position < 0 || position >= mInfos.size()) return null;
        ImageInfo.Info info = mInfos.get(position);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Screen coordinates become this view's; for example, Info (100, 300) sized 200x150 in a
        // viewer at screen (0, 80) gives the rect (100, 220, 300, 370).
        return new RectF(info.getX() - location[0], info.getY() - location[1],
                info.getX() - location[0] + info.getWidth(), info.getY() - location[1] + info.getHeight());
    }

    private void updateIndex(int position) {
        // The label shows only when showIndex was requested and there is more than one image.
        mIndexView.setVisibility(mShowIndex && mInfos.size() > 1 ? VISIBLE : GONE);
        // One-based; for example, position 0 of 3 reads "1/3".
        mIndexView.setText((position + 1) + "/" + mInfos.size());
    }

    private void recycleAll() {
        for (ImageDrawee drawee : mDrawees) {
            if (drawee != null) drawee.recycle();
        }
        mDrawees.clear();
    }
}
