package com.pribenex.base.utilbox;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread hand-over helpers.
 */
public class IntentUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private IntentUtils() {
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to the main looper.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
