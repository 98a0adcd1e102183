/*
 * Mutable coordinate pair with an optional info label. Equal points always hash alike, since the
 * hash depends only on x and y.
 */
package com.cyletec.earthframework.marker;

public class HashPoint {
    public double x;
    public double y;
    public String info;

    public HashPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public HashPoint(double x, double y, String info) {
        this.x = x;
        this.y = y;
        this.info = info;
    }

    @Override
    public int hashCode() {
        // Scales x by 1,000,000 and y by 100,000, then truncates: x 1.5, y 2.0 give 1,700,000. The
        // narrowing cast saturates at the int limits when the sum is that large.
        return (int) (x * 1_000_000 + y * 100_000);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the exact coordinates; the truncated hash is only used for bucketing.
        if (!(obj instanceof HashPoint)) {
            return false;
        }
        HashPoint other = (HashPoint) obj;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
    }

    @Override
    public String toString() {
        return "HashPoint{" +
                "x=" + x +
                ", y=" + y +
                ", info='" + info + '\'' +
                '}';
    }
}
