/*
 * Pairs one page of comments in docs with a total count. The total is stored separately and not
 * derived from docs, and neither field has a setter.
 */
package com.pribenex.mvp.model.entity.comment;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments with the total count.
 */
public class CommentTotalEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int total;
    private List<commentEntity> docs;

    public int getTotal() {
        return total;
    }

    public List<commentEntity> getDocs() {
        return docs;
    }
}
