/*
 * Holds one user row of a follow or fan list. It has only getters and no constructor taking
 * values, so its fields are set only by direct field writes.
 */
package com.pribenex.mvp.model.entity.user;

import java.io.Serializable;

/**
 * A user in the "my follows / my fans" list.
 */
public class AttentionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String user_name;
    private String avatar;
    private int story_num;
    private int fans_num;
    private boolean is_concern;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStory_num() {
        return story_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    /**
     * The getter keeps the field's own "is_" name after the usual boolean "is" prefix.
     */
    public boolean isIs_concern() {
        return is_concern;
    }
}
