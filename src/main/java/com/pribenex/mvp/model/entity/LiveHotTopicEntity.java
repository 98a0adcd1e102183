package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A hot live topic in the live lists.
 */
public class LiveHotTopicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String cover_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }
}
