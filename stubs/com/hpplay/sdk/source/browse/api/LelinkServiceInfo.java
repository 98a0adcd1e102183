/* Stand-in for Lebo casting's LelinkServiceInfo (library not served; casting not available in this
 * build): a TV/receiver found on the network. */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;

    public String getName() {
        return name;
    }
}
