/*
 * Holds a user's id, name and avatar as search results and like lists show them.
 */
package com.pribenex.mvp.model.entity.user;

import java.io.Serializable;

/**
 * A user as search results and like lists show it.
 */
public class SearchUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String user_name;
    private String avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The no-argument constructor leaves all three fields null. The three-argument constructor
     * sets each of them.
     */
    public SearchUserEntity() {
    }

    public SearchUserEntity(String user_id, String user_name, String avatar) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.avatar = avatar;
    }
}
