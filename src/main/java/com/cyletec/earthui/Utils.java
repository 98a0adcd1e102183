package com.cyletec.earthui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.cyletec.librxutils.RxImageUtils;

/**
 * Small helpers of the earth UI: dp conversion and loading a picture into a bitmap.
 */
public class Utils {

    private Utils() {
    }

    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    /** Receives a loaded bitmap, or null when loading failed. */
    public interface LoadBitmapListener {
        void onLoad(Bitmap bitmap);
    }

    /**
     * Loads the picture at url (any source Glide reads) at its own size and calls the listener on
     * the main thread exactly once, with null when the url is empty or loading fails.
     */
    public static void loadBitmap(Context context, String url, LoadBitmapListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                RxImageUtils.loadBitmap(context == null ? null : context.getApplicationContext(), url, listener::onLoad);
            } catch (RuntimeException e) {
                listener.onLoad(null);
            }
        });
    }
}
