package com.pribenex.mvp.model.entity.comment;

import java.io.Serializable;

/**
 * A reply shown under a comment.
 */
public class ReplyListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_name;
    private String user_avatar;
    private String comment;
    private long comment_time;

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
}
