package com.pribenex.mvp.model;

import java.io.Serializable;

/**
 * An interest tag offered on first start.
 */
public class InterestInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int tag_id;
    private String tag_name;
    /**
     * Selection on the interest screen (1 selected, 0 not); kept on the screen only, not sent by
     * the server.
     */
    private transient int VMSelectStatus;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getVMSelectStatus() {
        return VMSelectStatus;
    }

    public void setVMSelectStatus(int VMSelectStatus) {
        this.VMSelectStatus = VMSelectStatus;
    }
}
