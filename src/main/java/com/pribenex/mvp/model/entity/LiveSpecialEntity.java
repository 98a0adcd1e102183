/*
 * Holds a special's id, title and cover; id and cover_url have setters, while title does not.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A live special as listed in a live room or the live lists.
 */
public class LiveSpecialEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String cover_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public LiveSpecialEntity() {
    }

    /**
     * Builds an entry from the id alone; cover_url stays null until setCover_url, and title stays
     * null because it has no setter.
     */
    public LiveSpecialEntity(String id) {
        this.id = id;
    }
}
