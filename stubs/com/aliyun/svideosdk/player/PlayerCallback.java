/* Stand-in for the Aliyun short-video SDK's PlayerCallback (library not served). */
package com.aliyun.svideosdk.player;

public interface PlayerCallback {
    /** The video's size, once it is known. */
    void onDataSize(int videoWidth, int videoHeight);

    void onError(int errorCode);

    void onPlayComplete();
}
