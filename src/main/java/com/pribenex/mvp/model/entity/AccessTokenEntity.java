/*
 * Plain holder for an access token and a user action set id, each read and written through its own
 * getter and setter.
 */
package com.pribenex.mvp.model.entity;

public class AccessTokenEntity {
    private String access_token;
    private String user_action_set_id;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_action_set_id() {
        return user_action_set_id;
    }

    public void setUser_action_set_id(String user_action_set_id) {
        this.user_action_set_id = user_action_set_id;
    }
}
