/*
 * Answers connectivity questions from the active network's NetworkInfo. Every public check goes
 * through getActiveNetworkInfo and requires the network to be connected. isWifi and isMobile then
 * also compare its type. A null context falls back to Utils.getApp().
 */
package com.pribenex.base.utilbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks through ConnectivityManager.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * True when the active network is connected. A missing service or a SecurityException (no
     * ACCESS_NETWORK_STATE permission) counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Returns null when no context is available, when the service is missing, or on a
     * SecurityException. Other exceptions reach the caller.
     */
    static NetworkInfo getActiveNetworkInfo(Context context) {
        Context c = context != null ? context : Utils.getApp();
        if (c == null) return null;
        try {
            ConnectivityManager cm = (ConnectivityManager) c.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
