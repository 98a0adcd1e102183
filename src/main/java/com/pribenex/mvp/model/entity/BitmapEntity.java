/*
 * Pairs a Bitmap with a picture_lens string; the only constructor sets both, and setters can
 * replace either later.
 */
package com.pribenex.mvp.model.entity;

import android.graphics.Bitmap;

public class BitmapEntity {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPicture_lens() {
        return picture_lens;
    }

    public void setPicture_lens(String picture_lens) {
        this.picture_lens = picture_lens;
    }

    private String picture_lens;

    /**
     * No default constructor exists, so every instance starts with both values supplied.
     */
    public BitmapEntity(Bitmap bitmap, String picture_lens) {
        this.bitmap = bitmap;
        this.picture_lens = picture_lens;
    }
}
