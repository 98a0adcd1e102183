package com.pribenex.base.socket.data;

import java.util.List;

/**
 * 排队信息: the control queue of a camera room, sent in Connect (as line_info) and LineInfo
 * events. handler is the user operating the camera now, user_list those waiting, total how many
 * are waiting, cur_index the current user's place in user_list (-1 when not queued).
 */
public class SocketMessageDataLine {

    private int cur_index = -1;
    private int total;
    private QueueUser handler;
    private List<QueueUser> user_list;

    public int getCur_index() {
        return cur_index;
    }

    public void setCur_index(int cur_index) {
        this.cur_index = cur_index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public QueueUser getHandler() {
        return handler;
    }

    public void setHandler(QueueUser handler) {
        this.handler = handler;
    }

    public List<QueueUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<QueueUser> user_list) {
        this.user_list = user_list;
    }

    /**
     * One user in the queue.
     */
    public static class QueueUser {
        private String user_id;
        private String user_name;
        private String user_avatar;

        public QueueUser() {
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }
    }
}
