/*
 * Defines the WebSocket handler's contract: start and stop the connection, read or set a numeric
 * status, and send text or binary frames.
 */
package com.pribenex.base.socket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * socket管理抽取的时相关的方法
 */
interface IWsManager {

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

    WebSocket getWebSocket();
}
