/* Stand-in for Banner 1.4's ImageLoaderInterface (library not served): makes the view of one banner
 * page and shows one image (path: url, resource id, any object the app understands) in it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
