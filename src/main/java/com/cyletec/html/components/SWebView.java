/*
 * Wraps the platform WebView so that, once initSettings is called, it runs with a fixed set of web
 * settings and its own page client, chrome client and download listener, and refuses any other
 * client types. The page client keeps http and https links in the view and sends links to .apk,
 * .doc, .zip and .pdf files to the download listener. Other schemes become a confirm dialog before
 * another app is launched. The chrome client shows fullscreen video over the activity's decor view
 * by flipping orientation, and opens file pickers whose results the host must feed back through
 * onActivityResult. Back handling first closes fullscreen video, then walks page history.
 */
package com.cyletec.html.components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.cyletec.html.R;
import com.pribenex.base.view.dialog.BaseDialog;
import com.pribenex.base.utilbox.MimeUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.List;

public class SWebView extends WebView {

    /**
     * Confirm dialog currently shown for an app jump; while it is open, further links cannot stack
     * another dialog, and either dialog button resets it to null.
     */
    private Dialog mJumpDialog;
    /**
     * Holds the constructor context cast to FragmentActivity; every window, orientation, dialog
     * and activity-result call in this file goes through it.
     */
    private FragmentActivity mContext;
    private SWebViewClient mWebViewClient;
    private SWebChromeClient mSWebChromeClient;
    /**
     * Extra callback told after the chrome client reports fullscreen video hidden, so the host can
     * react to leaving fullscreen.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private SDownloadListener mDownloadListener;

    /**
     * Scheme and intent switches read by the page client on every non-http link.
     */
    private SWebSettings mSWebSettings = new SWebSettings();

