/*
 * Holds the reply to a connection: the connection id the server assigned and the nested line
 * information.
 */
package com.pribenex.base.socket.data;

/**
 * 链接socket时的返回数据实体
 */
public class SocketMessageDataConnect {

    private String conn_id;
    private SocketMessageDataLine line_info;

    public String getConn_id() {
        return conn_id;
    }

    public void setConn_id(String conn_id) {
        this.conn_id = conn_id;
    }

    public SocketMessageDataLine getLine_info() {
        return line_info;
    }

    public void setLine_info(SocketMessageDataLine line_info) {
        this.line_info = line_info;
    }
}
