/*
 * Plain stand-in for Tencent LiteAV's TXVodPlayConfig (LiteAV is a native player/recorder, not
 * rebuilt here): the on-demand player's settings, kept as given.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {

    int connectRetryCount;
    int connectRetryInterval;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }
}
