/*
 * Stand-in for Tencent IM's older-API TIMValueCallBack (in-process stand-in of the hosted chat
 * service); the app uses it for the progress of a media fetch.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
