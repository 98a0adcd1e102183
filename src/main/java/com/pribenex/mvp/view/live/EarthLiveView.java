/*
 * A FrameLayout holding a LiveViewPager of FragmentLive pages above a supplied EarthView. The
 * EarthView moves vertically with the page scroll. During a drag, the leaving, previous and next
 * pages show a scene snapshot to cover the moving globe. init(EarthView) must run before
 * setAdapter, setRefreshListener or refreshData, because each of them uses mEarthView or
 * mViewPager. mLastPosition holds the page settled at the last idle state, while mTargetPosition
 * holds the most recently selected page.
 */
package com.pribenex.mvp.view.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.youngkaaa.yviewpager.YViewPager;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DeleteTileWhenOverUtil;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLive;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gesture.PullRefreshGesture;
import com.cyletec.earthui.live.FragmentLive;
import com.cyletec.earthui.live.LiveViewPager;
import com.cyletec.earthui.live.LivesAdapter;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.SoftReference;

public class EarthLiveView extends FrameLayout {
    private EarthView mEarthView;
    private int mHeight;
    private FragmentActivity mContext;
    private LiveViewPager mViewPager;
    private LivesAdapter mFragmentAdapter;
    /**
     * Stays at -1 until the first idle scroll state, so onResume and onPause before any swipe look
     * up the fragment at -1.
     */
    private int mLastPosition = -1;
    private int mTargetPosition;
    private View mAnimView;
    private PullRefreshGesture.RefreshListener mRefreshListener;
    private LoadMoreListener mLoadMoreListener;
    private OnScrollUpDownListener mOnScrollUpDownListener;


    public EarthLiveView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public EarthLiveView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthLiveView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view must be created with a FragmentActivity context, otherwise this cast throws
        // ClassCastException.
        this.mContext = (FragmentActivity) context;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void init(EarthView earthView) {
        this.mEarthView = earthView;

        initViewPager();

        addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A first estimate of the page height that is used until layout has run.
        this.mHeight = ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom(mContext);
        // The post runs after layout, so getHeight returns the measured pager height, which then
        // drives the translation maths.
        mViewPager.post(() -> mHeight = mViewPager.getHeight());
    }

