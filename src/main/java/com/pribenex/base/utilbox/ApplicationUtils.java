/*
 * Static helpers that read app and device facts for display and reporting. Version values come
 * from a PackageManager lookup of the app's own package; that lookup returns null on any error, so
 * callers fall back to "" or 0. The network kind is derived from the active NetworkInfo's type and
 * mobile subtype. getBaseDebugInfo joins these with screen metrics and a device id into one text.
 * Methods taking a Context use Utils.getApp() when given null.
 */
package com.pribenex.base.utilbox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * App version and device description.
 */
public class ApplicationUtils {

    /**
     * Values returned by {@link #getAPNType(Context)}.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    /**
     * Also returned for a connected network that is neither Wi-Fi nor mobile, and for mobile
     * subtypes not listed in getAPNType.
     */
    public static final int NETWORK_MOBILE = 6;

    private ApplicationUtils() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty string when the package lookup failed or no version name is set.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The kind of network in use: NETWORK_NONE, NETWORK_WIFI, NETWORK_2G/3G/4G/5G, or
     * NETWORK_MOBILE for a mobile network of unknown generation.
     */
    @SuppressWarnings("deprecation")
    public static int getAPNType(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        // Missing or not-connected info counts as none; this is checked before the type, so a
        // network that is not yet connected is never reported as Wi-Fi or mobile.
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NETWORK_MOBILE;
        // The subtype picks the generation, e.g. HSPAP gives NETWORK_3G and LTE gives NETWORK_4G;
        // an unlisted or unknown subtype gives NETWORK_MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * The IMEI when READ_PHONE_STATE is granted and the platform allows it (before Android 10);
     * otherwise "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        Context c = context != null ? context : Utils.getApp();
        try {
            // From Android 10 on, the id is not read at all, so the result there is always "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return "";
            if (c.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return "";
            // getImei is used from Android 8 on and getDeviceId before it; a null result becomes
            // "".
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A few lines describing app version, device, system and screen, for the debug page.
     */
    public static String getBaseDebugInfo(Context context) {
        Context c = context != null ? context : Utils.getApp();
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        // The network type appears as its number, e.g. 1 for Wi-Fi or 4 for LTE.
        return "包名: " + c.getPackageName() + "\n"
                + "版本: " + getVersionName(c) + " (" + getVersionCode(c) + ")\n"
                + "设备: " + getDeviceBrand() + " " + getSystemModel() + "\n"
                + "系统: Android " + getSystemVersion() + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "屏幕: " + dm.widthPixels + "x" + dm.heightPixels + " @" + dm.densityDpi + "dpi\n"
                + "网络类型: " + getAPNType(c) + "\n"
                + "设备ID: " + DeviceUtils.getCommonDeviceId(c);
    }

    /**
     * Starts the launcher activity in a fresh task, then ends this process.
     */
    public static void restartApp(Activity activity) {
        if (activity == null) return;
        // Without a launch intent nothing is started, but the activity still finishes and the
        // process is still killed.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK removes the activities of the existing task, so
            // the launcher activity starts at the root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        // Killing the process after the start request means no static state of the running process
        // carries over into the restarted app.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static PackageInfo getPackageInfo(Context context) {
        Context c = context != null ? context : Utils.getApp();
        try {
            // Flags 0 are enough, since only basic fields such as the version name and code are
            // read; any exception gives null.
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
