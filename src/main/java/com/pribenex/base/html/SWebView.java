package com.pribenex.base.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import androidx.fragment.app.FragmentActivity;

import com.earthonline.libbase.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.MimeUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

public class SWebView extends WebView {

    private SWebViewClient mWebViewClient;
    private SWebChromeClient mSWebChromeClient;
    /**
     * Read by SWebViewClient to divert file-like http links; null until initSettings or
     * setDownloadListener installs one, in which case no link is diverted.
     */
    private SDownloadListener mDownloadListener;
    /**
     * Optional external listener told after the chrome client has removed a fullscreen custom
     * view, in addition to WebView's own callback.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Per-view flags read by SWebViewClient; both start true, so intent and scheme links get the
     * jump dialog unless a caller turns them off.
     */
    private SWebSettings mSWebSettings = new SWebSettings();
    /**
     * The confirmation dialog currently offering a jump to another app; while it is non-null and
     * showing, further jump links are swallowed without a second dialog, and both dialog buttons
     * reset it to null.
     */
    private Dialog mJumpDialog;

    private FragmentActivity mContext;

    public SWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Throws ClassCastException when the view is created with any context that is not a
        // FragmentActivity instance.
        mContext = (FragmentActivity) context;
    }

    public SWebView(Context context) {
        // The one- and two-argument constructors both end in the three-argument one with defStyle
        // 0, so the cast above runs for every construction path.
        this(context, null);
    }

    public SWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs one call after construction, before loading; each assignment also passes through the
     * overridden setters below, which store the same instance again in the same field.
     */
    public void initSettings() {
        initWebViewSettings(this);
        setWebViewClient(mWebViewClient = new SWebViewClient(this));
        setWebChromeClient(mSWebChromeClient = new SWebChromeClient(this));
        setDownloadListener(mDownloadListener = new SDownloadListener(mContext));
    }

    public void setCustomViewCallback(WebChromeClient.CustomViewCallback customViewCallback) {
        this.mCustomViewCallback = customViewCallback;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // A client that is not an SWebViewClient is refused with a toast and not installed, so the
        // previous client stays; unlike the two setters below, this one does not throw.
        if (!(client instanceof SWebViewClient)) {
            ToastMaster.showToast(mContext, "加载失败");
            return;
        }
        super.setWebViewClient(this.mWebViewClient = (SWebViewClient) client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Throws for any other chrome client type, so subclasses such as WebActivity's
        // CustomWebChromeClient must extend SWebChromeClient.
        if (!(client instanceof SWebChromeClient)) {
            throw new RuntimeException("Must use SWebChromeClient");
        }
        super.setWebChromeClient(this.mSWebChromeClient = (SWebChromeClient) client);
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        if (!(listener instanceof SDownloadListener)) {
            throw new RuntimeException("Must use SDownloadListener");
        }
        super.setDownloadListener(this.mDownloadListener = (SDownloadListener) listener);
    }

    /**
     * init public setting
     */
    private void initWebViewSettings(WebView mWebView) {
        // Transparent drawing-cache background and all view drawing caches switched off; focus in
        // touch mode lets page inputs take the keyboard.
        mWebView.setDrawingCacheBackgroundColor(0x00000000);
        mWebView.setFocusableInTouchMode(true);
        mWebView.setFocusable(true);
        mWebView.setAnimationCacheEnabled(false);
        mWebView.setDrawingCacheEnabled(false);
        mWebView.setWillNotCacheDrawing(true);
        mWebView.setAlwaysDrawnWithCacheEnabled(false);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setSaveEnabled(true);

        // initialize settings
        initializeSettings(mContext, mWebView.getSettings());
    }

    public SWebSettings getSWebSettings() {
        return this.mSWebSettings;
    }

    private void initializeSettings(Context context, WebSettings settings) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The app-cache size limit is applied only below API 18 and smooth transition only below
        // API 17; mixed content compatibility mode applies from API 21.
        if (sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        if (sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setEnableSmoothTransition(true);
        }
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//加载图片
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        settings.setDatabaseEnabled(true);//数据库缓存

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //设置可以访问文件
        settings.setAllowContentAccess(true);

        // Content and file access stay on for the page itself, while the two calls below turn off
        // access from file URLs to other file URLs and to any origin.
        settings.setAllowFileAccess(true);

        settings.setDefaultTextEncodingName("utf-8");
        // The condition means API 17 and up, one level higher than the reflective call below,
        // which runs from API 16.
        if (sdkInt > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
        }
        // Reflection failures are printed and ignored, so the remaining settings still apply.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method setAllowUniversalAccessFromFileURLs = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (setAllowUniversalAccessFromFileURLs != null) {
                    setAllowUniversalAccessFromFileURLs.invoke(settings, false);
                }
            }
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // Context.getDir gives private app directories, creating them when missing; the database
        // path is set only below API 19.
        settings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        if (sdkInt < Build.VERSION_CODES.KITKAT) {
            settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        }
        // Normal layout with a wide viewport and overview mode makes pages open zoomed out to fit
        // the screen width; multiple windows are off, so window-opening requests get no new window
        // here.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setBlockNetworkImage(false);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MSLog.d("onConfigurationChanged:" + newConfig.orientation);
        // Portrait clears fullscreen and forces the status bar; landscape does the reverse; any
        // other orientation value leaves the window flags as they were.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {//竖屏
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {//横屏
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
        }
    }

    /**
     * Back first closes a fullscreen video if one is shown, then steps back in history; false
     * tells the caller nothing was consumed so it can close the screen itself.
     */
    public boolean onBack() {
        if (onWebChromeClientBack()) {
            return true;
        }
        if (canGoBack()) {
            goBack();
            return true;
        }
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
     * False when no chrome client has been installed yet.
     */
    public boolean onWebChromeClientBack() {
        return null != mSWebChromeClient && mSWebChromeClient.onBack();
    }

    public static class SWebSettings {
        private boolean handleScheme = true;
        private boolean handleIntent = true;

        public boolean isHandleScheme() {
            return handleScheme;
        }

        public void setHandleScheme(boolean handleScheme) {
            this.handleScheme = handleScheme;
        }

        public boolean isHandleIntent() {
            return handleIntent;
        }

        public void setHandleIntent(boolean handleIntent) {
            this.handleIntent = handleIntent;
        }
    }

    /**
     * Black, full-size container for a fullscreen video view; it consumes every touch so nothing
     * reaches the views under it in the decor view.
     */
    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Chrome client carrying fullscreen video state and the pending file-chooser callbacks; the
     * owning SWebView supplies the activity for window, orientation and activity-result calls.
     */
    public static class SWebChromeClient extends WebChromeClient {
        private SWebView sWebView;
        /**
         * Request codes matched by equality in onActivityResult; they are public and not final, so
         * a change here must keep the two values distinct.
         */
        public static int REQUEST_FILE = 17825859;
        private ValueCallback<Uri> mUploadMessage;

        public static int REQUEST_FILE_FOR_ANDROID_5 = 17825860;
        private ValueCallback<Uri[]> mUploadMessageForAndroid5;

        private View customView;
        private FrameLayout fullscreenContainer;
        private CustomViewCallback customViewCallback;
        /**
         * One shared match-parent params object used both for the video inside the holder and for
         * the holder inside the decor view.
         */
        private final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        private View mVideoProgress;

        public SWebChromeClient(SWebView sWebView) {
            super();
            this.sWebView = sWebView;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first request and reused for every later video.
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

        /*视频播放相关的逻辑*/
        private void showCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Orientation is toggled before the view is attached: a portrait activity is asked for
            // landscape, and anything else is asked for portrait.
            fullScreen();
            // The decor view is cast to FrameLayout so the holder can be laid over the whole
            // window.
            FrameLayout decor = (FrameLayout) sWebView.mContext.getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(sWebView.mContext);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            setStatusBarVisibility(false);
            // Stored so hideCustomView can tell WebView the view has gone.
            customViewCallback = callback;
        }

        private void hideCustomView() {
            MSLog.d("hideCustomView:" + (customView == null));
            // No-op when no custom view is shown, so a repeated hide request does nothing.
            if (customView == null) {
                return;
            }
            // fullScreen toggles again, so with no rotation in between it undoes the show:
            // portrait went to landscape on show and goes back to portrait here.
            fullScreen();
            setStatusBarVisibility(true);
            FrameLayout decor = (FrameLayout) sWebView.mContext.getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            // WebView's own callback is notified first, then the SWebView's optional external
            // callback.
            customViewCallback.onCustomViewHidden();
            if (sWebView.mCustomViewCallback != null) {
                sWebView.mCustomViewCallback.onCustomViewHidden();
            }
        }

        // 横竖屏切换
        private void fullScreen() {
            // Requests the opposite of the current configuration's orientation rather than a fixed
            // one.
            if (sWebView.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                sWebView.mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
            } else {
                sWebView.mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
            }
        }

        private void setStatusBarVisibility(boolean visible) {
            // The mask limits the change to the fullscreen bit: visible passes 0 to clear it,
            // hidden sets it.
            int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
            sWebView.mContext.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * Called from SWebView.onBack; true only when a fullscreen video was open and has now been
         * closed.
         */
        public boolean onBack() {
            if (customView != null) {
                hideCustomView();
                return true;
            }
            return false;
        }

        //file upload callback
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        //file upload callback
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        //file upload callback
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        //file upload callback (android 5.0+)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }


        //    打开文件选择器
        private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
            // Only one pending callback is kept; a new request replaces the old one, which is then
            // never answered.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            sWebView.mContext.startActivityForResult(Intent.createChooser(i, "文件选择"), REQUEST_FILE);
        }

        //    打开文件选择器
        private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
            mUploadMessageForAndroid5 = uploadMsg;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            // The content intent is wrapped in an explicit chooser so the user picks the source
            // app under the given title.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
            sWebView.mContext.startActivityForResult(chooserIntent, REQUEST_FILE_FOR_ANDROID_5);
        }

        /**
         * Passes the picked Uri, or null on cancel or missing data, then clears the field so the
         * callback fires once; a second call returns early.
         */
        public void mUploadMessage(Intent intent, int resultCode) {
            if (mUploadMessage == null) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }

        //    上传图片回调
        public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // The callback always gets a non-null array: one element when a Uri came back, empty
            // on cancel or missing data.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Confirming grants every requested resource at once and cancelling denies all; the
            // prompt names the requesting origin.
            BaseDialog.show(sWebView.mContext, "是否允许" + request.getOrigin() + "访问设备资源", di -> {
                request.grant(request.getResources());
                return true;
            }, di -> {
                request.deny();
                return true;
            });
        }

        /**
         * The hosting activity must forward its onActivityResult here; codes other than the two
         * request codes are ignored.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_FILE) {
                mUploadMessage(data, resultCode);
            } else if (requestCode == REQUEST_FILE_FOR_ANDROID_5) {
                mUploadMessageForAndroid5(data, resultCode);
            }

        }
    }

    public static class SWebViewClient extends WebViewClient {
        private SWebView sWebView;
        protected static final String DEFAULT_APPNAME = "其他应用";//app name when intent no title

        public SWebViewClient(SWebView sWebView) {
            this.sWebView = sWebView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MSLog.d("shouldOverrideUrlLoading:" + url);
            if (!StringUtils.startsWithIgnoreCase(url, "http")) {
                try {
                    if (StringUtils.startsWithIgnoreCase(url, "intent://") && sWebView.getSWebSettings().handleIntent) { // handle intent

                        // An empty name cancels the jump but still blocks loading; the base hook
                        // always returns a label.
                        String appName = jumpAppByIntent(url);
                        if (TextUtils.isEmpty(appName)) {
                            return true;
                        }
                        // While one jump dialog is showing, further jump links are consumed
                        // without a second dialog.
                        if (null != sWebView.mJumpDialog && sWebView.mJumpDialog.isShowing()) {
                            return true;
                        }
                        sWebView.mJumpDialog = BaseDialog.show(sWebView.mContext, "是否跳转到" + appName, di -> {
                            try {
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    intent.setSelector(null);
                                }
                                // The activity starts only when at least one resolves; otherwise
                                // the button does nothing more than close.
                                if (sWebView.mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                    sWebView.mContext.startActivityIfNeeded(intent, -1);
                                    onJumpApp(view, url);
                                }
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                            sWebView.mJumpDialog = null;
                            return true;
                        }, di -> {
                            sWebView.mJumpDialog = null;
                            return true;
                        });

                        return true;
                    } else if (sWebView.getSWebSettings().handleScheme) {
                        // For "jsbridge:" URLs this returns null, so they are swallowed with no
                        // dialog.
                        String app = jumpAppByScheme(url);
                        if (TextUtils.isEmpty(app)) {
                            return true;
                        }
                        if (null != sWebView.mJumpDialog && sWebView.mJumpDialog.isShowing()) {
                            return true;
                        }
                        sWebView.mJumpDialog = BaseDialog.show(sWebView.mContext, "是否跳转到" + app, di -> {
                            MSLog.d("处理自定义scheme-->" + url);
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // Start failures, such as no app for the scheme, are caught and
                                // reported by the toast below.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                sWebView.mContext.startActivity(intent);
                                onJumpApp(view, url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastMaster.showToast(sWebView.mContext, "该应用未安装！");
                            }
                            sWebView.mJumpDialog = null;
                            return true;
                        }, di -> {
                            sWebView.mJumpDialog = null;
                            return true;
                        });
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only http URLs ending exactly in one of the four suffixes are diverted, and only
                // when a listener exists; "a.pdf" is downloaded, but "a.pdf?x=1" loads in the
                // page.
                if (null != sWebView.mDownloadListener) {
                    if (StringUtils.endsWithIgnoreCase(url, ".apk")
                            || StringUtils.endsWithIgnoreCase(url, ".doc")
                            || StringUtils.endsWithIgnoreCase(url, ".zip")
                            || StringUtils.endsWithIgnoreCase(url, ".pdf")) {
                        MSLog.d("download url:" + url);
                        // User agent and content disposition are passed as null, length as 0, and
                        // the MIME type comes from the URL.
                        sWebView.mDownloadListener.onDownloadStart(url, null, null, MimeUtils.getUrlMIMEType(url), 0);
                        return true;
                    }
                }
                // False lets WebView load the http URL itself.
                return false;
            }
            return true;
        }

        /**
         * Overridable hook: the label shown in the intent jump dialog; returning null or empty
         * cancels the jump.
         */
        protected String jumpAppByIntent(String url) {
            return "其他应用";
        }


        /**
         * Overridable hook run only after an external activity has been started.
         */
        protected void onJumpApp(WebView view, String url) {
        }

        protected void loadUrl(WebView view, String url) {
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
        }

        /**
         * Maps the URL prefix, ignoring case, to a phone, message or mail label; jsbridge gives
         * null and any other scheme the generic label.
         */
        protected String jumpAppByScheme(String url) {
            // handle scheme
            if (StringUtils.startsWithIgnoreCase(url, "tel:")) {
                return "电话";
            } else if (StringUtils.startsWithIgnoreCase(url, "sms:")
                    || StringUtils.startsWithIgnoreCase(url, "smsto:")
                    || StringUtils.startsWithIgnoreCase(url, "mms:")
                    || StringUtils.startsWithIgnoreCase(url, "mmsto:")) {
                return "短信";
            } else if (StringUtils.startsWithIgnoreCase(url, "mailto:")) {
                return "邮件";
            } else if (StringUtils.startsWithIgnoreCase(url, "jsbridge:")) {
                return null;
            }
            return "其他应用";
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load; no error type is treated differently.
            handler.cancel();//证书错误时停止加载
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // A scale jump of more than 7 resets the initial scale: 1.0 to 8.5 gives
            // setInitialScale(100), while 1.0 to 7.5 leaves it alone.
            if (newScale - oldScale > 7) {// 异常放大，缩回去。
                //还原到上次的缩放比例
                view.setInitialScale((int) (oldScale * 100));
            }
        }
    }
}
