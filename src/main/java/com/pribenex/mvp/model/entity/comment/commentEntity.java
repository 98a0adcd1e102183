package com.pribenex.mvp.model.entity.comment;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with its like and reply counts, the reader's relation to it and its first replies.
 * comment_time is in milliseconds.
 */
public class commentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comment_id;
    private String user_id;
    private String user_name;
    private String user_avatar;
    private String comment;
    private long comment_time;
    private int like_count;
    private int reply_count;
    private boolean whether_like;
    private boolean whether_self;
    private boolean whether_follow;
    private List<ReplyListEntity> reply;

    public String getComment_id() {
        return comment_id;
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

    public String getComment() {
        return comment;
    }

    public long getComment_time() {
        return comment_time;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public boolean isWhether_like() {
        return whether_like;
    }

    public void setWhether_like(boolean whether_like) {
        this.whether_like = whether_like;
    }

    public boolean isWhether_self() {
        return whether_self;
    }

    public boolean isWhether_follow() {
        return whether_follow;
    }

    public List<ReplyListEntity> getReply() {
        return reply;
    }
}
