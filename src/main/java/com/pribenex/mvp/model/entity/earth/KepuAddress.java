/*
 * SearchAddress preset to ChengduAddress's fixed coordinates, but with a different display name.
 */
package com.pribenex.mvp.model.entity.earth;

import com.pribenex.mvp.model.entity.SearchAddress;

public final class KepuAddress extends SearchAddress {
    public KepuAddress() {
        this.lat = 30.660053d;
        this.lon = 104.062816d;
        this.name = "成都绿道科普卫星地图";
    }
}
