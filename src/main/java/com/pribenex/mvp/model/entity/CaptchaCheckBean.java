/*
 * Result of a captcha check: a validity flag and a message.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class CaptchaCheckBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean is_valid;
    public String message;
}
