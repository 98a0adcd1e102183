package com.pribenex.lib_txvideoedit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pribenex.base.utilbox.Utils;

/**
 * Toasts from anywhere, on the application context: a call off the main thread is posted to it.
 * One shared Toast is reused, so a new message replaces the one on screen.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtil() {
    }

    public static void toastLongMessage(final String message) {
        toastMessage(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(final String message) {
        toastMessage(message, Toast.LENGTH_SHORT);
    }

    private static void toastMessage(final String message, final int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(message, duration);
        } else {
            MAIN.post(() -> show(message, duration));
        }
    }

    private static void show(String message, int duration) {
        Context context;
        try {
            context = Utils.getApp();
        } catch (RuntimeException e) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, message, duration);
        sToast.show();
    }
}
