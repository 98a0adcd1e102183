/*
 * Geographic point contract: longitude, latitude, altitude defaulting to 10000.
 */
package com.cyletec.earthui;

import java.io.Serializable;

public interface Point3D extends Serializable {



    double getLongitude();

    double getLatitude();


    default double getAltitude() {
        return 10000;
    }
}
