/*
 * Turns a failed request's Throwable into a short message and shows it as a toast, posting the
 * toast through a handler on the main looper so it can be called from a background thread. An
 * ApiException shows its own message; other failures get a message chosen by exception type or
 * HTTP status, with a general network-error text for anything unmatched.
 */
package com.pribenex.base.utilbox;

import android.content.Context;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.pribenex.base.view.ToastMaster;
import com.cyletec.librxutils.exception.ApiException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorListenerImpl implements ResponseErrorListener {
    private Handler  mHandler=new SingleTaskHandler(Looper.getMainLooper());

    @Override
    public void handleResponseError(Context context, Throwable t) {
        t.printStackTrace();
        String msg="网络异常";
        // An ApiException with an empty or null message shows nothing and skips the type checks
        // below.
        if (t instanceof ApiException){

            if (!TextUtils.isEmpty(t.getMessage())){
                mHandler.post(()-> ToastMaster.showToast(context,t.getMessage()));
            }
            return;
        }
        t.printStackTrace();

        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            msg = convertStatusCode(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException|| t instanceof JSONException
                 || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        // The lambda needs an effectively final copy of msg.
        String finalMsg = msg;
        mHandler.post(()-> ToastMaster.showToast(context, finalMsg));
    }

    /**
     * Maps six status codes to fixed texts; for example, 502 falls through to the response's own
     * message, and an empty one becomes the fallback text.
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
        return TextUtils.isEmpty(msg)?"网络错误":msg;
    }



}
