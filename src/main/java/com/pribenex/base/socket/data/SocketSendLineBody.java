/*
 * Carries the payload for Lineup and Finish events: an op code and a user id.
 */
package com.pribenex.base.socket.data;

import java.io.Serializable;

/**
 * 排队请求时的实体数据
 */
public class SocketSendLineBody implements Serializable {

    /**
     * Lineup sends 10 to join or 20 to leave; Finish leaves op at its default of 0 and sends no
     * user id.
     */
    public static final int SOCKET_BODY_OP_LINEUP = 10;                       // 排队
    public static final int SOCKET_BODY_OP_LINEOUT = 20;                      // 离开

    private int op;             // 操作类型
    private String user_id;     // 用户id

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