    /**
     * refreshData uses this overload to add the caller's listener on top of the built-in one.
     */
    private void initViewPager(YViewPager.OnPageChangeListener onPageChangeListener){
        initViewPager();
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private void initViewPager() {
        this.mViewPager = new LiveViewPager(mContext);
        mViewPager.setId(View.generateViewId());
        mViewPager.setDirection(0);
        // Keeps up to two pages on each side alive, so the neighbouring fragments are usually
        // available to receive snapshot images.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            boolean hasExportImage;

            // True between the drag state and the idle state, and read by the async export
            // callback.
            boolean isDragging;

            // Holds the last exported snapshot only softly, so it can be reclaimed under memory
            // pressure.
            private SoftReference<Bitmap> bitmapSoftReference;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MSLog.d("_test5_ onPageScrolled:" + position +"," +  positionOffset +"," +  positionOffsetPixels);
                // For example, with mHeight 1000 and mLastPosition 3, a drag toward page 4 reports
                // position 3 with 200px, which gives translation -200. A drag toward page 2
                // reports position 2 with 800px, which gives 1000-800=200.
                if (position == mLastPosition){
                    mEarthView.setTranslationY(- positionOffsetPixels);
                }else {
                    mEarthView.setTranslationY(mHeight - positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                MSLog.d("_test7_ onPageSelected:" + position);
                // The direction comes from comparing against the previous selection: a higher
                // index gives true, a lower one false, and the same index gives no callback.
                if (mOnScrollUpDownListener != null){
                    if (position < mTargetPosition){
                        mOnScrollUpDownListener.onScrollUpDown(false);
                    }else if (position > mTargetPosition){
                        mOnScrollUpDownListener.onScrollUpDown(true);
                    }
                }

                mTargetPosition = position;
                DeleteTileWhenOverUtil.getInstance().deleteTileWhenOver();

                // Selecting the last page triggers a load-more. For example, with 10 pages this
                // happens at position 9.
                if (position >= mFragmentAdapter.getCount() - 1 && mLoadMoreListener != null){
                    mLoadMoreListener.onLoadMore();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MSLog.d("_test5_ onPageScrollStateChanged:" + state);
                // With a single page there is nowhere to swipe, so all pause and snapshot handling
                // is skipped.
                if (mFragmentAdapter != null && ArrayUtils.size(mFragmentAdapter.mList) == 1){
                    return;
                }
                // 1: dragging
                if (state == 1){
                    // Both flags are reset at the start of each drag.
                    hasExportImage = false;
                    isDragging = true;
                    // Gets the page being left, which is the one settled at the last idle state.
                    FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition);
                    try {
                        // If FragmentHomeLive.isLineUpIng is set, a dialog is shown and the method
                        // returns without pausing or snapshotting. The dialog callback moves to
                        // the next page only if that page exists. Exceptions from this check are
                        // swallowed.
                        if (fragmentLive instanceof FragmentHomeLive){
                            if (FragmentHomeLive.isLineUpIng){
                                FragmentHomeLive.showNiaokanLeaveDialog(() -> {
                                    FragmentLive fragmentLive2 = mFragmentAdapter.getFragmentLive(mLastPosition + 1);
                                    if (fragmentLive2 != null){
                                        mViewPager.setCurrentItem(mLastPosition + 1);
                                    }

                                });
                                return;
                            }
                        }
                    }catch (Exception e){
                    }

                    if (fragmentLive != null){
                        fragmentLive.pause();
                    }

                    // The placeholder is the cached snapshot if it is still reachable, or
                    // otherwise a black bitmap. It is shown right away while the real export runs.
                    Bitmap cacheBitmap = getCacheBitmap();
                    FragmentLive next = mFragmentAdapter.getFragmentLive(mLastPosition + 1);

                    if (next != null){
                        next.setImageBitmap(cacheBitmap);
                        next.setImageVisible(View.VISIBLE);
                    }

                    // The previous page exists only when mLastPosition is greater than 0.
                    if (mLastPosition > 0){
                        FragmentLive pre = mFragmentAdapter.getFragmentLive(mLastPosition - 1);
                        if (pre != null){
                            pre.setImageBitmap(cacheBitmap);
                            pre.setImageVisible(View.VISIBLE);
                        }
                    }

                    // The export finishes asynchronously, so the listener below may run after the
                    // drag has already ended.
                    ListenableFuture<Bitmap> future = mEarthView.getSceneView().exportImageAsync();
                    future.addDoneListener(() -> {
                        try {
                            Bitmap bitmap = future.get();
                            // The isDragging check stops a late snapshot from showing images again
                            // after the idle state has hidden them.
                            if (bitmap != null && isDragging){
                                FragmentLive current = mFragmentAdapter.getFragmentLive(mLastPosition);
                                if (current != null){
                                    current.setImageBitmap(bitmap);
                                    current.setImageVisible(View.VISIBLE);
                                }

                                FragmentLive pre = mFragmentAdapter.getFragmentLive(mLastPosition - 1);
                                if (pre != null){
                                    pre.setImageBitmap(bitmap);
                                    pre.setImageVisible(View.VISIBLE);
                                }

                                FragmentLive next1 = mFragmentAdapter.getFragmentLive(mLastPosition + 1);
                                if (next1 != null){
                                    next1.setImageBitmap(bitmap);
                                    next1.setImageVisible(View.VISIBLE);
                                }
                            }


                            hasExportImage = true;
                            // The snapshot is cached even after the drag has ended, so the next
                            // drag starts from the newest frame. A null result leaves
                            // getCacheBitmap falling back to black.
                            cacheBitmap(bitmap);

                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    });
                // 0: idle
                }else if (state == 0){
                    // Commits the settled page. The next drag treats it as the page being left,
                    // and onPageScrolled compares against it.
                    mLastPosition = mTargetPosition;
                    isDragging = false;
                    // Restores the globe to its resting place once scrolling stops.
                    mEarthView.setTranslationY(0);
                    FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(mLastPosition - 1);
                    if (fragmentLive != null){
                        fragmentLive.setImageVisible(View.INVISIBLE);
                    }
                    FragmentLive next = mFragmentAdapter.getFragmentLive(mLastPosition + 1);
                    if (next != null){
                        next.setImageVisible(View.INVISIBLE);
                    }

                    // The settled page hides its snapshot and calls onShow, so it resumes live
                    // content.
                    FragmentLive current = mFragmentAdapter.getFragmentLive(mLastPosition);
                    if (current != null){
                        current.setImageVisible(View.INVISIBLE);
                        current.onShow();
                    }
                }
            }


            // A freshly made black bitmap is not cached. It is sized to the screen width by
            // mHeight plus 25dp: with mHeight 1000 at density 3, the height is 1075px.
            private Bitmap getCacheBitmap(){
                Bitmap bitmap1 = bitmapSoftReference != null ? bitmapSoftReference.get() : null;
                if (bitmap1 != null){
                    return bitmap1;
                }

                bitmap1 = Bitmap.createBitmap(ScreenUtils.getWidth(), (int) (mHeight + DisplayUtils.dip2px(mContext, 25)), Bitmap.Config.ARGB_8888);
                bitmap1.eraseColor(Color.BLACK);
                return bitmap1;
            }

            private void cacheBitmap(Bitmap bitmap){
                if (bitmapSoftReference != null){
                    // Clears the old reference so the previous bitmap is no longer kept by this
                    // listener.
                    bitmapSoftReference.clear();
                }

                bitmapSoftReference = new SoftReference<>(bitmap);
            }
        });
    }

    /**
     * The view and listener are stored so that refreshData can apply them again to the new pager.
     */
    public void setRefreshListener(View refreshView, PullRefreshGesture.RefreshListener refreshListener) {
        this.mAnimView = refreshView;
        this.mRefreshListener = refreshListener;
        mViewPager.getPullRefreshGesture().setAnimView(refreshView);
        mViewPager.getPullRefreshGesture().setListener(refreshListener);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener){
        this.mLoadMoreListener = loadMoreListener;
    }

    public void setScrollUpDownListener(OnScrollUpDownListener listener){
        this.mOnScrollUpDownListener = listener;
    }

    /**
     * Uses the settled page rather than the pager's current item.
     */
    public void onResume() {
        if (mFragmentAdapter != null){
            FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(getLastPosition());
            if (fragmentLive != null){
                fragmentLive.onShow();
            }
        }
    }

    public void onPause() {
        if (mFragmentAdapter != null){
            FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(getLastPosition());
            if (fragmentLive != null){
                fragmentLive.pause();
            }
        }
    }

    public void onDestroy() {
        // The guard covers onDestroy being called before init has created the pager.
        if (mViewPager == null){
            return;
        }

        mViewPager.setAdapter(null);
        mEarthView.motion().forceStopFlyTo();
    }

    public void setAdapter(LivesAdapter adapter){
        // initContext needs mEarthView, so init must come first. Its return value becomes the
        // adapter that the page callbacks query.
        this.mFragmentAdapter = adapter.initContext(mEarthView);
        mViewPager.setAdapter(adapter);

    }

    /**
     * Returns true when the current item has no fragment, delegates to the fragment when there is
     * one, and returns false before the adapter or pager is set.
     */
    public boolean onBackPressedSupport(){
        if (mFragmentAdapter != null && mViewPager != null){
            FragmentLive fragmentLive = mFragmentAdapter.getFragmentLive(mViewPager.getCurrentItem());
            if (fragmentLive == null){
                return true;
            }else {
                return fragmentLive.onBackPressedSupport();
            }
        }

        return false;
    }

    public LiveViewPager getmViewPager() {
        return mViewPager;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(int mLastPosition) {
        this.mLastPosition = mLastPosition;
    }

    /**
     * The order matters: detach the old adapter, remove the old pager, build a new one with the
     * extra listener, attach the adapter, add the pager, then reapply the refresh gesture.
     * mLastPosition and mTargetPosition are kept as they were.
     */
    public void refreshData(LivesAdapter livesAdapter, YViewPager.OnPageChangeListener onPageChangeListener){
        mViewPager.setAdapter(null);
        removeView(mViewPager);
        initViewPager(onPageChangeListener);
        setAdapter(livesAdapter);
        addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRefreshListener(mAnimView, mRefreshListener);
    }

    public interface OnScrollUpDownListener{
        /**
         * isDown is true when the newly selected page has a higher index than the previous one.
         */
        void onScrollUpDown(boolean isDown);
    }

    public interface LoadMoreListener{
        /**
         * Called each time the last page in the adapter is selected.
         */
        void onLoadMore();
    }


}
