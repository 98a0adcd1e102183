package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A media address with its thumbnail and pixel size. width and height are floats so that height / width
 * gives the aspect ratio without integer division.
 */
public class CoverUrlBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public String thumb;
    public float width;
    public float height;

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
