package com.pribenex.base.utilbox;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen sizes in pixels. getWidth/getHeight are the full physical display (status and
 * navigation bars included); getWindowHeight/getViewportWidth the area the app window gets;
 * getWidthPixels/getHeightPixels the resource display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getWidth() {
        return getRealSize().x;
    }

    /**
     * Screen width in pixels from the context's display metrics.
     */
    public static int getWidth(Context context) {
        Context c = context != null ? context : Utils.getApp();
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return getRealSize().y;
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getHeightPixels() {
        return metrics().heightPixels;
    }

    public static int getWindowHeight() {
        return getAppSize().y;
    }

    public static int getWindowWidth() {
        return getAppSize().x;
    }

    public static int getViewportWidth() {
        return getAppSize().x;
    }

    /**
     * Height the navigation bar takes from the app window: the real display height less the
     * window height, or 0 when the bar is hidden or drawn over the content.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        int room = getRealSize().y - getAppSize().y;
        return Math.max(room, 0);
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    private static Display display() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? null : wm.getDefaultDisplay();
    }

    private static Point getRealSize() {
        Point point = new Point();
        Display display = display();
        if (display != null) {
            display.getRealSize(point);
        } else {
            point.set(metrics().widthPixels, metrics().heightPixels);
        }
        return point;
    }

    private static Point getAppSize() {
        Point point = new Point();
        Display display = display();
        if (display != null) {
            display.getSize(point);
        } else {
            point.set(metrics().widthPixels, metrics().heightPixels);
        }
        return point;
    }
}
