package com.pribenex.utils.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One app-wide timer on the main thread: timer runs a callback once after a delay, interval every
 * period. Starting either replaces the running one, and cancel stops it.
 */
public class RxTimerUtil {

    private static Disposable sDisposable;

    private RxTimerUtil() {
    }

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Calls next once, on the main thread, after milliseconds.
     */
    public static void timer(long milliseconds, IRxNext next) {
        cancel();
        sDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, throwable -> {
                });
    }

    /**
     * Calls next every milliseconds on the main thread, first after one period, with 0, 1, 2 ...
     * until cancel.
     */
    public static void interval(long milliseconds, IRxNext next) {
        cancel();
        sDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, throwable -> {
                });
    }

    public static void cancel() {
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
        }
        sDisposable = null;
    }
}
