package com.cyletec.earthframework.utils;

/**
 * Conversions between WGS-84 (GPS, the globe's tiles) and GCJ-02 (the offset coordinates AMap
 * reports inside China), using the usual Krasovsky-ellipsoid offset formulas. Points outside
 * China have no offset. Results are {latitude, longitude}.
 */
public class GPSUtils {

    private static final double PI = Math.PI;
    /** Semi-major axis of the Krasovsky 1940 ellipsoid. */
    private static final double A = 6378245.0;
    /** First eccentricity squared of that ellipsoid. */
    private static final double EE = 0.00669342162296594323;

    private GPSUtils() {
    }

    /** Rough box around China; outside it GCJ-02 equals WGS-84. */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** WGS-84 to GCJ-02. */
    public static double[] wgs84ToGcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] d = delta(lat, lon);
        return new double[]{lat + d[0], lon + d[1]};
    }

    /** GCJ-02 to WGS-84, refined by a few fixed-point steps so the round trip is within 1e-7 degrees. */
    public static double[] gcj02ToWgs84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double wgsLat = lat;
        double wgsLon = lon;
        for (int i = 0; i < 10; i++) {
            double[] g = wgs84ToGcj02(wgsLat, wgsLon);
            double dLat = g[0] - lat;
            double dLon = g[1] - lon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            if (Math.abs(dLat) < 1e-9 && Math.abs(dLon) < 1e-9) break;
        }
        return new double[]{wgsLat, wgsLon};
    }

    /** Turns an AMap (GCJ-02) fix into globe (WGS-84) coordinates. */
    public static double[] fixAMap(double lat, double lon) {
        return gcj02ToWgs84(lat, lon);
    }

    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
