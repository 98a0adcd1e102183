package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A banner of the video home tab pointing at a video.
 */
public class VideoBannerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long video_id;
    private String video_name;
    /**
     * The banner picture; BannerViewLoader shows it on the banner page.
     */
    private String cover_url;

    public long getId() {
        return id;
    }

    public long getVideo_id() {
        return video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getCover_url() {
        return cover_url;
    }
}
