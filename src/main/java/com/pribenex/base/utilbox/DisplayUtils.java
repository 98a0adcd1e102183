package com.pribenex.base.utilbox;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversion between dp/sp and pixels. The result is not rounded; callers cast to int where
 * they need whole pixels.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dip2px(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics(context));
    }

    public static float dip2px(Context context, double dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / metrics(context).density;
    }

    public static float sp2px(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics(context));
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : Utils.getApp();
        return c.getResources().getDisplayMetrics();
    }
}
