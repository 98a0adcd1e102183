package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A related article listed in ArticleItem.relateds. No caller reads its fields yet.
 */
public class ArticleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
