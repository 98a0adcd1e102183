/* Stand-in for RxErrorHandler's ErrorHandleSubscriber (library not served): an RxJava 2 Observer whose
 * errors go to the RxErrorHandler's factory; subclasses supply onNext. */
package me.jessyan.rxerrorhandler.handler;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final ErrorHandlerFactory mHandlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    /** Subclasses that override this should call super so the error is still reported. */
    @Override
    public void onError(@NonNull Throwable t) {
        mHandlerFactory.handleError(t);
    }
}
