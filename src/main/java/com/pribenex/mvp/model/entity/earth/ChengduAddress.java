/*
 * SearchAddress preset to fixed coordinates 30.660053, 104.062816 and a fixed display name.
 */
package com.pribenex.mvp.model.entity.earth;

import com.pribenex.mvp.model.entity.SearchAddress;

public final class ChengduAddress extends SearchAddress {
    public ChengduAddress() {
        this.lat = 30.660053d;
        this.lon = 104.062816d;
        this.name = "乐购成都";
    }
}
