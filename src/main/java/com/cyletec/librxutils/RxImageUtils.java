package com.cyletec.librxutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribenex.base.utilbox.ViewUtils;

/**
 * Image loading through Glide. The model may be a URL, a local file path, a File, a Uri or a
 * resource id. Requests for an Activity that is already finishing or destroyed are skipped.
 */
public class RxImageUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private RxImageUtils() {
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        load(context, url, imageView, 0, 0, false);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, placeholder, false);
    }

    /**
     * centerCrop crops the image to fill the view instead of following the view's scale type.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder,
                                 boolean centerCrop) {
        load(context, url, imageView, placeholder, placeholder, centerCrop);
    }

    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder,
                                 int error, boolean centerCrop) {
        load(context, url, imageView, placeholder, error, centerCrop);
    }

    private static void load(Context context, Object url, ImageView imageView, int placeholder,
                             int error, boolean centerCrop) {
        if (imageView == null) return;
        RequestManager manager = requestManager(context != null ? context : imageView.getContext());
        if (manager == null) return;
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder);
        if (error != 0) options = options.error(error).fallback(error);
        if (centerCrop) options = options.centerCrop();
        manager.load(emptyToNull(url)).apply(options).into(imageView);
    }

    /**
     * Decodes the image at its own size and hands it to the listener on the main thread; a failed
     * or empty request hands over null. The listener is called exactly once.
     */
    public static void loadBitmap(Context context, Object url, LoadBitmapListener listener) {
        loadBitmap(context, url, 0, 0, listener);
    }

    /**
     * Like {@link #loadBitmap(Context, Object, LoadBitmapListener)} with the bitmap scaled to
     * width x height (cropped to fill) when both are positive.
     */
    public static void loadBitmap(final Context context, final Object url, final int width, final int height,
                                  final LoadBitmapListener listener) {
        if (listener == null) return;
        final Object model = emptyToNull(url);
        if (model == null) {
            runOnMain(() -> listener.onLoad(null));
            return;
        }
        runOnMain(() -> {
            RequestManager manager = requestManager(context);
            if (manager == null) {
                listener.onLoad(null);
                return;
            }
            RequestBuilder<Bitmap> builder = manager.asBitmap().load(model);
            if (width > 0 && height > 0) {
                builder = builder.apply(new RequestOptions().override(width, height).centerCrop());
            }
            builder.into(new CustomTarget<Bitmap>() {
                private boolean mDelivered;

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
                    // A stop only pauses the request and the start runs it again; it ends for good
                    // only when the Activity goes away.
                    Activity activity = ViewUtils.getActivity(context);
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        deliver(null);
                    }
                }

                private void deliver(Bitmap bitmap) {
                    if (mDelivered) return;
                    mDelivered = true;
                    listener.onLoad(bitmap);
                }
            });
        });
    }

    private static Object emptyToNull(Object url) {
        if (url instanceof CharSequence && TextUtils.isEmpty((CharSequence) url)) return null;
        return url;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Glide's manager for the context, or null when the context is an Activity that is going away
     * (Glide refuses those).
     */
    private static RequestManager requestManager(Context context) {
        if (context == null) return null;
        Activity activity = ViewUtils.getActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        try {
            return Looper.myLooper() == Looper.getMainLooper()
                    ? Glide.with(context)
                    : Glide.with(context.getApplicationContext());
        } catch (IllegalArgumentException | IllegalStateException e) {
            return null;
        }
    }

    public interface LoadBitmapListener {
        /**
         * @param bitmap the decoded image, or null when it could not be loaded
         */
        void onLoad(Bitmap bitmap);
    }
}
