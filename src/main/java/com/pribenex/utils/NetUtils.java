package com.pribenex.utils;

import android.content.Context;

/**
 * Connectivity check used before showing online pages.
 */
public class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetConnected(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }
}
