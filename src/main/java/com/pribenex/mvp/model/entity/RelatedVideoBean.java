/*
 * A fully mutable strip entry: every private field has a getter and a setter, and video_type is a
 * public field read and written directly. Which fields apply depends on data_type as the class
 * comment describes it. For example, an entry with data_type 30 is a live room, so its video_type
 * of 20 would not mark a VR video.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * An entry of the "related" strip under a live room or video. data_type 30 is a live room, anything
 * else a video; video_type 20 is a VR video.
 */
public class RelatedVideoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A long here, while LiveSpecialEntity and Item use string ids.
     */
    private long id;
    private String title;
    private String cover_url;
    private int data_type;
    private int cover_media_type;
    private String video_url;
    private int look_num;
    /**
     * Public with no accessor pair, unlike every other field, so callers read and write it
     * directly.
     */
    public int video_type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getCover_media_type() {
        return cover_media_type;
    }

    public void setCover_media_type(int cover_media_type) {
        this.cover_media_type = cover_media_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getLook_num() {
        return look_num;
    }

    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }
}
