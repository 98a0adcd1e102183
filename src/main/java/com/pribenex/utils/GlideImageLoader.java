/*
 * Adapts Glide to the image picker's ImageLoader. The bind methods load a Uri into a view
 * center-cropped, with a default placeholder and error image and no animation. The create methods
 * supply the views those images go into.
 */
package com.pribenex.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.imagepicker.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {

        // Loads through the application context, so the request follows the app's lifecycle rather
        // than an activity's. override decodes the image at width by height instead of the view's
        // measured size.
        Glide.with(CustomApplication.getInstance()).load(uri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default)
                        .error(R.mipmap.ic_default)
                        .override(width, height)
                        .dontAnimate()
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        Glide.with(CustomApplication.getInstance()).load(uri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default)
                        .error(R.mipmap.ic_default)
                        .dontAnimate()
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP here matches the centerCrop applied when binding.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        // Unlike createImageView, keeps ImageView's default scale type.
        return new ImageView(context);
    }
}