    /**
     * The cast requires a FragmentActivity context; any other Context, such as an application
     * context, throws ClassCastException here.
     */
    public SWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (FragmentActivity) context;
    }

    public SWebView(Context context) {
        this(context, null, 0);
    }

    public SWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Call once after construction; until then no client or listener is installed, so onBack only
     * walks history and file links are not diverted to downloads. Settings are applied first, then
     * each client is built around this view.
     */
    public void initSettings() {
        initWebViewSettings(this);
        mWebViewClient = new SWebViewClient(this);
        setWebViewClient(mWebViewClient);

        mSWebChromeClient = new SWebChromeClient(this);
        setWebChromeClient(mSWebChromeClient);

        mDownloadListener = new SDownloadListener(mContext);
        setDownloadListener(mDownloadListener);
    }

    public void setCustomViewCallback(WebChromeClient.CustomViewCallback customViewCallback) {
        this.mCustomViewCallback = customViewCallback;
    }

    /**
     * Rejects any client that is not an SWebViewClient; null also throws, since instanceof is
     * false for null.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client instanceof SWebViewClient) {
            this.mWebViewClient = (SWebViewClient) client;
            super.setWebViewClient(mWebViewClient);
        } else {
            throw new RuntimeException("Must use SWebViewClient");
        }
    }

    /**
     * Same rule as the page client, because onBack relies on this chrome client to close
     * fullscreen video.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof SWebChromeClient) {
            this.mSWebChromeClient = (SWebChromeClient) client;
            super.setWebChromeClient(mSWebChromeClient);
        } else {
            throw new RuntimeException("Must use SWebChromeClient");
        }
    }

    /**
     * Only an SDownloadListener is accepted; the page client also calls it directly for file
     * links.
     */
    @Override
    public void setDownloadListener(DownloadListener listener) {
        if (listener instanceof SDownloadListener) {
            this.mDownloadListener = (SDownloadListener) listener;
            super.setDownloadListener(mDownloadListener);
        } else {
            throw new RuntimeException("Must use SDownloadListener");
        }
    }

    /**
     * Drawing and animation caches are turned off so the view keeps no bitmap copies of the page,
     * and focus in touch mode lets a tap focus the view.
     */
    private void initWebViewSettings(WebView webView) {
        webView.setDrawingCacheBackgroundColor(0x00000000);

        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);

        webView.setAnimationCacheEnabled(false);
        webView.setDrawingCacheEnabled(false);
        webView.setWillNotCacheDrawing(true);
        webView.setAlwaysDrawnWithCacheEnabled(false);

        webView.setScrollbarFadingEnabled(true);
        webView.setSaveEnabled(true);
        initializeSettings(mContext, webView.getSettings());
    }

    public SWebSettings getSWebSettings() {
        return mSWebSettings;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initializeSettings(Context mContext, WebSettings mDefaultWebSettings) {

        // Each version gate calls an API only on the versions it names; on API 21, for example,
        // the mixed-content branch runs while the pre-18 and pre-17 branches are skipped.
        int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mDefaultWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDefaultWebSettings.setEnableSmoothTransition(true);
        }

        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            mDefaultWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mDefaultWebSettings.setJavaScriptEnabled(true);
        mDefaultWebSettings.setDomStorageEnabled(true);
        mDefaultWebSettings.setAppCacheEnabled(true);
        mDefaultWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mDefaultWebSettings.setDatabaseEnabled(true);
        mDefaultWebSettings.setSupportZoom(true);
        mDefaultWebSettings.setBuiltInZoomControls(true);//display on-screen zoom buttons
        mDefaultWebSettings.setDisplayZoomControls(false);//remove on-screen zoom buttons

        mDefaultWebSettings.setAllowContentAccess(true);

        mDefaultWebSettings.setAllowFileAccess(true);

        mDefaultWebSettings.setDefaultTextEncodingName("utf-8");

        if (sdkVersion > 16) {
            mDefaultWebSettings.setAllowFileAccessFromFileURLs(false);
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = mDefaultWebSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(mDefaultWebSettings, false);
                }
            }
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // getDir creates each private directory if absent, so the paths exist before the WebView
        // uses them.
        mDefaultWebSettings.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());
        mDefaultWebSettings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            mDefaultWebSettings.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());
        }

        mDefaultWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mDefaultWebSettings.setBlockNetworkImage(false);
        mDefaultWebSettings.setSupportMultipleWindows(false);

        // Wide viewport with overview mode lays pages out at their declared viewport width, then
        // zooms out so that width fits the screen.
        mDefaultWebSettings.setUseWideViewPort(true);
        mDefaultWebSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Works with the chrome client's orientation flip: landscape swaps in the fullscreen window
     * flag and portrait restores the forced non-fullscreen flag, so video turned to landscape also
     * hides the status bar. Other orientation values leave the flags alone.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("onConfigurationChanged:" + newConfig.orientation);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    //*************** 处理返回事件

    /**
     * 处理返回事件
     *
     * @return true 表示拦截返回
     */
    public boolean onBack() {
        // Fullscreen video is closed before history is walked, so one back press leaves fullscreen
        // without also leaving the page.
        if (onWebChromeClientBack()) return true;
        if (canGoBack()) {
            goBack();
            return true;
        }
        // False tells the caller nothing was handled, so it can run its own back action.
        return false;
    }

    public boolean onForward() {
        if (canGoForward()) {
            goForward();
            return true;
        }
        return false;
    }

    /**
     * False before initSettings, because no chrome client exists yet.
     */
    public boolean onWebChromeClientBack() {
        return mSWebChromeClient != null && mSWebChromeClient.onBack();
    }

    /**
     * Both switches default to true. Turning one off never loads the link in the view: the link is
     * still consumed, either falling to the scheme branch or doing nothing.
     */
    public static class SWebSettings {
        private boolean handleScheme = true;
        private boolean handleIntent = true;

        public boolean isHandleScheme() {
            return handleScheme;
        }

        /**
         * 是否让 SWebView 接那些 scheme url
         */
        public void setHandleScheme(boolean handleScheme) {
            this.handleScheme = handleScheme;
        }

        public boolean isHandleIntent() {
            return handleIntent;
        }

        /**
         * 是否让 SWebView 接那些 intent:// url
         */
        public void setHandleIntent(boolean handleIntent) {
            this.handleIntent = handleIntent;
        }

    }

    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Returning true consumes every touch that reaches the holder, so taps beside the video
         * never reach the page beneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    public static class SWebViewClient extends WebViewClient {
        /**
         * Fallback label shown in the jump dialog when no more specific app name applies.
         */
        protected static final String DEFAULT_APPNAME = "其他应用";
        private SWebView sWebView;

        public SWebViewClient(SWebView sWebView) {
            this.sWebView = sWebView;
        }

        /**
         * Every SSL error cancels the load, so a page with a certificate error is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * A zoom jump of more than 7 is pulled back by resetting the initial scale to the old
         * scale as a percentage: old 1.5 and new 9.0 differ by 7.5, so the initial scale becomes
         * 150.
         */
        @Override
        public void onScaleChanged(WebView view, float oldscale, float newscale) {
            super.onScaleChanged(view, oldscale, newscale);
            float scale = newscale - oldscale;
            if (scale > 7) {
                view.setInitialScale((int) (oldscale * 100f));
            }
        }

        /**
         * Any URL not starting with http, ignoring case, is consumed and never loaded by the
         * WebView, whether or not an app is launched; the prefix check also lets https through. Of
         * the http links, only those ending in .apk, .doc, .zip or .pdf are consumed, as
         * downloads, and the rest load in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.d("shouldOverrideUrlLoading:" + url);
            if (!StringUtils.startsWithIgnoreCase(url, "http")) {
                try {
                    if (StringUtils.startsWithIgnoreCase(url, "intent://") &&
                            sWebView.getSWebSettings().handleIntent) {
                        String appName = jumpAppByIntent(url);
                        // An empty or null name means a subclass chose to drop this link with no
                        // dialog.
                        if (TextUtils.isEmpty(appName)) return true;
                        // While a jump dialog is open, further links are dropped instead of
                        // opening a second dialog.
                        if (sWebView.mJumpDialog != null && sWebView.mJumpDialog.isShowing()) return true;
                        sWebView.mJumpDialog = BaseDialog.show(sWebView.mContext, "是否跳转到" + appName, dialog -> {
                            try {
                                // After parsing, the browsable category is added and the explicit
                                // component and selector are cleared, so the target is resolved
                                // from action, data and category alone.
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    intent.setSelector(null);
                                }
                                // Launches only when at least one activity resolves; otherwise
                                // confirming does nothing visible and onJumpApp is not called.
                                List<ResolveInfo> resolves = sWebView.mContext.getPackageManager().queryIntentActivities(intent, 0);
                                if (resolves.size() > 0) {
                                    sWebView.mContext.startActivityIfNeeded(intent, -1);
                                    onJumpApp(view, url);
                                }
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                            // Cleared on both buttons so the next link can open a new dialog.
                            sWebView.mJumpDialog = null;
                            return true;
                        }, dialog -> {
                            sWebView.mJumpDialog = null;
                            return true;
                        });
                        return true;
                    } else if (sWebView.getSWebSettings().handleScheme) {
                        // A null name, as returned for jsbridge: links, consumes the link with no
                        // dialog.
                        String appName = jumpAppByScheme(url);
                        if (TextUtils.isEmpty(appName)) return true;
                        if (sWebView.mJumpDialog != null && sWebView.mJumpDialog.isShowing()) return true;
                        sWebView.mJumpDialog = BaseDialog.show(sWebView.mContext, "是否跳转到" + appName, dialog -> {
                            Logger.d("处理自定义scheme-->" + url);
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // Nothing checks here for a handling activity; when none exists,
                                // startActivity throws and the catch shows a not-installed toast.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                sWebView.mContext.startActivity(intent);
                                onJumpApp(view, url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastMaster.showToast(sWebView.mContext, "该应用未安装！");
                            }
                            sWebView.mJumpDialog = null;
                            return true;
                        }, dialog -> {
                            sWebView.mJumpDialog = null;
                            return true;
                        });
                        return true;
                    }

                } catch (Exception e) {
                    // A failure in either branch is printed and the link is still consumed.
                    e.printStackTrace();
                }
                return true;
            }

            // 文件链接交给下载监听处理
            if (sWebView.mDownloadListener != null &&
                    (StringUtils.endsWithIgnoreCase(url, ".apk") || StringUtils.endsWithIgnoreCase(url, ".doc")
                            || StringUtils.endsWithIgnoreCase(url, ".zip") || StringUtils.endsWithIgnoreCase(url, ".pdf"))) {

                Logger.d("download url:" + url);
                // User agent and content disposition are null and the length is 0, so the listener
                // gets only the URL and a MIME type guessed from its extension.
                sWebView.mDownloadListener.onDownloadStart(url, null, null, MimeUtils.getUrlMIMEType(url), 0);
                return true;
            }
            // Plain http and https pages load in the view itself.
            return false;
        }

        /**
         * 加载页面，子类可重写
         */
        protected void loadUrl(WebView view, String url) {
            view.loadUrl(url);
        }

        /**
         * Maps the URL prefix to the label shown in the dialog: tel:123 gives the phone label, and
         * mms: and smsto: give the message label. jsbridge: gives null, so those links are
         * swallowed, and every other scheme gets the default label.
         */
        protected String jumpAppByScheme(String url) {
            if (StringUtils.startsWithIgnoreCase(url, "tel:")) {
                return "电话";
            } else if (StringUtils.startsWithIgnoreCase(url, "sms:") || StringUtils.startsWithIgnoreCase(url, "smsto:") ||
                    StringUtils.startsWithIgnoreCase(url, "mms:") || StringUtils.startsWithIgnoreCase(url, "mmsto:")) {
                return "短信";
            } else if (StringUtils.startsWithIgnoreCase(url, "mailto:")) {
                return "邮件";
            } else if (StringUtils.startsWithIgnoreCase(url, "jsbridge:")) {
                return null;
            } else {
                return DEFAULT_APPNAME;
            }
        }

        /**
         * Gives the default label for every intent URL; a subclass returning empty or null drops
         * intent links with no dialog.
         */
        protected String jumpAppByIntent(String url) {
            return DEFAULT_APPNAME;
        }

        /**
         * Hook run right after either branch starts another app; empty here.
         */
        protected void onJumpApp(WebView view, String url) {

        }
    }

    /**
     * 支持文件选择，视频全屏
     */
    public static class SWebChromeClient extends WebChromeClient {

        /**
         * Request code for the single-Uri picker; onActivityResult routes results by matching it.
         */
        public static int REQUEST_FILE = 0x01100043;

        public static int REQUEST_FILE_FOR_ANDROID_5 = 0x01100044;
        /**
         * 用来模拟全屏效果（视频）
         */
        private FrameLayout fullscreenContainer;
        /**
         * The WebView's callback for the current fullscreen video, told when the video is hidden.
         */
        private CustomViewCallback customViewCallback;
        /**
         * Non-null exactly while a fullscreen view is shown; show, hide and onBack all test it.
         */
        private View customView;
        private View mVideoProgress;
        private SWebView sWebView;

        /**
         * Pending single-Uri picker callback; set when a picker opens and cleared after one
         * result.
         */
        private ValueCallback<Uri> mUploadMessage;
        /**
         * Pending Uri-array callback for onShowFileChooser, with the same one-shot rule.
         */
        private ValueCallback<Uri[]> mUploadMessageForAndroid5;

        public SWebChromeClient(SWebView sWebView) {
            this.sWebView = sWebView;
        }

        @NonNull
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on the first request and reused for later videos.
            if (mVideoProgress == null) {
                mVideoProgress = LayoutInflater.from(sWebView.mContext).inflate(R.layout.video_loading_progress, null);
            }
            return mVideoProgress;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        /**
         * 视频全屏参数
         */
        private final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        private void showCustomView(View view, CustomViewCallback callback) {
            // A second request while a view is shown is refused by reporting the new view hidden
            // at once, so there is at most one fullscreen view.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Orientation flips before the view is added; SWebView's configuration handler then
            // sets the window flags for the new orientation.
            fullScreen();
            // Add the custom view to it's container.
            FrameLayout parent = (FrameLayout) sWebView.mContext.getWindow().getDecorView();
            // The holder covers the whole decor view, drawing black behind the video and consuming
            // stray touches.
            fullscreenContainer = new FullscreenHolder(sWebView.mContext);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            parent.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            setStatusBarVisibility(false);

            customViewCallback = callback;
        }

        /**
         * Undoes showCustomView in reverse: flips orientation back, shows the status bar and
         * removes the holder. It then tells the WebView's callback and the host's callback. With
         * nothing shown, it returns at once.
         */
        private void hideCustomView() {
            Logger.d("hideCustomView:" + (customView == null));
            if (customView == null) {
                return;
            }

            fullScreen();
            setStatusBarVisibility(true);
            // Remove the custom view from its container.
            FrameLayout parent = (FrameLayout) sWebView.mContext.getWindow().getDecorView();
            parent.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            if (sWebView.mCustomViewCallback != null)
                sWebView.mCustomViewCallback.onCustomViewHidden();
        }

        /**
         * Toggles instead of setting: portrait asks for landscape and any other orientation asks
         * for portrait. One call on show and one on hide therefore return to the starting
         * orientation, whether that was portrait or landscape.
         */
        private void fullScreen() {
            if (sWebView.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                sWebView.mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                sWebView.mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        private void setStatusBarVisibility(boolean visible) {
            // FLAG_FULLSCREEN as the mask limits the change to that bit: 0 clears it and shows the
            // status bar, while the flag itself sets it and hides the bar.
            int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
            sWebView.mContext.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * Handle Back key.
         *
         * @return true if handled, else {@code false}.
         */
        public boolean onBack() {
            // Back while video is fullscreen only closes the video.
            if (customView != null) {
                hideCustomView();
                return true;
            } else return false;
        }

        /**
         * Each openFileChooser overload funnels into the same image picker and ignores the accept
         * type and capture values.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooserImpl(valueCallback);
        }


        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooserImpl(valueCallback);
        }


        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooserImpl(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Ignores the page's chooser parameters and always opens an image picker; returning
            // true tells the WebView its callback will be answered.
            openFileChooserImplForAndroid5(valueCallback);
            return true;
        }

        private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // The result comes back through the host activity's onActivityResult, which must
            // forward it to this client, or the callback stays pending.
            sWebView.mContext.startActivityForResult(Intent.createChooser(i, "文件选择"), REQUEST_FILE);
        }

        private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
            mUploadMessageForAndroid5 = uploadMsg;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            // Wraps the content request in an explicit chooser with a title.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
            sWebView.mContext.startActivityForResult(chooserIntent, REQUEST_FILE_FOR_ANDROID_5);
        }

        public void mUploadMessage(Intent data, int resultCode) {
            if (null == mUploadMessage) return;
            // Delivers null when the picker was cancelled or returned no data, then drops the
            // callback so it is answered only once; with no pending callback, the method does
            // nothing.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void mUploadMessageForAndroid5(Intent data, int resultCode) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // A missing result becomes an empty array, not null: a picked image gives a
            // one-element array and a cancel gives length 0.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Confirming grants every resource in the request and cancelling denies it; the prompt
            // names the requesting origin.
            BaseDialog.show(sWebView.mContext, "是否允许 " + request.getOrigin() + " 使用摄像头或麦克风", dialog -> {
                request.grant(request.getResources());
                return true;
            }, dialog -> {
                request.deny();
                return true;
            });
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Routes by request code to the matching picker and ignores other codes, so the host
            // can forward all results here.
            if (requestCode == REQUEST_FILE) {
                mUploadMessage(data, resultCode);
            } else if (requestCode == REQUEST_FILE_FOR_ANDROID_5) {
                mUploadMessageForAndroid5(data, resultCode);
            }
        }

    }
}
