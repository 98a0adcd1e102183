/*
 * Stand-in for Tencent IM's V2TIMDownloadCallback (in-process stand-in of the hosted chat
 * service): progress and result of fetching a message's media file to a local path.
 */
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {

    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
