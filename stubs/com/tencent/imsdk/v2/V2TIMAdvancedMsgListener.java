/*
 * Stand-in for Tencent IM's V2TIMAdvancedMsgListener (in-process stand-in of the hosted chat
 * service): told, on the main thread, of each message another member sends to a group the
 * signed-in user has joined. The user's own messages do not come back here.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
