/* Stand-in for Lebo's ScreenUtil (library not served): display metrics of a context. */
package com.hpplay.common.utils;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The logical density of the display (1.0 for mdpi, 3.0 for xxhdpi). */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
