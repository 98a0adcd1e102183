/* Stand-in for liyi's ImageViewer ImageLoader (library not served): how the viewer loads one image
 * source into an ImageView; the app supplies it (e.g. with Glide). */
package indi.liyi.viewer;

import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Object src, ImageView imageView, LoadCallback callback);

    /** The loader reports here how loading went; the viewer shows a spinner until then. */
    public interface LoadCallback {
        void onLoadStarted(Object placeholder);

        void onLoadSucceed(Object source);

        void onLoadFailed(Object error);
    }
}
