/*
 * Hosts a pager of live pages in front of an earth view, and moves the earth view with each drag
 * so it seems to scroll along with the settled page. When a scroll starts, it pauses the settled
 * page and gives its neighbours a placeholder bitmap. It then exports the scene asynchronously,
 * puts that image on the pages and keeps it through a soft reference for the next drag. When
 * scrolling goes idle, it adopts the last selected page, resets the earth view offset, hides the
 * snapshots and calls onShow on the new page. init must run before setAdapter, refreshData or the
 * listener setters, because they use mViewPager and mEarthView.
 */
package com.cyletec.earthui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.youngkaaa.yviewpager.YViewPager.OnPageChangeListener;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.orhanobut.logger.Logger;
import com.cyletec.DeleteTileWhenOverUtil;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gesture.PullRefreshGesture.RefreshListener;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;

import java.lang.ref.SoftReference;

/**
 * @description 实况地球视图
 */

@SuppressWarnings("all")
public class EarthLiveView extends FrameLayout {
    private LiveViewPager mViewPager;
    private LivesAdapter mFragmentAdapter;
    private FragmentActivity mContext;
    private View mAnimView;
    private RefreshListener mRefreshListener;
    private LoadMoreListener mLoadMoreListener;
    private EarthView mEarthView;
    /**
     * Settled page. It starts at page 0, and it changes only when the scroll state
     * returns to idle.
     */
    private int mLastPosition = 0;
    /**
     * Page most recently reported by onPageSelected. It is compared with the next selection to
     * tell the scroll direction, and it is copied into mLastPosition when scrolling goes idle.
     */
    private int mTargetPosition;
    /**
     * Pager height in pixels. It offsets the earth view when dragging back to the previous page,
     * and it sizes the placeholder bitmap.
     */
    private int mHeight;
    private OnScrollUpDownListener mOnScrollUpDownListener;


    public EarthLiveView(Context context) {
        this(context, null);
    }

