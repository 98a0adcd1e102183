/*
 * Holds the marker bitmaps and the graphics overlay used for markers on a scene view, set up
 * through chained calls on a fresh instance. Resource ids and the scene view are set first, then
 * init(context) decodes each bitmap that is still null, and onDestroy later recycles them.
 */
package com.cyletec.earthframework.marker_static;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.cyletec.earthframework.R;
import com.cyletec.earthframework.utils.EarthUtils;

public class MarkerConfig {
    SceneView mSceneView;
    public GraphicsOverlay mGraphicsOverlay;
    public Bitmap mBitmapMarkerPoint;
    public Bitmap mBitmapSearch;
    public Bitmap mBitmapLocation;
    public Bitmap mBitmapLocationCompass;
    private int mResMarkerPoint;
    private int mResSearch;
    private int mResLocation;
    private int mResLocationCompass;

    public static MarkerConfig instance() {
        return new MarkerConfig();
    }

    /**
     * Recycles the bitmap held before, then keeps the caller's bitmap, which init leaves in place
     * and onDestroy recycles.
     */
    public MarkerConfig bitmapLocation(Bitmap bitmap) {
        if (mBitmapLocation != null && !mBitmapLocation.isRecycled()) {
            mBitmapLocation.recycle();
        }
        mBitmapLocation = bitmap;
        return this;
    }

    /**
     * Resource ids are read only by init, so they must be set before it; an id of zero or less
     * makes init use the built-in default icon.
     */
    public MarkerConfig resLocation(int res) {
        mResLocation = res;
        return this;
    }

    public MarkerConfig resLocationCompass(int res) {
        mResLocationCompass = res;
        return this;
    }

    public MarkerConfig resSearch(int res) {
        mResSearch = res;
        return this;
    }

    public MarkerConfig resMarkerPoint(int res) {
        mResMarkerPoint = res;
        return this;
    }

    /**
     * Keeps the overlay that EarthUtils returns for this view, so markers go into that view's
     * overlay.
     */
    public MarkerConfig sceneView(SceneView sceneView) {
        mSceneView = sceneView;
        mGraphicsOverlay = EarthUtils.getGraphicsOverlay(sceneView);
        return this;
    }

    /**
     * Each bitmap is decoded only while its field is null; for example, with resSearch never set,
     * mResSearch stays 0, so icon_location_yellow is decoded.
     */
    public MarkerConfig init(Context context) {
        if (mBitmapLocation == null) {
            mBitmapLocation = BitmapFactory.decodeResource(context.getResources(), mResLocation <= 0 ? R.mipmap.icon_location_red : mResLocation);
        }
        if (mBitmapLocationCompass == null) {
            mBitmapLocationCompass = BitmapFactory.decodeResource(context.getResources(), mResLocationCompass <= 0 ? R.mipmap.icon_location_compass : mResLocationCompass);
        }
        if(mBitmapSearch == null) {
            mBitmapSearch = BitmapFactory.decodeResource(context.getResources(), mResSearch <= 0 ? R.mipmap.icon_location_yellow : mResSearch);
        }
        // The marker point has no default icon and stays null unless a positive resource id was
        // given.
        if(mBitmapMarkerPoint == null && mResMarkerPoint > 0) {
            mBitmapMarkerPoint = BitmapFactory.decodeResource(context.getResources(), mResMarkerPoint);
        }
        return this;
    }
    /**
     * Recycles and nulls each live bitmap, so a later init decodes fresh ones.
     */
    public void onDestroy() {
        if (mBitmapLocation != null && !mBitmapLocation.isRecycled()) {
            mBitmapLocation.recycle();
            mBitmapLocation = null;
        }
        if (mBitmapLocationCompass != null && !mBitmapLocationCompass.isRecycled()) {
            mBitmapLocationCompass.recycle();
            mBitmapLocationCompass = null;
        }
        if (mBitmapSearch != null && !mBitmapSearch.isRecycled()) {
            mBitmapSearch.recycle();
            mBitmapSearch = null;
        }
        if (mBitmapMarkerPoint != null && !mBitmapMarkerPoint.isRecycled()) {
            mBitmapMarkerPoint.recycle();
            mBitmapMarkerPoint = null;
        }
    }
}
