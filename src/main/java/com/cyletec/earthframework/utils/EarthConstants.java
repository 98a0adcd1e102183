/*
 * Default camera position, fly-to timing and auto-rotate settings, shared as implicitly static
 * final interface fields.
 */
package com.cyletec.earthframework.utils;

public interface EarthConstants {
    double mLongitude = 104.309885;
    double mLatitude = 23;
    double mAltitude = 3e7;
    double mHeading = 0;
    double mPitch = 0;
    double mRoll = 0;
    double FYLTO_MIN_DURATION = 6000;
    double FYLTO_MAX_DURATION = 10000;
    float mFlyToPeriod = 1.0f;
    double[] mAltitudes = new double[]{5e6, 5e5, 5e4, 1.0e4, 3.5e3};
    double ROTATE_ALTITUDE = 1.5e7;
    long ROTATE_DELAY = 5*1000;

}
