package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the WeChat ad "user action set" creation: errcode 0 is success and data holds the new set id.
 */
public class CreatUserIdEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int errcode;
    private String errmsg;
    private Data data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        private String user_action_set_id;

        public String getUser_action_set_id() {
            return user_action_set_id;
        }
    }
}
