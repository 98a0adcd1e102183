package com.pribenex.mvp.model;

import java.io.Serializable;

/**
 * An interest tag offered on first start.
 */
public class InterestInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int tag_id;
    private String tag_name;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
