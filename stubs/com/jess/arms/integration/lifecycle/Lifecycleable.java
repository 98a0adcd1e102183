/* Stand-in for MVPArms' Lifecycleable (library not served): something that exposes an RxJava subject of
 * its lifecycle events, for RxLifecycle 2 to bind streams to. */
package com.jess.arms.integration.lifecycle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
