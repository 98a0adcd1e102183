/*
 * Holds two separate IMCustomMsg lists, come and message, with getters and setters that pass the
 * references through. Unlike its neighbours, it does not implement Serializable.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.im.IMCustomMsg;

import java.util.List;

/**
 * IM 自定义消息，包含 come 与 message 两组
 */
public class IMCustomMsgWithCome {
    private List<IMCustomMsg> come;

    private List<IMCustomMsg> message;

    public List<IMCustomMsg> getCome() {
        return come;
    }

    public void setCome(List<IMCustomMsg> come) {
        this.come = come;
    }

    public List<IMCustomMsg> getMessage() {
        return message;
    }

    public void setMessage(List<IMCustomMsg> message) {
        this.message = message;
    }
}
