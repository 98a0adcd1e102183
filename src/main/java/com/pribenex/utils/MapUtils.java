/*
 * Builds a driving-route URI for one of three map apps and fires it as a view intent aimed at that
 * app's package. The isXInstalled checks ask the package manager through the application instance,
 * so callers can offer only the apps that are present. The three open methods then share start,
 * and every text part passes through encode, which turns null or empty into an empty string before
 * URI-encoding.
 */
package com.pribenex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.pribenex.app.CustomApplication;

import java.util.Locale;

/**
 * Hands a route to the navigation apps the user has installed (Amap, Baidu Maps, Tencent Maps)
 * through their URI schemes. Coordinates are GCJ-02 (what the app's own map and AMap location
 * use). A start of (0, 0) means "from where I am".
 */
public class MapUtils {

    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    private MapUtils() {
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PACKAGE_TENCENT);
    }

    /**
     * Returns false while the application instance is null, and when the package manager throws
     * NameNotFoundException; flag 0 asks for no extra package details.
     */
    private static boolean isInstalled(String packageName) {
        Context context = CustomApplication.getInstance();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Driving route in Amap from (slat, slon) named sname to (dlat, dlon) named dname.
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(encode("直播地球"));
        // Either nonzero coordinate counts as a real start; otherwise slat, slon and sname are
        // left out entirely.
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon)
                    .append("&sname=").append(encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(encode(dname))
                .append("&dev=0&t=0");
        start(context, uri.toString(), PACKAGE_GAODE);
    }

    /**
     * Driving route in Baidu Maps (GCJ-02 coordinates).
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (slat != 0 || slon != 0) {
            // Each endpoint is encoded as one value, so its ':', ',' and '|' are escaped too: slat
            // 30.5, slon 120.1, sname "A" gives origin=latlng%3A30.5%2C120.1%7Cname%3AA.
            uri.append("origin=").append(encode("latlng:" + slat + "," + slon + "|name:" + nonNull(sname))).append('&');
        }
        uri.append("destination=").append(encode("latlng:" + dlat + "," + dlon + "|name:" + nonNull(dname)))
                .append("&coord_type=gcj02&mode=driving&src=").append(encode("com.pribenex"));
        start(context, uri.toString(), PACKAGE_BAIDU);
    }

    /**
     * Driving route in Tencent Maps.
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname,
                                      double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0 || slon != 0) {
            // Locale.US keeps '.' as the decimal separator, and %f writes six decimals, so 30.5
            // becomes 30.500000.
            uri.append("&from=").append(encode(sname))
                    .append("&fromcoord=").append(String.format(Locale.US, "%f,%f", slat, slon));
        } else {
            // This scheme takes the marker CurrentLocation in place of a start coordinate, where
            // the other two simply omit the start.
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(encode(dname))
                .append("&tocoord=").append(String.format(Locale.US, "%f,%f", dlat, dlon))
                .append("&referer=").append(encode("com.pribenex"));
        start(context, uri.toString(), PACKAGE_TENCENT);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package keeps another app that handles the same scheme from being picked.
        intent.setPackage(packageName);
        // A non-Activity context, such as the application, cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the app went away between the check and the tap: nothing to open
        }
    }

    private static String nonNull(String s) {
        // Without this, null would reach string concatenation in the Baidu URI as the word "null".
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private static String encode(String s) {
        return Uri.encode(nonNull(s));
    }
}
