/*
 * Plain stand-in for Tencent LiteAV's TXLivePlayConfig (LiteAV is a native player/recorder, not
 * rebuilt here): the live player's settings, kept as given.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    boolean autoAdjustCacheTime;
    float minAutoAdjustCacheTime;
    float maxAutoAdjustCacheTime;
    int connectRetryCount;
    int connectRetryInterval;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }
}
