/*
 * Wraps an SWebView and an error view in one FrameLayout and switches between them as pages load.
 * Shared fields record the URL of the last started page and the main-frame URL expected to load
 * next. An error shows the error page only when its failing URL matches that expected URL. A title
 * containing "404" also shows it. The error page stays until a later load finishes without an
 * error, and tapping it reloads the last started URL.
 */
package com.pribenex.base.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.earthonline.libbase.R;
import com.pribenex.base.logger.MSLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SWebComponent extends FrameLayout {
    private static final int API = Build.VERSION.SDK_INT;
    private SWebView mWebView;
    private View mView;
    private ViewGroup mErrorWrapper;
    /**
     * Set by a matching load error or a "404" title, and cleared in onPageStarted; onPageFinished
     * uses it to decide whether to hide the error page.
     */
    private boolean isError;
    /**
     * The URL of the most recently started page, used for the retry tap. It is "about:blank" until
     * a page starts.
     */
    private String mUrl = "about:blank";
    /**
     * The URL being loaded right now. It is set on override and page start and cleared when the
     * page finishes, so errors that arrive after that are ignored.
     */
    private String mShouldOverrideUrl;

    public SWebComponent(Context context) {
        this(context, null);
    }

    public SWebComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SWebComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout to the component and returns the
        // component itself, so mView refers to this.
        mView = LayoutInflater.from(context).inflate(layout(), this);
        initView();
    }

    /**
     * This is called from the constructor, so an override runs before any subclass fields are set.
     * The layout must contain R.id.webview and R.id.load_error_layout, or initView fails.
     */
    protected int layout() {
        return R.layout.web_component;
    }

    private void initView() {
        mWebView = mView.findViewById(R.id.webview);
        mErrorWrapper = mView.findViewById(R.id.load_error_layout);
        mWebView.initSettings();
        // The nested clients call getWebView in their constructors, so mWebView must be assigned
        // before they are created.
        mWebView.setWebViewClient(new SWebViewClient(this));
        mWebView.setWebChromeClient(new SWebChromeClient(this));
        // Tapping the error page reloads the last started URL
        mErrorWrapper.setOnClickListener((v) -> {
            mWebView.loadUrl(mUrl);
            SensorsDataAutoTrackHelper.loadUrl2(mWebView, mUrl);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        // Any other client type is rejected, because the error-page tracking lives in the nested
        // SWebViewClient and SWebChromeClient.
        if (!(webViewClient instanceof SWebViewClient)) {
            throw new RuntimeException("Must use SWebComponent.SWebViewClient");
        }
        mWebView.setWebViewClient(webViewClient);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (!(webChromeClient instanceof SWebComponent.SWebChromeClient)) {
            throw new RuntimeException("Must use SWebComponent.SWebChromeClient");
        }
        mWebView.setWebChromeClient(webChromeClient);
    }

    private void exitErrorPage() {
        mWebView.setVisibility(VISIBLE);
        mErrorWrapper.setVisibility(GONE);
    }

    private void showErrorPage() {
        mWebView.setVisibility(GONE);
        mErrorWrapper.setVisibility(VISIBLE);
    }

    /**
     * Returns true only when the web view handled the back step; false leaves it to the caller,
     * for example to close the screen.
     */
    public boolean onBack() {
        if (mWebView != null && mWebView.onBack()) {
            return true;
        }
        return false;
    }

    public boolean onForward() {
        if (mWebView != null && mWebView.onForward()) {
            return true;
        }
        return false;
    }

    public SWebView getWebView() {
        return mWebView;
    }


    public static class SWebViewClient extends SWebView.SWebViewClient {
        private SWebComponent sWebComponent;

        public SWebViewClient(SWebComponent sWebComponent) {
            super(sWebComponent.getWebView());
            this.sWebComponent = sWebComponent;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs handled by the parent client are not recorded, so they are never matched
            // against load errors.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            // Records the URL as the next expected main load, then returns false so the WebView
            // loads it itself.
            sWebComponent.mShouldOverrideUrl = url;
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag at page start lets errors from this load alone decide whether the
            // error page stays.
            sWebComponent.isError = false;
            sWebComponent.mShouldOverrideUrl = url;
            sWebComponent.mUrl = url;
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing the expected URL here means later subresource errors cannot match it.
            sWebComponent.mShouldOverrideUrl = null;
            if (!sWebComponent.isError) {
                sWebComponent.exitErrorPage();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            MSLog.i("onReceivedError: ------->errorCode" + errorCode + ":" + description);
            if (TextUtils.isEmpty(sWebComponent.mShouldOverrideUrl)) {
                return;
            }
            if (sWebComponent.mShouldOverrideUrl.equalsIgnoreCase(failingUrl)) {
                sWebComponent.isError = true;
                sWebComponent.showErrorPage();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (API >= 21) {
                // getErrorCode and getDescription exist only from API 23, so logging is restricted
                // there; the URL matching below needs only API 21.
                if (API >= 23) {
                    MSLog.i("onReceivedError: " + error.getErrorCode() + error.getDescription() + ", getUrl:" + request.getUrl());
                }
                String failingUrl = request.getUrl().toString();
                if (TextUtils.isEmpty(sWebComponent.mShouldOverrideUrl)) {
                    return;
                }
                if (sWebComponent.mShouldOverrideUrl.equalsIgnoreCase(failingUrl)) {
                    sWebComponent.isError = true;
                    sWebComponent.showErrorPage();
                }
            }
        }
    }

    public static class SWebChromeClient extends SWebView.SWebChromeClient {

        private SWebComponent sWebComponent;

        public SWebChromeClient(SWebComponent sWebComponent) {
            super(sWebComponent.getWebView());
            this.sWebComponent = sWebComponent;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            MSLog.i("onReceivedTitle:title ------>" + title);
            // A title such as "404 Not Found" marks the page as failed even though it loaded;
            // because isError is now set, onPageFinished keeps the error page visible.
            if (title.contains("404")) {
                sWebComponent.isError = true;
                sWebComponent.showErrorPage();
            }
        }
    }
}
