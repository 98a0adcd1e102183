/* Stand-in for Lebo casting's IBrowseListener (library not served): results of a device search
 * (resultCode 1 = found/finished, 2 = stopped, 3 = timed out). */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
