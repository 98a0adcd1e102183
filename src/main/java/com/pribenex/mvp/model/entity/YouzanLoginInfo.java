package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Youzan shop login: the cookie to hand to the shop web view.
 */
public class YouzanLoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cookie_key;
    private String cookie_value;

    public String getCookie_key() {
        return cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }
}
