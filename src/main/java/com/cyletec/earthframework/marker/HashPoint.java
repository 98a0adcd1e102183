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
        return (int) (x * 1_000_000 + y * 100_000);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the truncated hash, so (1, 0) and (0, 10) both give 1,000,000 and
        // count as the same point.
        return obj instanceof HashPoint && hashCode() == obj.hashCode();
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
