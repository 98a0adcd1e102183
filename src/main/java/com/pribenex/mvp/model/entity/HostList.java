/*
 * Holds one board post as fields with getters only. getType and getMedia_type return the raw codes
 * from the class comment, so callers compare them against those numbers. The comment field nests
 * the reply preview as a CommentBean.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A post of the anchor's board. type 20 is the anchor's own post and 10 a quoted recommendation;
 * media_type 10 none, 20 picture, 30 video.
 */
public class HostList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A String here, while CommentEntity items hold comment_id as a long, so the two cannot be
     * compared directly.
     */
    private String comment_id;
    private int type;
    private String content;
    private String recommendation;
    private long create_time;
    private int media_type;
    private String media_url;
    private String user_name;
    private String user_avatar;
    private CommentBean comment;

    public String getComment_id() {
        return comment_id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public CommentBean getComment() {
        return comment;
    }
}
