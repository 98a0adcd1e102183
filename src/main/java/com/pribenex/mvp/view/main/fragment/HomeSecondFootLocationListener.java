/*
 * Receives location fixes from the earth framework for the footprint view and hands each non-null
 * fix to Utils.updateLocation, while fly-to notifications are ignored.
 */
package com.pribenex.mvp.view.main.fragment;

import com.amap.api.location.AMapLocation;
import com.pribenex.utils.Utils;
import com.cyletec.earthframework.listener.ILocationListener;

/**
 * 足记自己的定位监听
 */
class HomeSecondFootLocationListener implements ILocationListener {

    private final HomeSecondFootView owner;

    HomeSecondFootLocationListener(HomeSecondFootView owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is dropped, so Utils.updateLocation only ever receives a real location.
        if (aMapLocation != null) {
            Utils.updateLocation(aMapLocation);
        }
    }

    @Override
    public void onFlyToLocation() {

    }
}
