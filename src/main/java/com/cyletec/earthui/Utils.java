package com.cyletec.earthui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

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
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url) || context == null) {
            main.post(() -> listener.onLoad(null));
            return;
        }
        main.post(() -> {
            try {
                Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    private boolean delivered;

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        deliver(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        deliver(null);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    private void deliver(Bitmap bitmap) {
                        if (delivered) return;
                        delivered = true;
                        listener.onLoad(bitmap);
                    }
                });
            } catch (RuntimeException e) {
                listener.onLoad(null);
            }
        });
    }
}
