/* Stand-in for the Youzan shop SDK's AbsStateEvent (library not served): raised when a shop page has
 * loaded. The stand-in browser never raises it. */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent {
    public abstract void call(Context context);
}
