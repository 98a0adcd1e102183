package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.comment.commentEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Replies shown under an anchor post: the first few replies and their total count.
 */
public class CommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<commentEntity> comments;
    private int total;

    public List<commentEntity> getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }
}
