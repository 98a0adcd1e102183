/*
 * Holds the head of a user's home page, read through getters. The follow flag is the only value
 * with a setter, so it is the one field that can change in place after loading.
 */
package com.pribenex.mvp.model.entity.user;

import com.pribenex.mvp.model.entity.UserInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A user's home page head: name, avatar, signature, counts, follow state and the content columns.
 */
public class HomeInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String user_name;
    private String user_avatar;
    private String user_desc;
    private boolean is_follow;
    private boolean is_follow_me;
    private int by_like_num;
    private int follow_num;
    private int fans_num;
    /**
     * This reuses UserInfo's nested ColumnBean type. It has no initializer, so it is null until
     * filled, and callers iterating it must check for that.
     */
    private List<UserInfo.ColumnBean> column;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    /**
     * This is the only mutator. Counts such as fans_num do not change along with it.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_follow_me() {
        return is_follow_me;
    }

    public int getBy_like_num() {
        return by_like_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public List<UserInfo.ColumnBean> getColumn() {
        return column;
    }
}
