package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * An encyclopedia entry as the search and topic lists send it.
 */
public class EncyclopediasBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String article_id;
    private String title;
    private CoverUrlBean cover_url;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public CoverUrlBean getCover_url() {
        return cover_url;
    }
}
