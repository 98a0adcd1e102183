/* Stand-in for Umeng Share's UMImage (library not served): an image to share, from a resource, a URL or
 * a bitmap. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object mSource;

    public UMImage(Context context, int resId) {
        this.mSource = resId;
    }

    public UMImage(Context context, String url) {
        super(url);
        this.mSource = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.mSource = bitmap;
    }
}
