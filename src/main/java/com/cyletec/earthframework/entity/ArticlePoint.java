package com.cyletec.earthframework.entity;

import android.graphics.Bitmap;

import com.cyletec.earthframework.MarkerPoint;

/**
 * Marker point of an article: its title, the photo URL shown in the marker, the place name, and
 * the photo once it has been loaded. The bitmap is not serialized.
 */
public class ArticlePoint extends MarkerPoint {
    private static final long serialVersionUID = 1L;

    public String title;
    /** URL of the image shown in the marker. */
    public String photo;
    /** Display name of the place. */
    public String location;
    private transient Bitmap bitmap;

    public ArticlePoint(double lon, double lat, String title, String photo, String location) {
        super(lon, lat);
        this.title = title;
        this.photo = photo;
        this.location = location;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
