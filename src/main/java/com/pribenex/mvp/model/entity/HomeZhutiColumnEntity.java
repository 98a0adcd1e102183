/*
 * Serializable pair of a public int classification id and its name.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * 首页里的主题导航
 */
public class HomeZhutiColumnEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int classification_id;
    public String classification_name;
}
