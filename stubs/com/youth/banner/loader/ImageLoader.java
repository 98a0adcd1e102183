/* Stand-in for Banner 1.4's ImageLoader (library not served): an ImageLoaderInterface whose pages
 * are plain ImageViews; subclasses only load the image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
