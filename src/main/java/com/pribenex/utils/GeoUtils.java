/*
 * Computes great-circle distances in metres between longitude/latitude points on a sphere of
 * radius EARTH_RADIUS. It can measure between two given points or from one point to the shared
 * Utils.mLocation, and it turns that distance into a whole-kilometre label.
 */
package com.pribenex.utils;

public class GeoUtils {

    // 地球的半径
    private static final double EARTH_RADIUS = 6378137;

    /**
     * 把角度转为弧度
     */
    private static double rad(double d){
        return d * Math.PI / 180.0;
    }

    /**
     * 根据两个位点的经纬度，来计算两点间的距离（米）
     * @param lng1 第一个点的经度
     * @param lat1 第一个点的纬度
     * @param lng2 第二个点的经度
     * @param lat2 第二个点的纬度
     * @return 返回的距离，单位米
     */
    public static double calcDistance(double lng1, double lat1, double lng2, double lat2){
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double baseRadRadio = rad(lng1)- rad(lng2);
        double a = Math.sin((radLat1 - radLat2) / 2);
        double b = Math.sin(baseRadRadio / 2);
        // Haversine form: s is the central angle in radians, and multiplying it by the radius
        // below gives metres.
        double s = 2 * Math.asin(Math.sqrt(a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals; for example, one degree of longitude on the equator gives about
        // 111319.4908 m.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * 计算与当前位置的距离，单位为米
     */
    public static double calcDistance(double lng2, double lat2) {
        // Utils.mLocation's getX is passed as longitude and getY as latitude.
        return calcDistance(lng2, lat2, Utils.mLocation.getX(), Utils.mLocation.getY());
    }


    public static String calcDistanceFormat(double lng2, double lat2) {
        double m = calcDistance(lng2, lat2);
        if (m <= 1000) {
            return "≤1KM";
        } else {
            // Truncates toward zero, so 2500 m shows as 2KM and 1999.9 m as 1KM.
            return ((int) (m / 1000)) + "KM";
        }
    }
}
