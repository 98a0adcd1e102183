/*
 * An Observer that ignores subscription, items and completion and only prints the stack trace of
 * an error. Its constructors prepare an error handler, taken either from the app component's
 * rxErrorHandler or from a given or default ResponseErrorListener.
 */
package com.pribenex.base.utilbox;

import android.content.Context;

import com.jess.arms.base.App;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Description: Observer的实现类
 */
public class HandleSubscriber <T> implements Observer<T> {

    private ErrorHandlerFactory mHandlerFactory;
    private ResponseErrorListener mResponseErrorListener;
    /**
     * Set from Utils.getApp() before a constructor body runs, so the no-argument constructor can
     * inspect its application context.
     */
    private Context mContext=Utils.getApp();

    public HandleSubscriber( ) {
        if (mContext.getApplicationContext() instanceof App) {
            this.mHandlerFactory = ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler().getHandlerFactory();
        } else {
            this.mResponseErrorListener = new ResponseErrorListenerImpl();
        }
    }

    public HandleSubscriber(ResponseErrorListener responseErrorListener ) {
        this.mResponseErrorListener =responseErrorListener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

}
