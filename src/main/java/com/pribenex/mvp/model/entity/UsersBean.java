/*
 * Serializable record for one user in a list: id, name, avatar, verified flag, fan and footprint
 * counts, and follow flags in both directions. It has no logic; each accessor reads or writes its
 * field directly, and all values stay at Java defaults (null, 0, false) until set.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class UsersBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The user id is a String, so ids are compared as text, not as numbers.
     */
    private String user_id;
    private String user_name;
    private String user_avatar;
    private boolean is_v;
    private int fans_num;//	粉丝数
    private int footprint_num;
    /**
     * is_follow and is_follow_me are independent flags, one for each direction of following; both
     * are false until set.
     */
    private boolean is_follow;
    private boolean is_follow_me;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * The getter is isIs_v because accessor names keep the snake_case field name.
     */
    public boolean isIs_v() {
        return is_v;
    }

    public void setIs_v(boolean is_v) {
        this.is_v = is_v;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFootprint_num() {
        return footprint_num;
    }

    public void setFootprint_num(int footprint_num) {
        this.footprint_num = footprint_num;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_follow_me() {
        return is_follow_me;
    }

    public void setIs_follow_me(boolean is_follow_me) {
        this.is_follow_me = is_follow_me;
    }
}
