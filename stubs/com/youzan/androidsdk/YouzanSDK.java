/* Stand-in for the Youzan shop SDK's YouzanSDK (library not served; shop service not available in this
 * build): there is no shop session to sync into or to log out of, so both calls do nothing. */
package com.youzan.androidsdk;

import android.content.Context;

public final class YouzanSDK {
    private YouzanSDK() {
    }

    public static void sync(Context context, YouzanToken token) {
    }

    public static void userLogout(Context context) {
    }
}
