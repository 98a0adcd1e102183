/*
 * Forms the outer envelope of every frame MSSocketManager sends: an event name, a body holding an
 * already serialised JSON string, and an extend object.
 */
package com.pribenex.base.socket.data;

import java.io.Serializable;

/**
 * socket请求数据实体
 */
public class SocketSendData implements Serializable {

    // 事件名称
    public static final String EVENT_NAME_LINEUP = "Lineup";                    // 排队/离开
    public static final String EVENT_NAME_COMMAND = "Command";                  // 指令
    public static final String EVENT_NAME_FINISH = "Finish";                    // 取消


    private String body;
    private String event_name;                                  // 事件
    private SocketExtend extend;

    public SocketSendData(String event_name) {
        this.event_name = event_name;
        // The body starts as "" rather than null, so an envelope whose body was never set still
        // serialises a body key instead of dropping it.
        this.body = "";
        extend = new SocketExtend();
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public SocketExtend getExtend() {
        return extend;
    }

    public void setExtend(SocketExtend extend) {
        this.extend = extend;
    }

    /**
     * Has no fields, so it serialises as an empty object.
     */
    public class SocketExtend implements Serializable {
    }
}
