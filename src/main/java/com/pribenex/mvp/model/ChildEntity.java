/*
 * Holds one text entry of a grouped list; the text is set only through the constructor, and the
 * class has no getter.
 */
package com.pribenex.mvp.model;

import java.io.Serializable;

/**
 * One entry of a GroupEntity.
 */
public class ChildEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String child;

    public ChildEntity(String child) {
        this.child = child;
    }
}
