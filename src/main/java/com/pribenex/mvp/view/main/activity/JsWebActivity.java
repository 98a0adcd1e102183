/*
 * Hosts a WebView set up by WebViewUtil and exposes a JsInterface object to page scripts under the
 * name "jsInterface". It loads one fixed page. The page can call doTitle to show a toast, and
 * click() runs the page's callJs function. Each loadUrl call is followed by
 * SensorsDataAutoTrackHelper.loadUrl2 with the same URL.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pribenex.R;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.WebViewUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * JS调用native并通过native调起JS
 */
public class JsWebActivity extends BaseActivity {


    public WebView webView;

    public static void start(Context context) {
        Intent intent = new Intent(context, JsWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_js_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initWebView();
    }

    //点击调起JS
    public void click() {
        // Runs the page function callJs through a javascript: URL; the page must define it.
        webView.loadUrl("javascript:callJs()");
        SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:callJs()");

    }

    private void initWebView() {
        WebViewUtil.initWebView(webView);
        //设置调用 java代码的 接口
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webView.loadUrl("http://test.sample-host.example:9088/consumer_punch");
        SensorsDataAutoTrackHelper.loadUrl2(webView, "http://test.sample-host.example:9088/consumer_punch");

    }


    public class JsInterface {
        /**
         * Only methods with this annotation can be called from page script; the string passed from
         * script is shown as a toast.
         */
        @JavascriptInterface
        public void doTitle(String validCode) {
            ToastMaster.showToast(getActivity(), validCode);
        }
    }

}
