/*
 * Holds an m3u8 stream address together with a float height. Both are set in the constructor and
 * can be changed later.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class PhotoLiveInfo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String m3u8;
    private float height;
    
    public PhotoLiveInfo(String m3u8,float height){
        this.m3u8 = m3u8;
        this.height = height;
    }
    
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
