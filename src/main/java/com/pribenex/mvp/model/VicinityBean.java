package com.pribenex.mvp.model;

import java.io.Serializable;

/**
 * The "nearby" entry of the city picker: its label and the distance text under it.
 */
public class VicinityBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String desc;

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }
}
