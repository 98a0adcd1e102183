/*
 * Couples an EarthView globe with a collapsing app bar, a gallery strip and an article panel, and
 * keeps them in step as the user scrolls, taps markers or picks gallery items. The constructor
 * inflates the layout, links the coordinator, gallery and app bar so touches can pass between
 * them, and derives the detail panel's resting and target positions from the screen height. An app
 * bar offset listener then moves the detail panel and globe and tracks a collapse state. The
 * offset listener uses mEarthView, so init should run before the app bar first reports an offset.
 * setAdapter links the adapter back to this view so its gallery callbacks land here.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.esri.arcgisruntime.geometry.Point;
import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.logger.Logger;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.listener.IMarkerTouchListener;
import com.cyletec.earthui.R;
import com.cyletec.earthui.gallery.ui.BaseNewsDetailHelper;
import com.cyletec.earthui.gallery.ui.CollapsingToolbarLayoutState;
import com.cyletec.earthui.gallery.ui.CustomCoordinatorLayout;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * T is the gallery item type and M is the marker type that the adapter converts each item into.
 */
public class EarthGalleryView<T, M extends MarkerPoint> extends FrameLayout {
    private Adapter<T, M> mAdapter;
    private GalleryView mGalleryView;
    private AppBarLayout mAppBarLayout;
    private View svEarthDetailSimulator;
    private CustomCoordinatorLayout mCoordinatorLayout;
    private ViewGroup svEarthDetail;
    private View mSceneWrapper;
    private PullFrameLayout<T> rlArticle;

    private EarthView mEarthView;
    private CollapsingToolbarLayoutState state;

    private FragmentActivity mContext;
    /**
     * Main-looper handler used for the delayed re-layout work below.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshed from the activity's requested orientation on offset changes and compared against
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    public EarthGalleryView(Context context) {
        this(context, null, 0);
    }

    public EarthGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context must be a FragmentActivity, otherwise construction fails with a
        // ClassCastException.
        mContext = (FragmentActivity) context;
        LayoutInflater.from(context).inflate(R.layout.earth_gallery, this);

        mGalleryView = findViewById(R.id.gallery_view);
        mAppBarLayout = findViewById(R.id.app_bar);
        svEarthDetailSimulator = findViewById(R.id.sv_earth_detail_simulator);
        mCoordinatorLayout = findViewById(R.id.coordinatorLayout);
        svEarthDetail = findViewById(R.id.sv_earth_detail);
        mSceneWrapper = findViewById(R.id.scene_wrapper);
        rlArticle = findViewById(R.id.rl_article);
        mToolbar = findViewById(R.id.toolbar);

        // The simulator view and app bar are given to both the gallery and the coordinator so each
        // can route touch events to the others.
        mGalleryView.setEventView(svEarthDetailSimulator, mAppBarLayout);
        mCoordinatorLayout.setEventView(svEarthDetailSimulator, mAppBarLayout, mGalleryView);

        // Sizes the toolbar to the usable height minus 175dp, parks the detail panel at the usable
        // height, and sets its target 350dp above that. For example, with a 2000px screen, a 100px
        // navigation bar and density 2, the toolbar is 1550px, the panel starts at 1900 and the
        // target is 1200.
        Runnable runnable = () -> {
            if (mToolbar == null) {
                return;
            }
            ViewUtils.setSize(mToolbar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom(mContext) - DisplayUtils.dip2px(mContext, 175f)));
            svEarthDetail.setTranslationY(ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom(mContext));
            mEarthDetailTargetY = ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom(mContext) - DisplayUtils.dip2px(mContext, 350f);
        };

        // Applied at once and again 300 ms later on the main thread, so the sizes are recomputed
        // after the first layout pass.
        runnable.run();
        mHandler.postDelayed(runnable, 300L);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Vertical offset == 0 indicates appBar is fully expanded.
                if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && verticalOffset == 0) {
                    return;
                }

                mOrientation = mContext.getRequestedOrientation();

                if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && verticalOffset == 0) {
                    return;
                }

                Logger.d("verticalOffset:" + verticalOffset + ", getTotalScrollRange:" + appBarLayout.getTotalScrollRange());

                // The detail panel rises twice as fast as the app bar collapses and is clamped at
                // the target. With a usable height of 1900 and a target of 1200, offset -200 gives
                // 1500, and offset -400 gives 1100, which clamps to 1200.
                float trans = ScreenUtils.getHeight() - ScreenUtils.getNavigationBarHeightIfRoom(mContext) + 2 * verticalOffset;
                if (trans < mEarthDetailTargetY) {
                    trans = mEarthDetailTargetY;
                }

                svEarthDetail.setTranslationY(trans);
                // The globe moves at half the offset, giving a parallax effect.
                mEarthView.setTranslationY(0.5f * verticalOffset);
                // Runs once per transition to fully expanded. It goes through the adapter's
                // onGalleryClose when one is set, so a subclass can override it, and otherwise
                // calls closeGallery directly.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED; // 修改状态标记为展开

                        if (mAdapter != null) {
                            mAdapter.onGalleryClose();
                        } else {
                            closeGallery();
                        }
                    }
                } else {
                    //noinspection ConstantConditions
                    if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange())) {
                        // Collapsed
                        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                            state = CollapsingToolbarLayoutState.COLLAPSED;// 修改状态标记为折叠

                            // Reaching full collapse is what reveals the gallery.
                            mGalleryView.setShowing(true);
                        }
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.57) { //中间位之上
                        // Splits partial collapse at 57 percent of the scroll range. With a range
                        // of 1000, offsets from 570 to 999 in magnitude are INTERNEDIATE_LARGE and
                        // smaller ones are INTERNEDIATE.
                        if (state != CollapsingToolbarLayoutState.INTERNEDIATE_LARGE) {
                            state = CollapsingToolbarLayoutState.INTERNEDIATE_LARGE;// 修改状态标记为中间位过渡
                        }
                    } else {//中间位之下
                        if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                            state = CollapsingToolbarLayoutState.INTERNEDIATE;// 修改状态标记为中间位过渡
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps a tapped marker back to an item by converting each adapter item unselected and
     * comparing it with equals. The first match opens the gallery at that index, and no match
     * leaves the gallery unchanged. An adapter must be set before markers are tapped.
     */
    public class CustomEarthViewListener extends EarthViewListener {
        @Override
        public void onMarkerTap(final MarkerPoint markerPoint, Set<MarkerPoint> markers) {
            Logger.d("onMarkerTap:" + markerPoint);
            int selectMarkerIndex = -1;

            for (int i = 0; i < mAdapter.mList.size(); i++) {
                T t = mAdapter.mList.get(i);
                MarkerPoint mp = mAdapter.covert(t, false);

                if (markerPoint.equals(mp)) {
                    selectMarkerIndex = i;
                    break;
                }
            }

            Logger.d("selectMarkerIndex:" + selectMarkerIndex);

            if (selectMarkerIndex >= 0) {
                mGalleryView.show(mAdapter.mList, selectMarkerIndex);
            }
        }

