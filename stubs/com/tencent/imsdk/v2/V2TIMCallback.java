/*
 * Stand-in for Tencent IM's V2TIMCallback (Tencent IM is a hosted chat service, replaced here by
 * the in-process stand-in of this package): the result of login, logout, joining and quitting a
 * group, answered on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
