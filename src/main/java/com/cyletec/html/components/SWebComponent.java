/*
 * Wraps an SWebView in a frame that also holds an error layout, and shows exactly one of the two.
 * The nested client subclasses record the URL being navigated to, the last started URL and an
 * error flag on the component. A main-frame load error, or a page title containing "404", swaps in
 * the error view. A finished page brings the web view back unless the flag is set. Tapping the
 * error view reloads the last started URL.
 */
package com.cyletec.html.components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.cyletec.html.R;

public class SWebComponent extends FrameLayout {
    private static final int API = Build.VERSION.SDK_INT;
    private SWebView mWebView;

    private ViewGroup mErrorWrapper;

    /**
     * URL of the navigation in progress. It is set on override and on page start and cleared on
     * finish. Errors count only when their URL matches it, ignoring case, so failed images or
     * scripts do not show the error page.
     */
    private String mShouldOverrideUrl;
    /**
     * Reload target for a tap on the error view. It stays about:blank until a page starts.
     */
    private String mUrl = "about:blank";

    /**
     * Set by the error callbacks or a 404 title and reset at page start. onPageFinished reads it
     * so the error view stays up after a failed load finishes.
     */
    private boolean isError;
    private View mView;

    /**
     * Subclasses may supply another layout. It must still contain the webview and
     * load_error_layout ids, or initView finds null views.
     */
    protected int layout() {
        return R.layout.web_component;
    }

    public SWebComponent(Context context) {
        this(context, null, 0);
    }

    public SWebComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SWebComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mView = LayoutInflater.from(context).inflate(layout(), this);
        initView();
    }

    private void initView() {
        mWebView = mView.findViewById(R.id.webview);
        mErrorWrapper = mView.findViewById(R.id.load_error_layout);

        mWebView.initSettings();
        // The clients take getWebView() in their constructors, so mWebView must already be
        // assigned here.
        mWebView.setWebViewClient(new SWebViewClient(SWebComponent.this));
        mWebView.setWebChromeClient(new SWebChromeClient(SWebComponent.this));

        mErrorWrapper.setOnClickListener(v -> mWebView.loadUrl(mUrl));
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Other clients would skip the error tracking in the nested subclasses, so they are rejected
     * with a RuntimeException.
     */
    public void setWebViewClient(WebViewClient client) {
        if (!(client instanceof SWebViewClient)) {
            throw new RuntimeException("Must use SWebComponent.SWebViewClient");
        }
        mWebView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        if (!(client instanceof SWebChromeClient)) {
            throw new RuntimeException("Must use SWebComponent.SWebChromeClient");
        }
        mWebView.setWebChromeClient(client);
    }

    private void exitErrorPage() {
        mWebView.setVisibility(View.VISIBLE);
        mErrorWrapper.setVisibility(View.GONE);
    }

    private void showErrorPage() {
        mWebView.setVisibility(View.GONE);
        mErrorWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false when there is no web view or nothing to go back to, leaving the caller to
     * handle back.
     */
    public boolean onBack() {
        return mWebView != null && mWebView.onBack();
    }

    public boolean onForward() {
        return mWebView != null && mWebView.onForward();
    }

    public SWebView getWebView() {
        return mWebView;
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
            Logger.i("onReceivedTitle:title ------>" + title);
            // A page titled "404 Not Found" shows the error view even if the HTTP load succeeded.
            // Because isError is now true, onPageFinished leaves it shown.
            if (title.contains("404")) {
                sWebComponent.isError = true;
                sWebComponent.showErrorPage();
            }
        }
    }

    public static class SWebViewClient extends SWebView.SWebViewClient {
        private SWebComponent sWebComponent;

        public SWebViewClient(SWebComponent sWebComponent) {
            super(sWebComponent.getWebView());
            this.sWebComponent = sWebComponent;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When the base class handles the URL, no navigation happens, so the pending URL is
            // left unchanged.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            sWebComponent.mShouldOverrideUrl = url;
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page start, including a retry from the error view, clears the flag. The error
            // view is hidden only when this load finishes without error.
            sWebComponent.isError = false;
            sWebComponent.mShouldOverrideUrl = url;
            sWebComponent.mUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cleared so errors reported after the page finishes no longer match.
            sWebComponent.mShouldOverrideUrl = null;
            if (!sWebComponent.isError) {
                sWebComponent.exitErrorPage();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.i("onReceivedError: ------->errorCode" + errorCode + ":" + description);
            if (!TextUtils.isEmpty(sWebComponent.mShouldOverrideUrl) && sWebComponent.mShouldOverrideUrl.equalsIgnoreCase(failingUrl)) {
                sWebComponent.isError = true;
                sWebComponent.showErrorPage();
            }
        }

        @TargetApi(21)
        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // getErrorCode and getDescription need API 23, so the logging is limited to that
            // level. The URL match below works from 21.
            if (API >= 21) {
                if (API >= 23) {
                    Logger.i("onReceivedError: " + error.getErrorCode() + error.getDescription() + ", getUrl:" + request.getUrl());
                }
                String url = request.getUrl().toString();
                // Uses the same pending-URL match as the older callback, so only failures of the
                // navigated page show the error view.
                if (!TextUtils.isEmpty(sWebComponent.mShouldOverrideUrl) && sWebComponent.mShouldOverrideUrl.equalsIgnoreCase(url)) {
                    sWebComponent.isError = true;
                    sWebComponent.showErrorPage();
                }
            }
        }
    }
}
