/* Stand-in for Lebo casting's IConnectListener (library not served). */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    /** A lost connection or a connection that could not be made. */
    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
