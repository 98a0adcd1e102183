package com.pribenex.base.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image. createImageView makes the page view (a plain ImageView unless
 * overridden) and displayImage fills it from path, which is an element of the list given to
 * Banner.setImages.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context, Object path) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
