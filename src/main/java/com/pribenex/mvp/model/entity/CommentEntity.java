/*
 * Models a two-level comment thread. docs holds first-level comments as CommentItemBeanOne, which
 * extends CommentItemBean with a reply list of plain CommentItemBean. Replies therefore carry the
 * same fields but cannot hold replies of their own. Only the like count and the liked flag have
 * setters, so a like can be shown by changing those two fields on the held object; everything else
 * stays as sent.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments: the total and the first-level comments, each with its replies.
 */
public class CommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from docs, since docs holds one page and can be shorter than this count.
     */
    private int total;
    private List<CommentItemBeanOne> docs;

    public int getTotal() {
        return total;
    }

    public List<CommentItemBeanOne> getDocs() {
        return docs;
    }

    public static class CommentItemBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private long comment_id;
        private String user_id;
        private String user_name;
        private String user_avatar;
        private String comment;
        private long comment_time;
        private int like_count;
        /**
         * Nothing in this class ties this flag to like_count; each setter changes only its own
         * field.
         */
        private boolean whether_like;
        /**
         * Has no setter, so it stays as sent.
         */
        private boolean whether_self;

        public long getComment_id() {
            return comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getComment() {
            return comment;
        }

        public long getComment_time() {
            return comment_time;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public boolean isWhether_like() {
            return whether_like;
        }

        public void setWhether_like(boolean whether_like) {
            this.whether_like = whether_like;
        }

        public boolean isWhether_self() {
            return whether_self;
        }
    }

    /**
     * Inherits every field of CommentItemBean; reply stays null when the reply lacks the field.
     */
    public static class CommentItemBeanOne extends CommentItemBean {
        private static final long serialVersionUID = 1L;

        private List<CommentItemBean> reply;

        public List<CommentItemBean> getReply() {
            return reply;
        }
    }
}
