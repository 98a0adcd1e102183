/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a point drawn with a picture. */
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

public class PictureMarkerSymbol extends Symbol {
    private final BitmapDrawable image;

    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
    }

    public BitmapDrawable getImage() {
        return image;
    }
}
