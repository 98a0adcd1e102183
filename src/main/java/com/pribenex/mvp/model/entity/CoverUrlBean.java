package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A media address with its thumbnail and pixel size. width and height are whole pixels: publishing
 * an edited story hands them on as the image_width/image_height of its items.
 */
public class CoverUrlBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public String thumb;
    public int width;
    public int height;

    public CoverUrlBean() {
    }

    public CoverUrlBean(String url) {
        this.url = url;
        this.thumb = url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
