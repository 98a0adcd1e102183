/* Stand-in for Lebo casting's LelinkPlayerInfo (library not served): what to play on which receiver. */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * The setters only store their values; this stub has no getters, unlike the SDK's class.
 */
public class LelinkPlayerInfo {
    private int type;
    private LelinkServiceInfo lelinkServiceInfo;
    private String url;
    private int startPosition;
    private int loopMode;

    public void setType(int type) {
        this.type = type;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }
}
