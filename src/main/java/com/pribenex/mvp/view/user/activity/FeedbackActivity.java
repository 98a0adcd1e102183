/*
 * Shows a feedback web page in a WebView and lets the page pick image files from the device.
 * initData configures the WebView, then posts the user's and device's details as a URL-encoded
 * form body to the same page. When the page requests a file chooser, the callback is stored in
 * mUploadFile or mUploadFiles and a system content picker is started. onActivityResult then
 * delivers the chosen URI, or null on cancel, and clears the stored callback. Back presses step
 * through the WebView history before leaving the screen.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ApplicationUtils;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FeedbackActivity extends BaseActivity {

    WebView webView;

    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Pending single-file callback from the openFileChooser hooks; it is held until a result is
     * delivered.
     */
    private ValueCallback<Uri> mUploadFile;
    /**
     * Pending multi-file callback from onShowFileChooser; it is answered and cleared in
     * onActivityResult or when storage permission is denied.
     */
    private ValueCallback<Uri[]> mUploadFiles;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // These overloads carry no @Override; they match the hidden callbacks that older platform
        // WebViews call, and all three just store the callback and open the picker.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadFile = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            mUploadFile = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadFile = uploadMsg;
            openFileChooseProcess();

        }

        // Returning true tells the WebView that the callback will be answered, so it must receive
        // a value later; a denied storage permission answers null right away.
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            mUploadFiles = filePathCallback;
            RxPermissionUtils.storage(FeedbackActivity.this, aBoolean -> {
                if (aBoolean) {
                    openFileChooseProcess();
                } else if (null != mUploadFiles) {
                    mUploadFiles.onReceiveValue(null);
                    mUploadFiles = null;
                }
            });
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

    };

    @Override
    public void initData(Bundle savedInstanceState) {

        webView.loadUrl("https://support.qq.com/product/YOUR_PRODUCT_ID");
        SensorsDataAutoTrackHelper.loadUrl2(webView,"https://support.qq.com/product/YOUR_PRODUCT_ID");
        WebSettings webSettings = webView.getSettings();

        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 设置 WebChromeClient 辅助 WebView 处理 JavaScript 的对话框，网站图标，网站标题，加载进度等
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时终止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 在当前的webview中跳转到新的url
                SensorsDataAutoTrackHelper.loadUrl2(view,url);
                // Returning true keeps the WebView from handling the URL itself, since it was
                // already loaded above and reported to the tracker.
                return true;
            }
        });

        // Without a cached user, openid keeps its initial constant, and nickname and avatar keep
        // their initial values.
        UserInfo userInfo = Utils.getUserInfo();
        String openid = "YOUR_PRODUCT_ID";
        String nickname = "";
        String avatar = "";
        if (userInfo != null) {

            nickname = Utils.getUserInfo().getUser_name();

            avatar = Utils.getUserInfo().getAvatar();
            openid = Utils.getUserInfo().getUser_id();
        }
        String clientInfo = ApplicationUtils.getDeviceBrand();

        String clientVersion = ApplicationUtils.getVersionName(this);

        String termURL = "https://support.qq.com/product/YOUR_PRODUCT_ID";
        String osVersion = ApplicationUtils.getSystemModel();

        // The network type is sent in its string form.
        String netType = String.valueOf(ApplicationUtils.getAPNType(FeedbackActivity.this));
        //设备号
        String imei = DeviceUtils.getCommonDeviceId(FeedbackActivity.this);

        // The fields are joined as a form body in this exact order, with each value URL-encoded.
        String postData = "openid=" + Uri.encode(openid) + "&" +
                "nickname=" + Uri.encode(nickname) + "&" +
                "avatar=" + Uri.encode(avatar) + "&" +
                "clientInfo=" + Uri.encode(clientInfo) + "&" +
                "clientVersion=" + Uri.encode(clientVersion) + "&" +
                "os=" + "Android" + "&" +
                "osVersion=" + Uri.encode(osVersion) + "&" +
                "netType=" + Uri.encode(netType) + "&" +
                "imei=" + Uri.encode(imei);
        // Every variable value is URI-encoded before joining, so the body is ASCII and the default
        // charset used by getBytes does not change the bytes.
        byte[] postBytes = postData.getBytes();
        // The fields reach the page as a POST body rather than in the query string.
        webView.postUrl(termURL, postBytes);
        SensorsDataAutoTrackHelper.postUrl2(webView,termURL,postBytes);
    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_feedback_new;
    }

    private void openFileChooseProcess() {
        // Opens any openable image through the system chooser; the result returns with
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both callbacks are checked because which one is pending depends on the chooser hook the
        // page used; each is answered and then cleared so a later request starts fresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (null != mUploadFile) {
                    // When the picker returns no intent, null is passed on.
                    Uri result = intent == null ? null : intent.getData();
                    mUploadFile.onReceiveValue(result);
                    mUploadFile = null;
                }
                if (null != mUploadFiles) {
                    Uri result = intent == null ? null : intent.getData();
                    // The multi-file callback receives a one-element array even for a single pick.
                    mUploadFiles.onReceiveValue(new Uri[]{result});
                    mUploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != mUploadFile) {
                mUploadFile.onReceiveValue(null);
                mUploadFile = null;
            }
            if (null != mUploadFiles) {
                mUploadFiles.onReceiveValue(null);
                mUploadFiles = null;
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first walks the WebView history; only on its first page does the activity handle
        // back itself.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressedSupport();
        }
    }
}
