package com.pribenex.base.socket;

import okhttp3.Response;

import okio.ByteString;

/**
 * Websocket 回调接口
 */
public interface WsStatusListener {

    /**
     * webSocket连接成功
     *
     * @param response
     */
    void onOpen(Response response);

    /**
     * 接收String类型数据  包括文本也包括json
     *
     * @param text
     */
    void onMessage(String text);

    /**
     * 接收ByteString类型数据
     *
     * @param bytes
     */
    void onMessage(ByteString bytes);

    /**
     * webSocket重连
     */
    void onReconnect();

    /**
     * webSocket正在关闭
     *
     * @param code
     * @param reason
     */
    void onClosing(int code, String reason);

    /**
     * webSocket已经关闭
     *
     * @param code
     * @param reason
     */
    void onClosed(int code, String reason);

    /**
     * webSocket发生错误时
     *
     * @param t
     * @param response
     */
    void onFailure(Throwable t, Response response);
}
