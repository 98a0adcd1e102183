/*
 * Stand-in for Tencent IM's V2TIMSendCallback (in-process stand-in of the hosted chat service):
 * the result of sending a message; success answers with the sent message. Called on the main
 * thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);

    void onProgress(int progress);
}
