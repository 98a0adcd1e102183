/*
 * AMap location callback, extended with a hook for flying to the location.
 */
package com.cyletec.earthframework.listener;

import com.amap.api.location.AMapLocationListener;

public interface ILocationListener extends AMapLocationListener {
    void onFlyToLocation();
}
