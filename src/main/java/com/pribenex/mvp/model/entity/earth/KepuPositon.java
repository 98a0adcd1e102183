/*
 * Position counterpart of KepuAddress: same coordinates and name, set through string setters.
 */
package com.pribenex.mvp.model.entity.earth;

import com.pribenex.mvp.model.entity.position.Position;

public final class KepuPositon extends Position {
    public KepuPositon() {
        setLat("30.660053");
        setLon("104.062816");
        setAddress("成都绿道科普卫星地图");
    }
}
