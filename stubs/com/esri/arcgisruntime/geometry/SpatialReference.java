/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a spatial reference identified by its WKID. */
package com.esri.arcgisruntime.geometry;

public final class SpatialReference {
    private final int wkid;

    SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        if (wkid == 4326) return SpatialReferences.getWgs84();
        if (wkid == 3857 || wkid == 102100) return SpatialReferences.getWebMercator();
        return new SpatialReference(wkid);
    }

    public int getWkid() {
        return wkid;
    }

    public boolean isGeographic() {
        return wkid == 4326;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference{wkid=" + wkid + "}";
    }
}