        @Override
        public boolean onNoMarkerTap() {
            Logger.d("onNoMarkerTap");

            if (mGalleryView.isShowing()) {
                mGalleryView.hide();
            }
            return false;
        }
    }

    /**
     * Registers both the marker-tap listener and the touch listener on the globe.
     */
    public void init(EarthView earthView) {
        mEarthView = earthView;
        mEarthView.addListener(new CustomEarthViewListener())
                .setMarkerTouchListener(new MarkerTouchListener());
    }

    /**
     * The back-reference lets the Adapter's default callbacks reach this view. The adapter's
     * slidingUp choice configures the coordinator.
     */
    public void setAdapter(Adapter<T, M> adapter) {
        mAdapter = adapter;
        adapter.mEarthGalleryView = this;
        mGalleryView.initView(mAdapter);
        mCoordinatorLayout.setSlidingUp(mAdapter.slidingUp());
    }

    public void setDetailHelper(BaseNewsDetailHelper<T> helper) {
        rlArticle.setNewsDetailHelper(helper);
    }

    public EarthView earthView() {
        return mEarthView;
    }

    public GalleryView galleryView() {
        return mGalleryView;
    }

    /**
     * Set on ACTION_DOWN over a marker. Only an UP or CANCEL that follows such a press stops the
     * flight and consumes the event.
     */
    private boolean isPressMarker = false;

    public class MarkerTouchListener implements IMarkerTouchListener {

        @Override
        public boolean onTouch(MarkerPoint markerPoint, Set<MarkerPoint> set, MotionEvent motionEvent) {
            Logger.d("onMarkerTouch:" + motionEvent.getAction());

            boolean ret = false;

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                isPressMarker = true;
                // Starts flying toward the pressed marker at a fixed altitude of 10000. Releasing
                // stops the flight.
                final Point p = new Point(markerPoint.x, markerPoint.y, 10000.0);

                if (mEarthView != null) {
                    mEarthView.motion()._flyToJust(p);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (isPressMarker) {
                    isPressMarker = false;

                    if (mEarthView != null) {
                        mEarthView.motion().stopFlyTo();
                    }

                    ret = true;
                }
            }

            return ret;
        }
    }

