package com.pribenex.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of a grouped list (see GroupModel): its header and footer text and its entries.
 */
public class GroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String header;
    private String footer;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String header, String footer, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }
}
