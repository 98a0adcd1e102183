/*
 * T is unbounded, so serializing an instance only succeeds when the docs elements are themselves
 * serializable.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通用的集合 Entity
 * 结构：
 * {
 * total: 0,
 * docs :[
 * ],
 * }
 */
public class ListDocsEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    public int total;
    public List<T> docs;
}
