package com.cyletec.earthframework;

import java.io.Serializable;

/**
 * A place on the globe that the marker layouts show: x is the WGS84 longitude, y the latitude and
 * z an optional height. Two points are equal when their longitude and latitude are equal, so a
 * point rebuilt from the same item matches the one shown on the map.
 */
public class MarkerPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    public double x;
    public double y;
    public double z;

    public MarkerPoint() {
    }

    public MarkerPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public MarkerPoint(double x, double y, double z) {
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

    public double getZ() {
        return z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MarkerPoint)) return false;
        MarkerPoint other = (MarkerPoint) obj;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        long h = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
        return (int) (h ^ (h >>> 32));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + "}";
    }
}
