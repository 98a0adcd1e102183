/* Stand-in for the Youzan shop SDK's AbsAuthEvent (library not served): raised by a shop page that
 * needs the user's login. The stand-in browser never raises it. */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
