/*
 * Serializable pair of a public int tag id and its string name.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 *通用性较强，第一级别标签entity
 */
public class FirstTagEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int tag_id;
    public String tag_name;
}
