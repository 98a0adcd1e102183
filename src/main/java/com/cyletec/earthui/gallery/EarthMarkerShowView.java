/*
 * Shows info for map markers on an EarthView. `init` registers a tap listener and a marker-touch
 * listener, and `setAdapter` links the adapter back to this view. Both must be called before taps
 * arrive, since the listeners read `mEarthView` and `mAdapter`. Tapping a marker finds the list
 * item whose unselected marker equals it and opens the gallery. Opening slides the earth up and
 * notifies the adapter; the camera then moves to the adapter's point and the markers are replaced
 * by that item's selected marker alone. Tapping empty map or pressing back reverses this and
 * restores the full marker set.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.listener.EarthViewListener;
import com.cyletec.earthframework.listener.IMarkerTouchListener;
import com.cyletec.earthui.R;
import com.cyletec.earthui.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EarthMarkerShowView<T, M extends MarkerPoint> extends FrameLayout {

    private EarthView mEarthView;
    private Adapter<T, M> mAdapter;
    /**
     * True from `showGalleryOpen` until `closeGallery`; gates the close path in `onNoMarkerTap`
     * and `onBackPressed`.
     */
    private boolean isShowing;
    private T mSelectArticleItem;

    public EarthMarkerShowView(Context context) {
        this(context, null);
    }

    public EarthMarkerShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthMarkerShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_earth_marker_info_show, this);

    }

    public void init(EarthView earthView) {

        mEarthView = earthView;
        // `addListener` returns an object that takes the touch listener, so both registrations
        // happen in one chain.
        mEarthView.addListener(new CustomEarthViewListener()).setMarkerTouchListener(new MarkerTouchListener());

    }


    public void setAdapter(Adapter<T, M> adapter) {
        mAdapter = adapter;
        // Back-reference lets the adapter reach this view; a null adapter throws here.
        mAdapter.mEarthMarkerShowView = this;
    }

    public EarthView earthView() {
        return mEarthView;
    }

    /**
     * Set on a marker's ACTION_DOWN so only the UP or CANCEL ending that same press stops the
     * flight and consumes the event.
     */
    private boolean isPressMarker;

    public class MarkerTouchListener implements IMarkerTouchListener {

        @Override
        public boolean onTouch(MarkerPoint markerPoint, Set<MarkerPoint> markerPoints, MotionEvent event) {
            MSLog.d("onMarkerTouch:" + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isPressMarker = true;
                // Holding a marker starts a flight toward it at altitude 10000; releasing stops
                // it, and only that release returns true.
                com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(markerPoint.x, markerPoint.y, 10000);
                if (mEarthView != null) {
                    mEarthView.motion()._flyToJust(point);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (isPressMarker) {
                    isPressMarker = false;
                    if (mEarthView != null) {
                        mEarthView.motion().stopFlyTo();
                    }
                    return true;
                }
            }
            return false;
        }

    }

    public class CustomEarthViewListener extends EarthViewListener {

        @Override
        public void onMarkerTap(MarkerPoint point, Set<MarkerPoint> markerPoints) {

            try {
                MSLog.d("onMarkerTap:" + point);
                // Items are matched by `equals` against their unselected marker. If none matches,
                // the index stays 0 and the first item is shown. An empty list makes `get(0)`
                // throw, which the catch below absorbs.
                int selectMarkerIndex = 0;

                for (int i = 0; i < mAdapter.mList.size(); i++) {
                    if (point.equals(mAdapter.covert(mAdapter.mList.get(i), false))) {
                        selectMarkerIndex = i;
                        break;
                    }
                }

                MSLog.d("selectMarkerIndex:" + selectMarkerIndex);

                // The gallery opens first, which slides the earth; the camera move and marker swap
                // then follow in `onMarkerItemSelect`.
                showGalleryOpen(mAdapter.mList.get(selectMarkerIndex));
                onMarkerItemSelect(selectMarkerIndex, mAdapter.mList.get(selectMarkerIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onNoMarkerTap() {
            MSLog.d("onNoMarkerTap");
            // Both branches return false, so the empty tap is never reported as consumed.
            if (isShowing) {
                closeGallery();
                return false;
            }
            return false;
        }

    }


    /**
     * A null point from `flyTo` skips both the camera move and the marker swap, though the
     * selected item is still recorded.
     */
    private void onMarkerItemSelect(int position, T articleItem) {
        mSelectArticleItem = articleItem;
        Point point = mAdapter.flyTo(articleItem);

        if (point == null) {
            return;
        }

        // A non-positive altitude is replaced by the view's current altitude, so the camera keeps
        // its height.
        if (point.getZ() <= 0) {
            point = new Point(point.getX(), point.getY(), mEarthView.getAltitude());
        }


        double offsetY = 0;
        // Above 15,000,000 the target y is lowered by 5. For example, (120, 30, 2e7) becomes (120,
        // 25, 2e7); at 1e7 it stays (120, 30, 1e7).
        if (point.getZ() > 15000000) {
            offsetY = 5;
        }

        Point pointJust = new Point(point.getX(), point.getY() - offsetY, point.getZ());
        if (mEarthView != null) {
            mEarthView.motion().moveMapJust(pointJust, 1f);
        }

        // Only the selected marker stays on the map until `refreshMarkers` rebuilds the full set
        // on close.
        mAdapter.setMarkerData(ArrayUtils.createList(mAdapter.covert(articleItem, true)));
    }


    public boolean isGalleryShowing() {
        return isShowing;
    }

    public T getSelectArticleItem() {
        return mSelectArticleItem;
    }

    /**
     * Returns true only when it consumed the press by closing an open gallery.
     */
    public boolean onBackPressed() {
        if (isShowing) {
            closeGallery();
            return true;
        }
        return false;
    }

    public void showGalleryOpen(T articleItem) {

        // Without an adapter nothing opens and `isShowing` stays false. This is why `closeGallery`
        // can rely on a non-null adapter.
        if (mAdapter == null) {
            return;
        }
        this.isShowing = true;
        this.mSelectArticleItem = articleItem;
        changeEarthPosition(true);

        mAdapter.onMarkerInfoShow(articleItem);


    }

    private void closeGallery() {
        isShowing = false;
        changeEarthPosition(false);

        mAdapter.onMarkerInfoClose();
        mAdapter.refreshMarkers();
    }

    /**
     * Moves the earth 100 dp up on open and from -100 dp back to 0 on close, over 300 ms.
     * `setFillAfter` keeps the view at the end offset after the animation ends.
     */
    private void changeEarthPosition(boolean isUp) {
        TranslateAnimation translateAnimation;
        if (isUp) {
            translateAnimation = new TranslateAnimation(0, 0, 0, -Utils.dip2px(getContext(), 100));
        } else {
            translateAnimation = new TranslateAnimation(0, 0, -Utils.dip2px(getContext(), 100), 0);
        }
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);

        mEarthView.startAnimation(translateAnimation);
    }


    /**
     * Subclasses map list items to markers, give camera targets, and draw marker lists; they also
     * receive the show and close callbacks.
     */
    public static abstract class Adapter<T, M extends MarkerPoint> implements OnMarkerInfoShowListener<T> {

        protected List<T> mList;
        protected EarthMarkerShowView<T, M> mEarthMarkerShowView;

        public Adapter(List<T> list) {
            this.mList = list;
        }

        /**
         * `bSelect` false gives the form used for tap matching and the full list; true gives the
         * single highlighted marker.
         */
        protected abstract M covert(T articleItem, boolean bSelect);

        protected abstract void setMarkerData(List<M> points);

        protected abstract Point flyTo(T articleItem);


        /**
         * Builds a new list on each call, with one unselected marker per item in list order.
         */
        public List<M> getMarkerPointList() {

            List<M> list = new ArrayList<>();

            for (T item : mList) {
                list.add(covert(item, false));
            }
            return list;
        }

        public void refreshMarkers() {
            setMarkerData(getMarkerPointList());
        }

    }


}
