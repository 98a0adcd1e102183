/*
 * A mutable music record: every field except music_type_value has a setter, so that one stays as
 * sent while callers may change the rest. The category is carried twice, as the text music_type
 * and the number music_type_value, and the two are kept independently.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Background music of a live room or a short video: its id, title, audio url, cover and category.
 */
public class LiveMusicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String url;
    private String cover_url;
    private String music_type;
    /**
     * Has no setter, so a change made through setMusic_type leaves this code as it was.
     */
    private int music_type_value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getMusic_type() {
        return music_type;
    }

    public void setMusic_type(String music_type) {
        this.music_type = music_type;
    }

    public int getMusic_type_value() {
        return music_type_value;
    }
}
