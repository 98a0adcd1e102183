package com.pribenex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size queries.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * The display's height in pixels (the app's usable height, without system bars that are
     * not part of the window).
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The logical density (1 for mdpi, 2 for xhdpi, 3 for xxhdpi ...).
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
