/*
 * Position preset with ChengduAddress's coordinates and name, stored as strings through setters.
 */
package com.pribenex.mvp.model.entity.earth;

import com.pribenex.mvp.model.entity.position.Position;

public final class ChengduPosition extends Position {
    public ChengduPosition() {
        setLat("30.660053");
        setLon("104.062816");
        setAddress("乐购成都");
    }
}
