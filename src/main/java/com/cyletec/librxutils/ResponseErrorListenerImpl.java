/*
 * Turns a failed request's throwable into a short Chinese toast. An ApiException shows its own
 * message, known network, HTTP and parsing exception types map to fixed texts, and anything else
 * gets a generic network-error text.
 */
package com.cyletec.librxutils;

import android.content.Context;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.cyletec.librxutils.exception.ApiException;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.view.ToastMaster;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @Description: 实现 {@link ResponseErrorListener} 可全局监听 {@link Subscriber#onError(Throwable)} 回调
 */

public class ResponseErrorListenerImpl implements ResponseErrorListener {
    /**
     * Toasts are posted to a main-looper handler, so handleResponseError may be called from any
     * thread.
     */
    private Handler mHandler = new SingleTaskHandler(Looper.getMainLooper());

    @Override
    public void handleResponseError(Context context, Throwable t) {
        t.printStackTrace();
        // An ApiException already carries a message meant for the user. An empty message shows
        // nothing, and in both cases the type mapping below is skipped.
        if (t instanceof ApiException){
            if(!TextUtils.isEmpty(t.getMessage())){
                mHandler.post(()-> ToastMaster.showToast(context, t.getMessage()));
            }
            return;
        }
        t.printStackTrace();
        String msg;
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            msg = convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }else{
            msg="网络异常";
        }
        // Copied to a final local because the lambda cannot capture msg, which is assigned in
        // several branches.
        String finalMsg = msg;
        mHandler.post(()->ToastMaster.showToast(context, finalMsg));
    }

    /**
     * Maps selected status codes to fixed texts; for example, 401 gives the login-timeout text.
     * Other codes use the reason phrase from message(), and an empty phrase falls back to a
     * generic network-error text.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 400) {
            msg = "请求出错";
        } else if (httpException.code() == 401) {
            msg = "登录超时";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        if(TextUtils.isEmpty(msg)){
            msg = "网络错误";
        }
        return msg;
    }

}
