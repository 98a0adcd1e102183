package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the short-video publish call: the id of the new video.
 */
public class UgcPublishVideoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int video_id;

    public int getVideo_id() {
        return video_id;
    }
}