    public EarthLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthLiveView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means this view can only be inflated with a FragmentActivity context; any other
        // context throws ClassCastException here.
        mContext = ((FragmentActivity) context);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //保持屏幕常亮

    }

    /**
     * Sets up the pager and fills this layout with it. It must be called before any other method
     * here, which all reach mViewPager or mEarthView.
     */
    public void init(EarthView earthView) {
        mEarthView = earthView;
        initViewPager();
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Estimates the height from the screen minus the navigation bar until layout; the posted
        // runnable replaces it with the pager's measured height once the pager has been laid out.
        mHeight = ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom(mContext);
        mViewPager.post(() -> {
            mHeight = mViewPager.getHeight();
        });
    }

    /**
     * Used only by refreshData: the new pager keeps the internal listener and also reports to the
     * caller's listener.
     */
    private void initViewPager(OnPageChangeListener listener) {
        initViewPager();
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * 构建Viewpager
     */
    private void initViewPager() {
        mViewPager = new LiveViewPager(mContext);
        mViewPager.setId(View.generateViewId());
        mViewPager.setDirection(0);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {
            // A soft reference lets the cached snapshot be reclaimed under memory pressure;
            // getCacheBitmap then falls back to a new black bitmap.
            private SoftReference<Bitmap> bitmapSoftReference;
            private boolean hasExportImage;
            // Last state passed to onPageScrollStateChanged; the export callback reads it to skip
            // page updates once the pager is idle.
            private int scrollState;

            // Returns the cached snapshot if it is still reachable. Otherwise it returns a new
            // black bitmap, as wide as the screen and mHeight plus DisplayUtils.dip2px(25) tall,
            // which is not cached; only export results are cached.
            private Bitmap getCacheBitmap() {
                Bitmap cacheBitmap = null;
                if (bitmapSoftReference != null)
                    cacheBitmap = bitmapSoftReference.get();

                if (cacheBitmap != null)
                    return cacheBitmap;

                cacheBitmap = Bitmap.createBitmap(ScreenUtils.getWidth(), (int) (mHeight + DisplayUtils.dip2px(mContext, 25)), Bitmap.Config.ARGB_8888);
                cacheBitmap.eraseColor(Color.BLACK);
                return cacheBitmap;
            }

            // Clears the old reference before wrapping the new bitmap. A null bmp gives a
            // reference to null, so the next getCacheBitmap builds a black one.
            private void cacheBitmap(Bitmap bmp) {
                if (bitmapSoftReference != null) {
                    bitmapSoftReference.clear();
                }
                bitmapSoftReference = new SoftReference<>(bmp);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.d("_test5_ onPageScrolled:" + position + "," + positionOffset + "," + positionOffsetPixels);
                // Position equals the settled page while dragging toward the next page, so the
                // earth view rises with the current page: offset pixels 500 give translation -500.
                // Dragging back reports the previous page, whose offset pixels shrink from mHeight
                // to 0, so with mHeight 2000 and 1500 pixels the translation is 500 and the earth
                // view slides down.
                if (position == mLastPosition) {
                    mEarthView.setTranslationY(-positionOffsetPixels);
                } else {
                    mEarthView.setTranslationY(mHeight - positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Logger.d("_test7_ onPageSelected:" + position);
                if (mOnScrollUpDownListener != null) {
                    // Compares with the previous selection: lower reports false, higher reports
                    // true, and an equal position reports nothing.
                    if (position < mTargetPosition) {
                        mOnScrollUpDownListener.onScrollUpDown(false);
                    } else if (position > mTargetPosition) {
                        mOnScrollUpDownListener.onScrollUpDown(true);
                    }
                }
                mTargetPosition = position;
                DeleteTileWhenOverUtil.getInstance().deleteTileWhenOver();
                // Fires load more as soon as the last page is selected, before the pager settles:
                // with 10 pages, selecting index 9 triggers it.
                if (position >= mFragmentAdapter.getCount() - 1) {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.d("_test5_ onPageScrollStateChanged:" + state);
                scrollState = state;
                // State 1 starts a drag. The settled page is paused first, so it stops before it
                // moves away.
                if (state == 1) {
                    hasExportImage = false;

                    FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition);
                    if (fragmentLive != null) {
                        fragmentLive.pause();
                    }

                    // The neighbours get the cached or black placeholder at once, so they show an
                    // image before the export completes.
                    Bitmap cacheBitmap = getCacheBitmap();
                    FragmentLive nextFragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition + 1);
                    if (nextFragmentLive != null) {
                        nextFragmentLive.setImageBitmap(cacheBitmap);
                        nextFragmentLive.setImageAlpha(1f);
                    }
                    // Guards against asking for page -1 on the first page; the export callback
                    // below has no such guard and simply gets a null check.
                    if (mLastPosition > 0) {
                        FragmentLive beforeFragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition - 1);
                        if (beforeFragmentLive != null) {
                            beforeFragmentLive.setImageBitmap(cacheBitmap);
                            beforeFragmentLive.setImageAlpha(1f);
                        }
                    }

                    // The fresh scene export replaces the placeholder on the current page and both
                    // neighbours while the pager has not settled, and is cached for the next drag.
                    ListenableFuture<Bitmap> bitmapListenableFuture = mEarthView.getSceneView().exportImageAsync();
                    // The callback may run after the drag has ended, which is why it rechecks
                    // scrollState before touching the pages.
                    bitmapListenableFuture.addDoneListener(() -> {
                        try {
                            Bitmap bmp = bitmapListenableFuture.get();
                            // If the pager is already idle (state 0), the idle branch has hidden
                            // the snapshots, so showing them again is skipped; the bitmap is still
                            // cached below.
                            if (bmp != null && scrollState != 0) {
                                FragmentLive currentFragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition);
                                if (currentFragmentLive != null) {
                                    currentFragmentLive.setImageBitmap(bmp);
                                    currentFragmentLive.setImageAlpha(1f);
                                }

                                FragmentLive beforeFragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition - 1);
                                if (beforeFragmentLive != null) {
                                    beforeFragmentLive.setImageBitmap(bmp);
                                    beforeFragmentLive.setImageAlpha(1f);

                                }

                                FragmentLive nextFragmentLive1 = mFragmentAdapter.getFragmentLive(mLastPosition + 1);
                                if (nextFragmentLive1 != null) {
                                    nextFragmentLive1.setImageBitmap(bmp);
                                    nextFragmentLive1.setImageAlpha(1f);
                                }
                            }
                            hasExportImage = true;

                            cacheBitmap(bmp);
                        } catch (Exception | OutOfMemoryError exception) {
                            exception.printStackTrace();
                        }
                    });
                } else if (state == 0) {
                    // Settling adopts the selection, which is the only place besides
                    // setLastPosition and refreshData where mLastPosition changes.
                    mLastPosition = mTargetPosition;
                    // Resets the drag offset so the earth view sits squarely behind the newly
                    // settled page.
                    mEarthView.setTranslationY(0);
                    FragmentLive beforeFragmentLive1 = mFragmentAdapter.getFragmentLive(mLastPosition - 1);
                    if (beforeFragmentLive1 != null) {
                        beforeFragmentLive1.setImageAlpha(0f);
                    }
                    FragmentLive nextFragmentLive2 = mFragmentAdapter.getFragmentLive(mLastPosition + 1);
                    if (nextFragmentLive2 != null) {
                        nextFragmentLive2.setImageAlpha(0f);
                    }

                    // Setting alpha 0 on the current page and both neighbours hides every snapshot
                    // shown during the drag; only the settled page is told onShow.
                    FragmentLive fragmentLive1 = mFragmentAdapter.getFragmentLive(mLastPosition);
                    if (fragmentLive1 != null) {
                        fragmentLive1.setImageAlpha(0f);
                        fragmentLive1.onShow();
                    }
                }
            }
        });
    }

    /***
     * 设置刷新监听
     */
    public void setRefreshListener(View animView, RefreshListener mRefreshListener){
        mAnimView = animView;
        this.mRefreshListener = mRefreshListener;

        // Needs init to have created mViewPager; refreshData calls this again to attach the saved
        // view and listener to the new pager.
        mViewPager.getPullRefreshGesture().setAnimView(animView);
        mViewPager.getPullRefreshGesture().setListener(mRefreshListener);
    }

    /***
     * 设置加载更多
     */
    public void setLoadMoreListener(LoadMoreListener mLoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener;
    }


    /***
     * 设置上下滑动监听
     */
    public void setScrollUpDownListener(OnScrollUpDownListener mOnScrollUpDownListener) {
        this.mOnScrollUpDownListener = mOnScrollUpDownListener;
    }

    /***
     * 加载更多监听
     */
    public interface LoadMoreListener{
        void onLoadMore();
    }

    public interface OnScrollUpDownListener {
        void onScrollUpDown(boolean isUp);
    }

    /**
     * Resumes the page at the settled position, not the pager's current item, which can differ
     * mid-scroll.
     */
    public void onResume() {
        if (mFragmentAdapter != null) {
            FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(getLastPosition());
            if (fragmentLive != null) {
                fragmentLive.onShow();
            }
        }
    }

    public void onPause() {
        if (mFragmentAdapter != null) {
            FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(getLastPosition());
            if (fragmentLive != null)
                fragmentLive.pause();
        }
    }

    /**
     * Returns early when init never ran; otherwise it detaches the adapter and stops any running
     * fly-to on the earth view.
     */
    public void onDestroy() {
        if (mViewPager == null)
            return;
        mViewPager.setAdapter(null);
        mEarthView.motion().forceStopFlyTo();
    }


    public void setAdapter(LivesAdapter fragmentAdapter) {
        // Keeps the value returned by initContext for page lookups, while the pager is given the
        // adapter that was passed in.
        mFragmentAdapter = fragmentAdapter.initContext(mEarthView, this);
        mViewPager.setAdapter(fragmentAdapter);
    }



    /**
     * Returns false before setup, true (consumed) when no page is found for the pager's current
     * item, and otherwise the page's own answer.
     */
    public boolean onBackPressedSupport() {
        if(mFragmentAdapter == null || mViewPager == null){
            return false;
        }
        FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(mViewPager.getCurrentItem());
        if (fragmentLive == null)
            return true;
        return fragmentLive.onBackPressedSupport();
    }


    public LiveViewPager getmViewPager() {
        return mViewPager;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    /**
     * Overrides the settled page without moving the pager or changing mTargetPosition.
     */
    public void setLastPosition(int mLastPosition) {
        this.mLastPosition = mLastPosition;
    }

    /**
     * Discards the old pager and builds a new one, so its listener starts with an empty snapshot
     * cache and scroll state. Both positions are reset to 0 before the adapter is attached, and
     * the saved refresh view and listener are applied to the new pager last.
     */
    public void refreshData(LivesAdapter fragmentAdapter, OnPageChangeListener listener) {
        mViewPager.setAdapter(null);
        removeView(mViewPager);
        mLastPosition = 0;
        mTargetPosition = 0;

        initViewPager(listener);
        setAdapter(fragmentAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setRefreshListener(mAnimView,mRefreshListener);
    }

}