    /**
     * Turns items into markers and forwards gallery callbacks to the owning EarthGalleryView.
     * mEarthGalleryView is assigned in setAdapter, and the default callbacks need it.
     */
    public static abstract class Adapter<T, M extends MarkerPoint> implements GalleryView.OnGalleryListener<T> {
        protected List<T> mList;
        protected EarthGalleryView<T, M> mEarthGalleryView;

        public Adapter(List<T> list) {
            mList = list;
        }

        @Override
        public void onGalleryItemClick(int index, T t) {
            mEarthGalleryView.onGalleryItemClick(index, t);
        }

        @Override
        public void onGalleryClose() {
            mEarthGalleryView.closeGallery();
        }

        @Override
        public void onGalleryItemSelect(int index, T t) {
            mEarthGalleryView.onGalleryItemSelect(index, t);
        }

        public List<M> getMarkerPointList() {
            // One unselected marker per item, in list order.
            List list = new ArrayList();
            for (T t : mList) {
                M m = covert(t, false);
                list.add(m);
            }

            return list;
        }

        /**
         * Restores the full unselected marker set, replacing the single selected marker that
         * onGalleryItemSelect shows.
         */
        public void refreshMarkers() {
            setMarkerData(getMarkerPointList());
        }

        protected abstract Point flyTo(T t);

        protected abstract void setMarkerData(List<M> list);

        protected boolean slidingUp() {
            return false;
        }

        /**
         * isSelect is true only when building the highlighted marker for the selected item.
         */
        protected abstract M covert(T t, boolean isSelect);
    }

    private void onGalleryItemClick(int index, T t) {
        rlArticle.onGalleryItemClick(mGalleryView, t);
    }

    /**
     * Restores all markers and hides the gallery. If the app bar is not already expanded, it also
     * expands it with animation and asks the scene wrapper to re-layout 300 ms later.
     */
    private void closeGallery() {
        if (mAdapter != null) {
            mAdapter.refreshMarkers();
        }

        if (state != CollapsingToolbarLayoutState.EXPANDED) {
            mAppBarLayout.setExpanded(true, true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSceneWrapper != null) {
                        mSceneWrapper.requestLayout();
                    }
                }
            }, 300L);
        }

        mGalleryView.hide();
    }

    private T mSelectArticleItem;
    private float mEarthDetailTargetY;
    private View mToolbar;


    /**
     * Records the item even when the adapter gives no fly target, in which case nothing else
     * changes. A target with z at or below 0 takes the globe's current altitude. Above 15,000,000
     * y is reduced by 5, so (120, 30, 2e7) becomes (120, 25, 2e7). Afterwards only the selected
     * item's marker is shown.
     */
    public void onGalleryItemSelect(int index, T t) {
        mSelectArticleItem = t;
        Point fp = mAdapter.flyTo(t);
        if (fp == null) {
            return;
        }
        if (fp != null && fp.getZ() <= 0) {
            fp = new Point(fp.getX(), fp.getY(), mEarthView.getAltitude());
        }
        // Shift the target slightly south when viewing from very high altitude
        double y = fp.getZ() > 15000000.0 ? 5.0 : 0;
        final Point p = new Point(fp.getX(), fp.getY() - y, fp.getZ());

        if (mEarthView != null) {
            mEarthView.motion().moveMapJust(p, 1.0f);
        }

        mAdapter.setMarkerData(ArrayUtils.createList(mAdapter.covert(t, true)));
    }

    public void onResume() {
        if (mGalleryView != null) {
            mGalleryView.onResume();
        }
    }

    public void onPause() {
        if (mGalleryView != null) {
            mGalleryView.onPause();
        }
    }

    public void onDestroy() {
        if (mGalleryView != null) {
            mGalleryView.onDestroy();
        }
    }

    public boolean isGalleryShowing() {
        return mGalleryView.isShowing();
    }

    public T getSelectArticleItem() {
        return mSelectArticleItem;
    }

    /**
     * The article panel gets the back press first, then the gallery.
     */
    public boolean onBackPressed() {
        if (rlArticle != null && rlArticle.onBackPressed()) {
            return true;
        }

        if (mGalleryView != null) {
            return mGalleryView.onBackPressed();
        }

        return false;
    }
}
