/*
 * Holds an article's comment, applaud, collect and view counts and three boolean flags,
 * is_applaud, is_collect and is_view, each behind a plain getter and setter.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class ArticleInfo implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after compatible changes, such as added fields.
     */
    private static final long serialVersionUID = 1L;
    /**
     * comment_count : 0
     * applaud_count : 1
     * collect_count : 2
     * view_count : 4
     * is_applaud : true
     * is_collect : true
     * is_view : true
     */

    private int comment_count;
    private int applaud_count;
    private int collect_count;
    private int view_count;
    private boolean is_applaud;
    private boolean is_collect;
    private boolean is_view;

    public int getComment_count() {
        return comment_count;
    }

    /**
     * The setters store any int without checks, negatives included, so the counts carry no range
     * rule.
     */
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getApplaud_count() {
        return applaud_count;
    }

    public void setApplaud_count(int applaud_count) {
        this.applaud_count = applaud_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * The prefix is doubled because the field already begins with is_. Bean introspection strips
     * the leading is, so it reports this property as is_applaud.
     */
    public boolean isIs_applaud() {
        return is_applaud;
    }

    public void setIs_applaud(boolean is_applaud) {
        this.is_applaud = is_applaud;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public boolean isIs_view() {
        return is_view;
    }

    public void setIs_view(boolean is_view) {
        this.is_view = is_view;
    }
}
