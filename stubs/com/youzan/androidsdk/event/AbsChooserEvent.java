/* Stand-in for the Youzan shop SDK's AbsChooserEvent (library not served): raised by a shop page that
 * wants a file chooser. The stand-in browser never raises it. */
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
