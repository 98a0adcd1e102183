/*
 * Shows one web page in its own activity: start() packs the URL and a title flag into the intent
 * extras, and initData reads them back, preferring the extra URL over the url() hook. It adjusts
 * the SWebComponent's web view for a zoomed-out single-column layout and turns off custom-scheme
 * jumps. When html() is true, it installs a chrome client that drives the progress bar and the
 * screen title. Back presses go to the component first, and the web view is destroyed before the
 * activity itself.
 */
package com.pribenex.base.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.earthonline.libbase.R;
import com.pribenex.base.view.activity.BaseAppActivity;

public class WebActivity extends BaseAppActivity {
    private WebProgress mProgressBar;
    private SWebComponent mSWebComponent;
    private String mUrl;
    private boolean isShowTitle = true;

    /**
     * Shows the title bar by default.
     */
    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, boolean isShowTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", isShowTitle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (html()) {
            setTitle("加载中…");
        }
        // url() is the subclass fallback and a non-empty "url" extra overrides it: url() returning
        // X with extra Y loads Y, with an empty or missing extra it loads X.
        mUrl = url();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            isShowTitle = bundle.getBoolean("showTitle", true);
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
            }
        }
        mSWebComponent = findViewById(R.id.web_component);
        mProgressBar = findViewById(R.id.web_progress);
        //取消滚动条。
        mSWebComponent.getWebView().setHorizontalScrollBarEnabled(false);
        mSWebComponent.getWebView().setVerticalScrollBarEnabled(false);
        //不处理自定义scheme
        mSWebComponent.getWebView().getSWebSettings().setHandleScheme(false);
        // These calls replace the web view's layout algorithm with SINGLE_COLUMN and fix the
        // initial scale at 100 percent; a failure is printed and the page still loads.
        try {
            mSWebComponent.getWebView().getSettings().setUseWideViewPort(true);
            mSWebComponent.getWebView().getSettings().setSupportZoom(true);
            mSWebComponent.getWebView().getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mSWebComponent.getWebView().setInitialScale(100);
            mSWebComponent.getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (html()) {
            // CustomWebChromeClient extends SWebChromeClient, so SWebView's setter accepts it;
            // without html() the progress bar is hidden and the chrome client is left as it was.
            mSWebComponent.getWebView().setWebChromeClient(new CustomWebChromeClient(mSWebComponent.getWebView()));
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

        mSWebComponent.loadUrl(mUrl);

        if (!isShowTitle) {
            hideTitleBar();
        }
    }

    protected boolean showTitle() {
        return isShowTitle;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when the component reports it handled it; otherwise the activity's
            // default handling runs.
            if (mSWebComponent.onBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        if (mSWebComponent != null && mSWebComponent.getWebView() != null)
            mSWebComponent.getWebView().destroy();
        super.onDestroy();
    }

    /**
     * Subclass hook for a URL used when the intent carries none; null by default.
     */
    protected String url() {
        return null;
    }

    @Override
    protected boolean hideSoftInput() {
        return true;
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    /**
     * Subclass hook: false skips the loading title and the progress-driven chrome client.
     */
    protected boolean html() {
        return true;
    }

    public class CustomWebChromeClient extends SWebView.SWebChromeClient {
        /**
         * Starts as a single space, so a page that never reports a title shows a blank one.
         */
        private String mTitle = " ";

        public CustomWebChromeClient(SWebView sWebView) {
            super(sWebView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides and the stored title shows; below 100 the bar reappears only if
            // it was INVISIBLE, not GONE, and the title resets to loading.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
                setTitle(mTitle);
            } else {

                if (View.INVISIBLE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    setTitle("加载中…");
                }
                mProgressBar.setWebProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is kept only when non-empty and titles are on, and is shown once progress
            // reaches 100.
            if (!TextUtils.isEmpty(title) && showTitle()) {
                mTitle = title;
            }
        }
    }
}
