/*
 * A mutable list entry: every field has a getter and a setter, so it is filled field by field
 * rather than through a constructor. It keeps both the raw ArticleField and flat copies of name,
 * summary and time. Nothing keeps the two sides in step, so they can differ when only one is set.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A list entry made from an ArticleItem (see ArticleItem.toItem): name, photo, summary and date.
 */
public class Item implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private int state;
    private String category;
    private ArticleField fields;
    private String name;
    private String photo;
    private String summary;
    /**
     * Held as a string apart from fields.publishedAt, so this class does no date parsing or
     * formatting.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArticleField getFields() {
        return fields;
    }

    public void setFields(ArticleField fields) {
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
