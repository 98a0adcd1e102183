/*
 * Converts dp to pixels and reads the screen size from the display metrics of the given Context,
 * using Utils.getApp() when it is null.
 */
package com.pribenex.base.utilbox;

import android.content.Context;

/**
 * Pixel helpers returning whole pixels, rounded to the nearest one.
 */
public class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        Context c = context != null ? context : Utils.getApp();
        float density = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 2.625 gives 7.875 +
        // 0.5, so 8.
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        Context c = context != null ? context : Utils.getApp();
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Context c = context != null ? context : Utils.getApp();
        return c.getResources().getDisplayMetrics().heightPixels;
    }
}
