package com.pribenex.base.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How the picker's screens load images; set through PickerConfig.
 */
public interface ImageLoader {
    /**
     * Loads uri into imageView, decoded at width x height.
     */
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    void bindImage(ImageView imageView, Uri uri);

    ImageView createImageView(Context context);

    /**
     * A view for a placeholder image that is never zoomed or cropped.
     */
    ImageView createFakeImageView(Context context);
}
