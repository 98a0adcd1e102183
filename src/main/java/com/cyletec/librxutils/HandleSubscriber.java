/*
 * Observer whose only behaviour is error reporting. onSubscribe, onNext and onComplete do nothing,
 * and onError prints the throwable and then forwards it to either the framework's global error
 * handler or a ResponseErrorListener.
 */
package com.cyletec.librxutils;

import android.content.Context;

import com.jess.arms.base.App;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.base.utilbox.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class HandleSubscriber<T> implements Observer<T> {
    private ErrorHandlerFactory mHandlerFactory;
    private ResponseErrorListener mResponseErrorListener;
    /**
     * Set by the field initializer before either constructor body runs, so both constructors have
     * a context to pass to the listener.
     */
    private Context mContext = Utils.getApp();

    /**
     * Chooses one route at construction time. If the application context is the framework App,
     * errors go to its rxErrorHandler factory; otherwise they go to ResponseErrorListenerImpl,
     * which shows toasts.
     */
    public HandleSubscriber() {
        if (mContext.getApplicationContext() instanceof App) {
            mHandlerFactory = ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler().
                    getHandlerFactory();
        } else {
            mResponseErrorListener = new ResponseErrorListenerImpl();
        }
    }

    public HandleSubscriber(ResponseErrorListener listener) {
        mResponseErrorListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The handler factory takes precedence over the listener. If the listener constructor
        // receives null, the error is only printed.
        if (mHandlerFactory != null) {
            mHandlerFactory.handleError(e);
        } else if (mResponseErrorListener != null) {
            mResponseErrorListener.handleResponseError(mContext, e);
        }
    }

    @Override
    public void onComplete() {

    }
}
