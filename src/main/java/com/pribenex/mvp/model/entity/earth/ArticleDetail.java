/*
 * Holds the detail of one encyclopedia article for its page. The counts and the reader's like and
 * collect flags have setters, so the page can update them after a like or collect; identity,
 * author, source and layout fields stay as received. Two helpers prepare raw data for display:
 * getPreviewImageList turns the cover array into a list, and getShowPosition reads the address
 * from position.
 */
package com.pribenex.mvp.model.entity.earth;

import com.pribenex.mvp.model.entity.position.Position;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An encyclopedia article's detail page: title, author, cover pictures, counts and the reader's
 * like/collect/follow state. spider_source_name 10 marks a "habitat" entry; detail_layout 20 is the
 * picture layout.
 */
public class ArticleDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String user_id;
    private String user_name;
    private String user_avatar;
    private boolean is_v;
    private boolean is_follow;
    /**
     * cover_url arrives as an array, and getCover_url returns that same array, so a caller that
     * modifies it also changes this object.
     */
    private String[] cover_url;
    private int collect_num;
    private int like_num;
    private int comment_num;
    private boolean is_collect;
    private boolean is_like;
    private int spider_source_name;
    private String spider_url;
    private int detail_layout;
    private Position position;
    /**
     * view_num is a public field with no accessor, unlike the other counts.
     */
    public int view_num;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public boolean isIs_v() {
        return is_v;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public String[] getCover_url() {
        return cover_url;
    }

    /**
     * The cover pictures as a list for the banner; empty (never null) when there are none.
     */
    public List<String> getPreviewImageList() {
        // The result is copied into a new ArrayList because Arrays.asList returns a fixed-size
        // list backed by the array. The copy can be added to or shortened without touching
        // cover_url, and any null elements in the array are kept.
        return cover_url == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(cover_url));
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getSpider_source_name() {
        return spider_source_name;
    }

    public String getSpider_url() {
        return spider_url;
    }

    public int getDetail_layout() {
        return detail_layout;
    }

    public Position getPosition() {
        return position;
    }

    public String getShowPosition() {
        // Returns "" only when position is null; otherwise it passes on whatever
        // Position.getShow_address returns.
        return position != null ? position.getShow_address() : "";
    }
}
