/*
 * Holds one message received from the socket: an error code with its text, an event name and a
 * payload string, along with constants for the known error codes and event names.
 */
package com.pribenex.base.socket.data;

/**
 * 接口返回实体
 */
public class SocketMessageData {

    // 返回code
    public static final int SOCKET_ERROR_CODE_SUCCESS = 0;                       // 没错误
    /**
     * Codes 90000 to 90002 mark failures; only 0 means success.
     */
    public static final int SOCKET_ERROR_CODE_FULL = 90000;                      // 排队已满
    public static final int SOCKET_ERROR_CODE_HANDLER = 90001;                   // 连接异常
    public static final int SOCKET_ERROR_CODE_QUEUE_CLOSE = 90002;              // 全局队列已经关闭

    // 事件名称
    public static final String EVENT_NAME_CONNECT = "Connect";                   // 连接返回
    public static final String EVENT_NAME_LINE_INFO = "LineInfo";                // 排队返回
    public static final String EVENT_NAME_WILL_BEGIN = "WillBegin";              // 即将轮到你
    public static final String EVENT_NAME_CLOSE_QUEUE = "OpenQueue";
    public static final String EVENT_NAME_FINISH = "Finish";                     // 离开队列
    public static final String EVENT_NAME_LINEUP = "Lineup";                     // 排队/离开

    private int errcode;
    private String errmsg;
    private String event_name;
    /**
     * The payload is kept as a raw string, so callers must parse it themselves.
     */
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getEvent_name() {
        // A missing event name comes back as "", so callers can call equals or switch on it
        // without a null check.
        return event_name == null ? "" : event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
