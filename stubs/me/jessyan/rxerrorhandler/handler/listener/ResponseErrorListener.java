/* Stand-in for RxErrorHandler's ResponseErrorListener (library not served): the app's error reporting hook. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
