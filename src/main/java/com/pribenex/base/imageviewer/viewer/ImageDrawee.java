/*
 * Builds one viewer page as a FrameLayout holding a PhotoView that fills it and a centred
 * indeterminate spinner on top. load records the source, paints the placeholder colour and
 * optional drawable, shows the spinner and starts a Glide request into a view target bound to the
 * PhotoView, which hides the spinner when the load succeeds or fails. recycle clears that request
 * through the same PhotoView and empties it, so each page goes through load once and recycle once.
 */
package com.pribenex.base.imageviewer.viewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;

/**
 * One page of the viewer: a zoomable PhotoView with a spinner while the image loads.
 */
public class ImageDrawee extends FrameLayout {
    private final PhotoView mPhotoView;
    private final ProgressBar mProgressBar;
    /**
     * Kept only so getSrc can report which image this page was asked to load.
     */
    private String mSrc;

    public ImageDrawee(Context context) {
        super(context);
        mPhotoView = new PhotoView(context);
        addView(mPhotoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        // 36dp turned into pixels with the screen density; for example, density 3 gives a 108 px
        // square.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
        // Hidden until load starts a request.
        mProgressBar.setVisibility(GONE);
    }

    public PhotoView getPhotoView() {
        return mPhotoView;
    }

    public String getSrc() {
        return mSrc;
    }

    /**
     * Loads src; placeholder (0 for none) and background colour show until it arrives.
     */
    public void load(String src, int placeholderColor, int placeholderRes) {
        mSrc = src;
        setBackgroundColor(placeholderColor);
        if (placeholderRes != 0) mPhotoView.setImageResource(placeholderRes);
        mProgressBar.setVisibility(VISIBLE);
        // Binding the target to mPhotoView lets Glide.clear(mPhotoView) in recycle cancel this
        // exact request and fire onResourceCleared.
        Glide.with(getContext()).load(src).into(new CustomViewTarget<PhotoView, Drawable>(mPhotoView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mProgressBar.setVisibility(GONE);
                mPhotoView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the spinner goes away but the placeholder colour and drawable stay on
                // screen.
                mProgressBar.setVisibility(GONE);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Runs when Glide clears the request; the view then shows whatever placeholder
                // Glide passes, which may be null.
                mPhotoView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Stops the load and drops the image.
     */
    public void recycle() {
        try {
            Glide.with(getContext()).clear(mPhotoView);
        } catch (IllegalArgumentException ignored) {
            // the activity is already destroyed
        }
        // Also drops any placeholder drawable that load set, which the Glide clear does not cover.
        mPhotoView.setImageDrawable(null);
    }
}
