/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * an x/y(/z) point; for WGS84 x is the longitude, y the latitude and z the height in metres. */
package com.esri.arcgisruntime.geometry;

public class Point extends Geometry {
    private final double x;
    private final double y;
    private final double z;

    public Point(double x, double y) {
        this(x, y, Double.NaN, null);
    }

    public Point(double x, double y, double z) {
        this(x, y, z, null);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        this(x, y, Double.NaN, spatialReference);
    }

    public Point(double x, double y, double z, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** NaN when the point was made without a z value. */
    public double getZ() {
        return z;
    }

    public boolean hasZ() {
        return !Double.isNaN(z);
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(x, y, x, y, getSpatialReference());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Point)) return false;
        Point p = (Point) o;
        return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0 && Double.compare(z, p.z) == 0;
    }

    @Override
    public int hashCode() {
        long h = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (h ^ (h >>> 32));
    }

    @Override
    public String toString() {
        return "Point{x=" + x + ", y=" + y + (hasZ() ? ", z=" + z : "") + "}";
    }
}
