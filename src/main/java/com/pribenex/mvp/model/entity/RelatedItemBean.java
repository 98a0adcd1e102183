/*
 * Holds one related playback item (id, title, cover and media URLs, play time and logo) as a
 * Serializable bean with plain getters and setters. Nothing is validated, so unset strings stay
 * null and unset ints stay 0.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class RelatedItemBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable while the fields
     * stay compatible. Changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int playback_id;
    private String title;
    private String cover_url;
    private String media_url;
    private int media_play_time;
    private String logo;

    public int getPlayback_id() {
        return playback_id;
    }

    public void setPlayback_id(int playback_id) {
        this.playback_id = playback_id;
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

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getMedia_play_time() {
        return media_play_time;
    }

    public void setMedia_play_time(int media_play_time) {
        this.media_play_time = media_play_time;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
