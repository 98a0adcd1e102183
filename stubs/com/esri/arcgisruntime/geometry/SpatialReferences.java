/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * the two well-known spatial references the app uses. */
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {
    private static final SpatialReference WGS84 = new SpatialReference(4326);
    private static final SpatialReference WEB_MERCATOR = new SpatialReference(3857);

    private SpatialReferences() {
    }

    public static SpatialReference getWgs84() {
        return WGS84;
    }

    public static SpatialReference getWebMercator() {
        return WEB_MERCATOR;
    }
}
