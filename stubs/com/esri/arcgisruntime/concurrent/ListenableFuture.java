/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a Future whose completion can be listened to. */
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {

    /** Runs the listener when the future is done (at once if it already is). */
    void addDoneListener(Runnable listener);

    boolean removeDoneListener(Runnable listener);
}
