package com.pribenex.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts through one shared Toast, so a new message replaces the one on screen instead
 * of queueing behind it. Safe to call from any thread: off the main thread the toast is posted to
 * the main looper.
 */
public final class ToastMaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastMaster() {
    }

    public static void showToast(Context context, int resId) {
        if (context == null) return;
        showToast(context, context.getString(resId));
    }

    /**
     * A null context or an empty message shows nothing.
     */
    public static void showToast(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, message);
        } else {
            MAIN.post(() -> show(appContext, message));
        }
    }

    private static void show(Context context, CharSequence message) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
