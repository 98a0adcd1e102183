package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the watermark call: the address of the video with the logo added.
 */
public class VideoShareAddLogoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }
}
