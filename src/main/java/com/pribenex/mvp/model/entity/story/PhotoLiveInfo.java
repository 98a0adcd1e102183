/*
 * Serializable pair of an m3u8 address and a float height. The constructor puts its url argument
 * into m3u8, and either value can later be replaced through its setter.
 */
package com.pribenex.mvp.model.entity.story;

import java.io.Serializable;

public class PhotoLiveInfo  implements Serializable{
    private static final long serialVersionUID = 1L;

    public PhotoLiveInfo(String url, float height) {
        this.m3u8 = url;
        this.height = height;
    }

    private String m3u8;
    private float height;

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
