/*
 * Models one page of the message list. The counters unread and un_exposure belong to the page,
 * while each MessageItem in docs holds one message: its sender, the content it refers to and
 * optional video extras. Only is_follow on an item has a setter, so a follow change can be kept on
 * the row while everything else stays as received.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages with the unread count. msg_status 20 is read; behavior tells what the
 * message is about (like, comment, follow ...) and article_type what it points at.
 */
public class SystemMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int unread;
    private int un_exposure;
    private List<MessageItem> docs;

    public int getUnread() {
        return unread;
    }

    public int getUn_exposure() {
        return un_exposure;
    }

    public List<MessageItem> getDocs() {
        return docs;
    }

    /**
     * One message row. All fields except is_follow and ext_params are private and have no setters,
     * so a row's content cannot be changed after it is built.
     */
    public static class MessageItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private int msg_id;
        private int msg_type;
        private int msg_status;
        private int behavior;
        private String title;
        private String content;
        private String cover;
        private String url;
        private long create_time;
        private long article_id;
        private int article_type;
        private String topic_name;
        private String user_id;
        private String user_name;
        private String user_avatar;
        private boolean is_follow;
        /**
         * A public field read directly rather than through a getter; it is null unless the message
         * carries extra parameters.
         */
        public ExtParams ext_params;

        public int getMsg_id() {
            return msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public int getMsg_status() {
            return msg_status;
        }

        public int getBehavior() {
            return behavior;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getArticle_id() {
            return article_id;
        }

        public int getArticle_type() {
            return article_type;
        }

        public String getTopic_name() {
            return topic_name;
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

        public boolean isIs_follow() {
            return is_follow;
        }

        /**
         * This is the only mutable field of an item, so a follow or unfollow can be stored on the
         * row without fetching the page again.
         */
        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        /**
         * Extra fields for messages about a video. video_type and video_url are public fields and
         * have no getters.
         */
        public static class ExtParams implements Serializable {
            private static final long serialVersionUID = 1L;

            public int video_type;
            public String video_url;
        }
    }
}
