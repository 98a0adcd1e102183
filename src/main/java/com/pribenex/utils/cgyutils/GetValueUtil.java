/*
 * Looks up a string, a colour or a dimension by resource id through the given Context; the class
 * keeps no state.
 */
package com.pribenex.utils.cgyutils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups by id.
 */
public class GetValueUtil {

    /**
     * Private, so callers use only the static methods.
     */
    private GetValueUtil() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getColor(Context context, int resId) {
        // ContextCompat handles the Android version check, so callers need none.
        return ContextCompat.getColor(context, resId);
    }

    /**
     * A dimension resource in pixels, not rounded.
     */
    public static float getDimensFloat(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }
}
