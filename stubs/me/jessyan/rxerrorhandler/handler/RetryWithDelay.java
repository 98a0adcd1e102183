/* Stand-in for RxErrorHandler's RetryWithDelay (library not served): for Observable.retryWhen, resubscribes
 * up to maxRetries times, retryDelaySecond seconds after each failure, then passes the error on. */
package me.jessyan.rxerrorhandler.handler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int retryDelaySecond;

    public RetryWithDelay(int maxRetries, int retryDelaySecond) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        // apply runs once per subscription, so each subscription counts its own retries.
        final AtomicInteger retryCount = new AtomicInteger();
        return attempts.flatMap(throwable -> {
            if (retryCount.incrementAndGet() <= maxRetries) {
                return Observable.timer(retryDelaySecond, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
