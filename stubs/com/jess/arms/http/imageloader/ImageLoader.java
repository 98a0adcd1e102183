/* Stand-in for MVPArms' ImageLoader (library not served): AppComponent.imageLoader() hands it out, but
 * the project loads its images with Glide directly and calls nothing on it. */
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
