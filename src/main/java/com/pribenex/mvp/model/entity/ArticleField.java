package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Text fields of an article: title, summary and the UTC publish time (ISO 8601).
 */
public class ArticleField implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String summary;
    private String publishedAt;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
}
