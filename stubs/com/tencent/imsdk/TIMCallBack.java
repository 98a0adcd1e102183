/*
 * Stand-in for Tencent IM's older-API TIMCallBack (Tencent IM is a hosted chat service, replaced
 * by an in-process stand-in): the result of fetching a media file, answered on the main thread.
 */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
