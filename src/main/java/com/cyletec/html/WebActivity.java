/*
 * Opens a web page in a SWebComponent, taking the URL from the "url" extra set by start() and
 * falling back to url(). Subclasses can override url(), html() and showTitle(): html() turns on
 * the progress bar and title updates, and showTitle() decides whether page titles replace the
 * title. With html() on, the title reads loading text while progress is under 100 and switches to
 * the remembered page title at 100. Back steps through web history and otherwise gets the base
 * class's handling, and the WebView is destroyed when the activity is destroyed.
 */
package com.cyletec.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.pribenex.base.html.SWebComponent;
import com.pribenex.base.html.SWebView;
import com.pribenex.base.html.WebProgress;
import com.pribenex.base.view.activity.BaseAppActivity;

public class WebActivity extends BaseAppActivity {
    private SWebComponent mSWebComponent;
    /**
     * Default from url(), which is null here; a non-empty "url" extra replaces it in initData.
     */
    private String mUrl = url();
    private WebProgress mProgressBar;
    private boolean isShowTitle;

    public static void start(Context context, String url) {
        start(context, url, false);
    }

    /**
     * The extras keys "url" and "showTitle" are the ones initData reads back.
     */
    public static void start(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", showTitle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading title is set before the intent is read; the chrome client later replaces it.
        if (html()) {
            setTitle("加载中…");
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            // A missing "showTitle" extra reads as false, so page titles are then ignored.
            isShowTitle = bundle.getBoolean("showTitle");
            if (! TextUtils.isEmpty(url)) {
                mUrl = url;
            }
        }

        mSWebComponent = findViewById(R.id.web_component);
        mProgressBar = findViewById(R.id.web_progress);

        mSWebComponent.getWebView().setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        mSWebComponent.getWebView().setVerticalScrollBarEnabled(false); //不显示垂直滚动条
        mSWebComponent.getWebView().getSWebSettings().setHandleScheme(false);

        //设置SWebChromeClient
        if (html()) {
            mSWebComponent.getWebView().setWebChromeClient(new CustomWebChromeClient(mSWebComponent.getWebView()));
        } else {
            // Without html() no custom chrome client is set, so the progress bar stays gone and
            // the title is never updated.
            mProgressBar.setVisibility(View.GONE);
        }

        // 加载网页
        mSWebComponent.loadUrl(mUrl);
    }

    protected String url() {
        return null;
    }

    protected boolean html() {
        return true;
    }

    protected boolean showTitle() {
        return isShowTitle;
    }
    
    @Override
    protected boolean hideSoftInput() {
        return true;
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no web history left, back falls through to the base class, unlike the other screens
        // that move the task to the back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSWebComponent.onBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        if (mSWebComponent != null && mSWebComponent.getWebView() != null) {
            mSWebComponent.getWebView().destroy();
        }
        super.onDestroy();
    }

    public class CustomWebChromeClient extends SWebView.SWebChromeClient{

        /**
         * Starts as a single space, so a page with no accepted title shows a blank title when
         * progress reaches 100.
         */
        private String mTitle = " ";

        public CustomWebChromeClient(SWebView sWebView) {
            super(sWebView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
                setTitle(mTitle);
            } else {
                if (View.INVISIBLE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The loading title is set only when the bar goes from invisible to visible,
                    // that is once at the start of each load.
                    setTitle("加载中…");
                }
                mProgressBar.setWebProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored, and so is every title unless showTitle() is true; an
            // accepted title shows only when progress reaches 100.
            if (! TextUtils.isEmpty(title) && showTitle()) {
                this.mTitle = title;
            }
        }
    }
}
