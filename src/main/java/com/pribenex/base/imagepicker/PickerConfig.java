package com.pribenex.base.imagepicker;

/**
 * App-wide picker settings, given once to SImagePicker.init.
 */
public class PickerConfig {
    private final ImageLoader mImageLoader;

    public PickerConfig(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
