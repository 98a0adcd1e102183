/*
 * Shows a web page in a WebView and links it to native login, location, camera, sharing and image
 * saving. Intent extras from start() set urlStr, skip_type and id, and initData builds the final
 * URL before initWebView loads it. The page calls PhoneInterface methods on the bridge thread, and
 * those methods move UI work onto the main thread with runOnUiThread. Native code answers by
 * loading "javascript:" URLs into the same WebView. isOwnPage compares the host of urlStr with
 * pageUrl, and most calls that hand out user data check it first. Camera results come back through
 * onActivityResult, where the two request codes decide whether the image goes to a WebView
 * file-chooser callback or to the page's getFileData function.
 */
package com.pribenex.mvp.view.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.pribenex.R;
import com.pribenex.app.AppLifecyclesImpl;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ApplicationUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.Constants;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.cgyutils.WebViewUtil;
import com.pribenex.utils.commonDialog.ShareJsPop;
import com.pribenex.utils.sharedialog.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.entity.BaseResponse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.text.MessageFormat;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.SINA;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;

public class WebActiveActivity extends BaseActivity {
    /**
     * With this request code, the captured photo goes to the pending WebView file-chooser callback
     * (mUploadCallbackAboveL or mUploadMessage).
     */
    private static final int FILE_WEB_CAMERA_RESULT_CODE = 10000;
    /**
     * With this request code, openCamera sets no EXTRA_OUTPUT, so the camera returns only a
     * thumbnail in the "data" extra, which is sent to the page as base64.
     */
    private static final int FILE_NATIVE_CAMERA_RESULT_CODE = 10001;


    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Set to this in initData; lambdas and listeners use it as the Activity and Context.
     */
    WebActiveActivity mAct;
    /**
     * The file openCamera asks the camera to write to for the web request code; it is replaced on
     * each such call.
     */
    private File imageFile;
    /**
     * The URI of imageFile handed to the camera; onActivityResult gives this URI to the newer
     * chooser callback, because the camera writes to EXTRA_OUTPUT and not to the result intent's
     * data.
     */
    private Uri mImageUri;
    /**
     * The start URL, plus any query appended for skip_type 90; its host is the reference host in
     * isOwnPage.
     */
    private String urlStr;
    // the page the web view is on, recorded on the main thread for the bridge's thread
    private volatile String pageUrl;
    /**
     * The "title" query parameter of the start URL; when it is non-empty, it overrides the page's
     * own title in titleTv.
     */
    private String titleString;


    /**
     * Pending callback from the openFileChooser variants; onActivityResult nulls it after one
     * delivery.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult nulls it after one delivery, and a
     * new chooser request replaces any callback still held.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * -1 when the extra is missing; 90 selects the getAppParam handoff and the extra query
     * parameters.
     */
    private int skip_type;
    /**
     * -1 when the extra is missing; used only in the query built for skip_type 90.
     */
    private long id;

    /**
     * Starts the screen without an id, so the id field reads -1.
     */
    public static void start(Context context, String url, int skipType) {
        Intent intent = new Intent(context, WebActiveActivity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("skip_type", skipType);
        context.startActivity(intent);

    }

    /**
     * Adds the id that initData places in the query when skipType is 90.
     */
    public static void start(Context context, String url, int skipType, long id) {
        Intent intent = new Intent(context, WebActiveActivity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("skip_type", skipType);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAct = this;
        urlStr = getIntent().getStringExtra("urlStr");
        // parseUrl may return null or have no params, and an empty title is ignored; either way
        // titleString stays null and the page title is used instead.
        StringUtils.UrlEntity urlEntity = StringUtils.parseUrl(urlStr);
        if (urlEntity != null && urlEntity.params != null) {
            String title = urlEntity.params.get("title");
            if (!TextUtils.isEmpty(title)) {
                titleString = title;
            }
        }

        // The URL must be final before initWebView runs, because that method both loads urlStr and
        // records it as pageUrl.
        skip_type = getIntent().getIntExtra("skip_type", -1);
        id = getIntent().getLongExtra("id", -1);
        // Example: with id 7 in a debug build, the URL gets "?id=7&creator=<user
        // id>&environment=1" appended; a release build sends environment=2. With no logged-in
        // user, the URL is left as it was.
        if (skip_type == 90) {
            UserInfo userInfo = Utils.getUserInfo();
            if (userInfo != null) {
                urlStr += "?id=" + id + "&creator=" + userInfo.getUser_id() + "&environment=" + (Constants.isDebug ? 1 : 2);
            }
        }
        initWebView();
    }


    /**
     * The back button goes through the activity's back handling, which first walks WebView history
     * (see onBackPressedSupport); the close button finishes the activity whatever the history
     * holds.
     */
    @OnClick({R.id.bt_back, R.id.bt_close})
    public void onClickView(View view) {
        // This local variable shadows the id field within this method.
        int id = view.getId();
        if (id == R.id.bt_back) {
            onBackPressed();
        } else if (id == R.id.bt_close) {
            finish();
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_active;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView together with the activity; the null check covers a view that was
            // never bound.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed and the handler is nulled before the WebView is destroyed,
        // ahead of super.onDestroy().
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Steps back through pages the user opened inside the WebView; the default back action
        // runs only when there is no WebView history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    private void initWebView() {
        // Shared WebView settings are applied first; the bridge, clients and first load follow in
        // that order.
        WebViewUtil.initWebView(webView);
        // The bridge is added before loadUrl, so the first page already sees
        // window.phoneInterface.
        webView.addJavascriptInterface(new PhoneInterface(), "phoneInterface");
        // mWebChromeClient is a field initializer, so it already exists when this line runs from
        // initData.
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WebViewUtil decides which URLs it handles itself; returning true stops the
                // WebView from loading that URL.
                return WebViewUtil.initScheme(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on the main thread at every navigation; pageUrl is volatile so
                // bridge-thread getters calling isOwnPage read the latest value.
                pageUrl = url;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs for each resource, so the title is refreshed as the page sets
                // document.title late. The order is titleString, then the page title, then the
                // fixed fallback text. Errors are swallowed so they cannot break loading.
                try {
                    if (TextUtils.isEmpty(titleString)) {
                        String title = view.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            titleTv.setText(title);
                        } else {
                            titleTv.setText("活动详情");
                        }
                    } else {
                        titleTv.setText(titleString);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Guards the case where the page finishes after the view has gone away.
                    if (webView == null) {
                        return;
                    }

                    // For skip_type 90, only the getAppParam handoff is sent; location is not
                    // requested.
                    if (skip_type == 90) {
                        sendLoginInfoToJsForLaxin();
                    } else {
                        // Sends the cached location at once, then again after a fresh fix. If
                        // permission is denied or the fix fails, startLocation sends 0,0 instead,
                        // so the page can receive sendLoginInfoToJs two times.
                        sendLoginInfoToJs(Utils.mLocation.getX(), Utils.mLocation.getY());
                        startLocation(() -> sendLoginInfoToJs(Utils.mLocation.getX(), Utils.mLocation.getY()));

                    }
                } catch (Exception e) {
                }
            }
        });
        MSLog.d("urlStr_" + urlStr);
        // Recorded before loading so isOwnPage already holds while the first page is loading,
        // before onPageStarted runs.
        pageUrl = urlStr;
        webView.loadUrl(urlStr);
        // Each loadUrl in this class is paired with this SensorsDataAutoTrackHelper.loadUrl2 call
        // taking the same argument.
        SensorsDataAutoTrackHelper.loadUrl2(webView, urlStr);
    }

    /**
     * Whether the web view is on a page of the host this activity was opened on: only such a page
     * gets the user's data.
     */
    private boolean isOwnPage() {
        String host = Uri.parse(String.valueOf(urlStr)).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(String.valueOf(pageUrl)).getHost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The share SDK sees every result first, so results from share apps it launched reach its
        // listeners whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_WEB_CAMERA_RESULT_CODE) {
            // Nothing waits for the picture, so the result is dropped.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            // Only the older callback uses this value: the intent's data, or null when the intent
            // is missing or the capture was cancelled.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (mUploadCallbackAboveL != null) {
                // A cancelled capture still completes the request, with null. A successful one
                // passes the single file URI that openCamera prepared.
                mUploadCallbackAboveL.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{mImageUri} : null);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == FILE_NATIVE_CAMERA_RESULT_CODE) {
            // The native request code sends no output URI, so only the thumbnail Bitmap in the
            // "data" extra is available.
            if (intent != null && intent.hasExtra("data")) {
                Bitmap bitmap = intent.getParcelableExtra("data");
                MSLog.d("getThumbnail");
                if (bitmap != null) {
                    String babe64 = Utils.bitmapToBase64(bitmap, 2);
                    if (!TextUtils.isEmpty(babe64)) {
                        // Gson reads the private img field, so the page receives
                        // getFileData({"img":"<base64>"}).
                        String script = "javascript:getFileData(" + new Gson().toJson(new JsFileData(babe64)) + ")";
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                        MSLog.d(MessageFormat.format("getThumbnailBabe64:{0}", babe64));
                    }
                }

            }

        }
    }

    /**
     * 申请权限并定位
     */
    @SuppressLint({"CheckResult"})
    private void startLocation(Runnable runnable) {
        // Camera, location and storage are requested together. When granted, one location is
        // fetched and stored in Utils, then the runnable is posted to the UI thread. On denial or
        // a location error, sendLoginInfoToJs(0, 0) runs instead of the runnable, whatever
        // runnable was passed.
        RxPermissionUtils.cameraAndLocationAndStorage(mAct, granted -> {
            MSLog.d("getLocationPermission_getPermission");
            if (granted) {
                MSLog.d("getLocationPermission_getPermission_success");
                RxUtils.observable(RxUtils.location(mAct, false), mAct, null, false, false).
                        subscribe(new HandleSubscriber<AMapLocation>() {
                            @Override
                            public void onNext(AMapLocation aMapLocation) {
                                MSLog.d("onLocation:" + aMapLocation.toString());
                                //保存定位信息
                                Utils.updateLocation(aMapLocation);
                                if (runnable != null) {
                                    runOnUiThread(runnable);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                sendLoginInfoToJs(0, 0);
                            }
                        });
            } else {
                sendLoginInfoToJs(0, 0);
            }
        });
    }

    /**
     * h5-app 传递信息
     */
    final void sendLoginInfoToJs(double x, double y) {
        // Moved to the UI thread because the WebView must be driven from there and the location
        // callbacks may arrive on other threads.
        runOnUiThread(() -> {
            try {
                // Off the start host, nothing is sent, including the token and phone number.
                if (!isOwnPage()) {
                    return;
                }
                UserInfo userInfo = Utils.getUserInfo();
                String phone = userInfo == null ? "" : userInfo.getPhone_number();
                // The token is sent only when a phone number exists. If userInfo is null, phone is
                // "" and getToken() is never reached. For example, a user with a token but an
                // empty phone number gets token "".
                String token = TextUtils.isEmpty(phone) ? "" : userInfo.getToken();
                String userId = userInfo != null ? userInfo.getUser_id() : "";
                // x is stored as lon and y as lat; 5600 goes out as the versionCode field.
                JsNeedUserInfo jsNeedUserInfo = new JsNeedUserInfo(token, phone, x, y, 5600, userId);
                String userInfoString = new Gson().toJson(jsNeedUserInfo);
                MSLog.d(MessageFormat.format("onPageFinished-userInfo_{0}", userInfoString));
                // The Gson JSON becomes a JavaScript object literal argument, e.g.
                // sendLoginInfoToJs({"token":"…","mob":"…","lon":…}).
                String script = "javascript:sendLoginInfoToJs(" + userInfoString + ")";
                webView.loadUrl(script);
                SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            } catch (Exception e) {
            }
        });

    }

    private void sendLoginInfoToJsForLaxin() {
        runOnUiThread(() -> {
            UserInfo userInfo = Utils.getUserInfo();
            // Sends nothing when no user is logged in or the page has left the start host.
            if (userInfo == null || !isOwnPage()) {
                return;
            }
            String token = StrNumUtil.getEmptyStr(userInfo.getToken());
            String user = StrNumUtil.getEmptyStr(userInfo.getUser_id());
            // The user id fills both user and creator; mob and userId stay null, so Gson leaves
            // them out of the JSON.
            JsNeedUserInfo jsNeedUserInfo = new JsNeedUserInfo(token, user, user);
            String userInfoString = new Gson().toJson(jsNeedUserInfo);
            MSLog.d(MessageFormat.format("onPageFinished-userInfo_{0}", userInfoString));
            String script = "javascript:getAppParam(" + userInfoString + ")";
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        });

    }

    private void sendShareResultToJs(boolean success, SHARE_MEDIA platform) {
        runOnUiThread(() -> {
            // success is written as the literal true or false, and the platform goes as the
            // integer from SHARE_MEDIA2Int. No host check is made here.
            String script = "javascript:shareCallBackToJs(" + success + "," + ShareDialog.SHARE_MEDIA2Int(platform) + ")";
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        });

    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // Hidden WebChromeClient callbacks, so they carry no @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Each openFileChooser variant keeps the single-Uri callback and starts a capture,
            // whatever acceptType or capture says.
            mUploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The chooser parameters are ignored; every request opens the camera with the web
            // request code.
            mUploadCallbackAboveL = filePathCallback;
            openCamera(FILE_WEB_CAMERA_RESULT_CODE);
            // Returning true means this activity now holds the callback and must complete it in
            // onActivityResult.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * Fields left null are dropped by Gson's default settings, while primitives are always
     * written. The first constructor yields token, mob, lon, lat, versionCode and userId; the
     * second yields token, user and creator plus lon 0.0, lat 0.0 and versionCode 0.
     */
    private class JsNeedUserInfo {
        public String token;
        public String mob;
        public String user;
        public String creator;
        public double lon;
        public double lat;
        public int versionCode;
        public String userId;

        public JsNeedUserInfo(String token, String mob, double lon, double lat, int versionCode, String userId) {
            this.token = token;
            this.mob = mob;
            this.lon = lon;
            this.lat = lat;
            this.versionCode = versionCode;
            this.userId = userId;
        }

        public JsNeedUserInfo(String token, String user, String creator) {
            this.token = token;
            this.user = user;
            this.creator = creator;
        }

    }

    /**
     * Wraps the base64 thumbnail; Gson serializes the private field as "img".
     */
    private class JsFileData {
        public JsFileData(String img) {
            this.img = img;
        }

        private String img;
    }


    /**
     * JSON sent by JSUSERLOCATION; here adcode is a String taken from Utils.mAddress.
     */
    private class JsNeedLocationInfo {

        public double lon;
        public double lat;
        public String province;
        public String city;
        public String nation;
        public String adcode;

        public JsNeedLocationInfo(double lon, double lat, String province, String city, String nation, String adcode) {
            this.lon = lon;
            this.lat = lat;
            this.province = province;
            this.city = city;
            this.nation = nation;
            this.adcode = adcode;
        }
    }


    /**
     * JSON shape sent by JSUSERINFO; Boolean fields left null are omitted by Gson, while int
     * fields always appear.
     */
    private class JsUserInfoPro {
        public String user_desc;
        public String phone_number;
        public String user_name;
        public String birthday;
        public String user_id;
        public Boolean popular_pushed;
        public Boolean system_pushed;
        public Boolean user_pushed;
        public String openid;
        public String user_avatar;
        public int user_state;
        public String logoff_time;
        public Boolean is_v;
        public String token;
        public String gender;
        public int footprint_num;
        public int by_like_num;
        public int follow_num;
        public Boolean is_follow;
        public Boolean is_follow_me;
        public Boolean exist;
        public String province;
        public String city;
        public String nation;
        public int adcode;

        public JsUserInfoPro(String user_desc, String phone_number, String user_name, String birthday, String user_id, Boolean popular_pushed, Boolean system_pushed, Boolean user_pushed, String openid, String user_avatar, int user_state, String logoff_time,
                             Boolean is_v, String token, String gender, int footprint_num, int by_like_num, int follow_num, Boolean is_follow, Boolean is_follow_me, Boolean exist, String province, String city,
                             String nation, int adcode) {
            this.user_desc = user_desc;
            this.phone_number = phone_number;
            this.user_name = user_name;
            this.birthday = birthday;
            this.user_id = user_id;
            this.popular_pushed = popular_pushed;
            this.system_pushed = system_pushed;
            this.user_pushed = user_pushed;
            this.openid = openid;
            this.user_avatar = user_avatar;
            this.user_state = user_state;
            this.logoff_time = logoff_time;
            this.is_v = is_v;
            this.token = token;
            this.gender = gender;
            this.footprint_num = footprint_num;
            this.by_like_num = by_like_num;
            this.follow_num = follow_num;
            this.is_follow = is_follow;
            this.is_follow_me = is_follow_me;
            this.exist = exist;
            this.province = province;
            this.city = city;
            this.nation = nation;
            this.adcode = adcode;
        }
    }

    /**
     * All fields are Strings, so versionCode goes out as a quoted number.
     */
    private class JsNeedDeviceInfo {
        public String appVersion;
        public String versionCode;
        public String device_id;
        public String channel;
        public String device_brand;
        public String device_type;
        public String systemVersion;
        public String platform;

        public JsNeedDeviceInfo(String appVersion, String versionCode, String device_id, String channel, String device_brand, String device_type, String systemVersion, String platform) {
            this.appVersion = appVersion;
            this.versionCode = versionCode;
            this.device_id = device_id;
            this.channel = channel;
            this.device_brand = device_brand;
            this.device_type = device_type;
            this.systemVersion = systemVersion;
            this.platform = platform;
        }
    }


    public class PhoneInterface {

        //登录
        @JavascriptInterface
        public void login() {
            // The login flow is started on the UI thread through BaseActivity; failures are only
            // logged.
            runOnUiThread(() -> {
                try {
                    ((BaseActivity) getActivity()).requestOneClickLogin(false);
                    MSLog.d("login_success");
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("login_exception");
                }

            });

        }

        //开启定位权限
        @JavascriptInterface
        public void getLocationPermission() {
            MSLog.d("getLocationPermission_start");
            runOnUiThread(() -> {
                try {
                    // On success, only the user id and the fresh location go to
                    // getLocationPermissionSuccess; token and mob are null and left out. On denial
                    // or failure, startLocation sends sendLoginInfoToJs(0, 0) instead.
                    startLocation(() -> {
                        if (!isOwnPage()) {
                            return;
                        }
                        UserInfo userInfo = Utils.getUserInfo();
                        String userId = userInfo != null ? userInfo.getUser_id() : "";
                        JsNeedUserInfo jsNeedUserInfo = new JsNeedUserInfo(null, null, Utils.mLocation.getX(), Utils.mLocation.getY(), 5600, userId);
                        String userInfoString = new Gson().toJson(jsNeedUserInfo);
                        MSLog.d(MessageFormat.format("getLocationPermission_value{0}", userInfoString));

                        String script = "javascript:getLocationPermissionSuccess(" + userInfoString + ")";
                        webView.loadUrl(script);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, script);

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("getLocationPermission_Exception");
                }

            });

        }


        //关闭页面
        @JavascriptInterface
        public void finishWebActivity() {
            // finish() is posted to the UI thread, since this call arrives on the bridge thread.
            runOnUiThread(() -> {
                try {
                    finish();
                    MSLog.d("finishWebActivity_success");
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("finishWebActivity_Exception");
                }
            });

        }


        @JavascriptInterface
        public void openNavigation(double lat, double lon, String name) {
            runOnUiThread(() -> {
                try {
                    // The page's coordinates and place name are packed into an Address for the
                    // navigation app chooser.
                    Address address = new Address();
                    address.setLatitude(lat);
                    address.setLongitude(lon);
                    address.setAddress(name);
                    Utils.openNaviApp(getActivity(), address);

                    MSLog.d(MessageFormat.format("openNavigation_{0}-{1}-{2}", lat, lon, name));
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("openNavigation_Exception");
                }
            });

        }

        @JavascriptInterface
        public void share(String shareLink, String title, String desstext, String img) {
            runOnUiThread(() -> {
                try {
                    // This dialog's listener shares with no UMShareListener, so this path never
                    // calls shareCallBackToJs.
                    ShareDialog dialog = ShareDialog.getInstance(mAct, null, 0, 0);
                    dialog.setOnUmengShareListener(platform -> ShareUtils.shareWeb(mAct, platform, shareLink, title, desstext, img));
                    dialog.show(getSupportFragmentManager(), "Share");
                    MSLog.d(MessageFormat.format("share_{0}-{1}-{2}", shareLink, desstext, img));
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("share_Exception");
                }

            });

        }

        //分享
        @JavascriptInterface
        public void ActivityShare(String share_link, String share_min_link, String title, String img, String img_min, String intro, String creator) {
            runOnUiThread(() -> {
                try {
                    // Passes a listener from getUMShareListener, so the outcome returns to the
                    // page through shareCallBackToJs.
                    ShareJsPop.showJsPop(mAct, share_link, share_min_link, title, img, img_min, intro, creator, WebActiveActivity.this.getUMShareListener(mAct));
                    MSLog.d(MessageFormat.format("share_{0}-{1}-{2}", share_link, img, img_min));
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("share_Exception");
                }

            });

        }

        //分享
        @JavascriptInterface
        public void ActiveKoiShare(String shareLink, String shareMinLink, String title, String desstext, String img, String uid) {
            runOnUiThread(() -> {
                try {
                    // Example: shareMinLink "pages/a" and uid "42" give "pages/a?verify_code=42";
                    // a null uid is written as "null".
                    String shareMinOnly = shareMinLink + "?verify_code=" + uid;
                    ShareUtils.shareMinOnly(mAct, shareMinOnly, shareLink, img, title, desstext);
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("share_Exception");
                }

            });

        }

        @JavascriptInterface
        public String getUserInfo() {
            try {
                UserInfo userInfo = Utils.getUserInfo();
                // Returns "" when logged out or off the start host. Location comes from the cached
                // Utils.mLocation and is not refreshed here.
                if (userInfo == null || !isOwnPage()) {
                    return "";
                }
                JsNeedUserInfo jsNeedUserInfo = new JsNeedUserInfo(userInfo.getToken(), Utils.getUserInfo().getPhone_number(), Utils.mLocation.getX(), Utils.mLocation.getY(), 5600, Utils.getUserInfo().getUser_id());
                String userInfoString = new Gson().toJson(jsNeedUserInfo);
                MSLog.d("getUserInfo_" + userInfoString);
                return userInfoString;
            } catch (Exception e) {
                e.printStackTrace();
                MSLog.d("getUserInfo_Exception");
            }

            return "";
        }

        @JavascriptInterface
        public void takePhoto() {
            try {
                // The permission request is made straight from the bridge thread. On denial,
                // nothing is sent to the page; on grant, the thumbnail comes back to getFileData
                // through onActivityResult.
                RxPermissionUtils.cameraAndStorage(mAct, granted -> {
                    if (granted) {
                        openCamera(FILE_NATIVE_CAMERA_RESULT_CODE);
                    }
                });
                MSLog.d("takePhoto");
            } catch (Exception e) {
                e.printStackTrace();
                MSLog.d("takePhoto_Exception");
            }

        }


        @JavascriptInterface
        public String JSUSERINFO() {
            try {
                UserInfo userInfo = Utils.getUserInfo();
                if (userInfo == null || !isOwnPage()) {
                    // This getter returns its fixed text for logged-out or off-host pages, while
                    // the others return an empty string.
                    return "未登录";
                }
                UserInfo info = userInfo;
                Gson gson = new Gson();
                // footprint_num is sent as 0 and is_follow and is_follow_me as false; the
                // remaining fields are copied from the stored UserInfo.
                JsUserInfoPro jsNeedUserInfo = new JsUserInfoPro(info.getUser_desc(), info.getPhone_number(), info.getUser_name(),
                        info.getBirthdayFormat(), info.getUser_id(), info.isPopular_pushed(), info.isSystem_pushed(), info.isUser_pushed(),
                        info.getOpenid(), info.getUser_avatar(), info.getUser_state(), info.getLogoff_time(), info.isIs_v(),
                        info.getToken(), info.getGender(), 0, info.getBy_like_num(), info.getFollow_num(), false, false,
                        info.isExist(), info.getProvince(), info.getCity(), info.getNation(), info.getAdcode());
                String userInfoString = gson.toJson(jsNeedUserInfo);
                MSLog.d("JSUSERINFO_" + userInfoString);
                return userInfoString;
            } catch (Exception e) {
                e.printStackTrace();
                MSLog.d("JSUSERINFO_Exception");
            }

            return "";
        }


        @JavascriptInterface
        public String JSUSERLOCATION() {
            try {
                UserInfo userInfo = Utils.getUserInfo();
                if (userInfo == null || !isOwnPage()) {
                    return "";
                }
                // Cached location X is sent as lon and Y as lat, with province, city, nation and
                // adcode from Utils.mAddress.
                JsNeedLocationInfo jsNeedUserInfo = new JsNeedLocationInfo(Utils.mLocation.getX(), Utils.mLocation.getY(), Utils.mAddress.getProvince(), Utils.mAddress.getCity(), Utils.mAddress.getNation(), Utils.mAddress.getAdCode());
                String userInfoString = new Gson().toJson(jsNeedUserInfo);
                MSLog.d("JSUSERINFO_" + userInfoString);
                return userInfoString;
            } catch (Exception e) {
                e.printStackTrace();
                MSLog.d("JSUSERINFO_Exception");
            }

            return "";
        }

        @JavascriptInterface
        public String JSDEVICEINFO() {
            try {
                // Only the host is checked; no login is needed for device info.
                if (!isOwnPage()) {
                    return "";
                }
                Context context = WebActiveActivity.this;
                JsNeedDeviceInfo jsNeedUserInfo = new JsNeedDeviceInfo(ApplicationUtils.getVersionName(context),
                        String.valueOf(ApplicationUtils.getVersionCode(context)),
                        ApplicationUtils.getIMEI(context),
                        AppLifecyclesImpl.getChannelName(context),
                        ApplicationUtils.getDeviceBrand(),
                        ApplicationUtils.getSystemModel(),
                        ApplicationUtils.getSystemVersion(),
                        "20");
                String userInfoString = new Gson().toJson(jsNeedUserInfo);
                MSLog.d("JSDEVICEINFO" + userInfoString);
                // The same JSON is both returned to the caller and pushed to the page's
                // JSDEVICEINFO function on the UI thread.
                runOnUiThread(() -> {
                    String script = "javascript:JSDEVICEINFO(" + userInfoString + ")";
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                });
                return userInfoString;
            } catch (Exception e) {
                e.printStackTrace();
                MSLog.d("JSDEVICEINFO_Exception");
            }

            return "";
        }

        @JavascriptInterface
        public void WEBSHARE(int[] share, String share_link, String title, String desstext, String img, String share_min_link) {
            runOnUiThread(() -> {
            try {
                // Empty array: full share dialog. One code: direct share, with 0 SINA, 1 WEIXIN, 2
                // WEIXIN_CIRCLE and 4 QQ; other single codes such as 3 do nothing. Two or more
                // codes: a dialog limited to them. A null array throws here and is caught below.
                if (share.length == 0) {
                    ShareDialog dialog = ShareDialog.getInstance(mAct, null, 0, 0);
                    dialog.setOnUmengShareListener(platform -> doShare(platform, share_min_link, share_link, title, desstext, img));
                    dialog.show(getSupportFragmentManager(), "Share");
                } else if (share.length == 1) {
                    switch (share[0]) {
                        case 0://分享到新浪微博
                            doShare(SINA, share_min_link, share_link, title, desstext, img);
                            break;
                        case 1://分享到微信好友
                            doShare(WEIXIN, share_min_link, share_link, title, desstext, img);
                            break;
                        case 2://分享到微信朋友圈
                            doShare(WEIXIN_CIRCLE, share_min_link, share_link, title, desstext, img);
                            break;
                        case 4://分享到QQ
                            doShare(QQ, share_min_link, share_link, title, desstext, img);
                            break;
                    }
                } else {
                    ShareDialog dialog = ShareDialog.getInstance(mAct, share);
                    dialog.setOnUmengShareListener(platform -> doShare(platform, share_min_link, share_link, title, desstext, img));
                    dialog.show(getSupportFragmentManager(), "Share");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            });

        }

        private void doShare(SHARE_MEDIA share, String share_min_link, String share_link, String title, String desstext, String img) {
            // WEIXIN with a non-empty share_min_link uses shareMinOnly; every other case uses
            // shareWeb. Both pass a listener that reports back to shareCallBackToJs.
            if (share == WEIXIN && !TextUtils.isEmpty(share_min_link)) {
                ShareUtils.shareMinOnly(mAct, share_min_link, share_link, img, title, desstext, getUMShareListener(mAct));
            } else {
                ShareUtils.shareWeb(mAct, share, share_link, title, desstext, img, getUMShareListener(mAct));
            }
        }


        //分享图片到第三方
        @JavascriptInterface
        public void WEBSHAREIMAGE(int[] share, String img) {
            runOnUiThread(() -> {
                try {
                    // The image arrives as base64 without line breaks. Invalid base64 throws and
                    // lands in the catch. Bytes that decode to no Bitmap share nothing, but the
                    // call is still logged.
                    byte[] bytes = Base64.decode(img, Base64.NO_WRAP);
                    Bitmap bitmap = null;
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                    if (bitmap != null) {
                        if (share.length == 0) {
                            ShareDialog dialog = ShareDialog.getInstance(mAct, null, 0, 0);
                            // The lambda needs an effectively final variable, and bitmap is
                            // assigned twice, so it is copied here.
                            Bitmap finalBitmap = bitmap;
                            dialog.setOnUmengShareListener(platform -> doShareImage(finalBitmap, platform));
                            dialog.show(getSupportFragmentManager(), "Share");
                        } else if (share.length == 1) {
                            // Uses the same platform codes as WEBSHARE; unlisted single codes do
                            // nothing.
                            switch (share[0]) {
                                case 0://分享到新浪微博
                                    doShareImage(bitmap, SINA);
                                    break;
                                case 1://分享到微信好友
                                    doShareImage(bitmap, WEIXIN);
                                    break;
                                case 2://分享到微信朋友圈
                                    doShareImage(bitmap, WEIXIN_CIRCLE);
                                    break;
                                case 4://分享到QQ
                                    doShareImage(bitmap, QQ);
                                    break;
                            }
                        } else {
                            ShareDialog dialog = ShareDialog.getInstance(mAct, share);
                            Bitmap finalBitmap = bitmap;
                            dialog.setOnUmengShareListener(platform -> doShareImage(finalBitmap, platform));
                            dialog.show(getSupportFragmentManager(), "Share");
                        }
                    }
                    MSLog.d("WEBSHAREIMAGE");
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("WEBSHAREIMAGE_Exception");
                }
            });
        }

        public void doShareImage(Bitmap finalBitmap, SHARE_MEDIA share) {
            // Passes a listener that reports the outcome to shareCallBackToJs.
            ShareUtils.shareImg(mAct, share, finalBitmap, getUMShareListener(mAct));

        }

        //保存图片到本地相册
        @JavascriptInterface
        public void JSSAVEIMAGE(String imgStr) {
            runOnUiThread(() -> {
                try {
                    // The same decoding rules as WEBSHAREIMAGE apply; a decode that gives no
                    // Bitmap saves nothing and shows no toast.
                    byte[] bytes = Base64.decode(imgStr, Base64.NO_WRAP);
                    Bitmap bitmap = null;
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                    if (bitmap != null) {
                        // 图片文件名
                        String fileName = "JSSAVEIMAGE_" + System.currentTimeMillis() + ".jpg";
                        Bitmap finalBitmap = bitmap;
                        // The file is written in the observable with a wait message. An empty
                        // returned path shows the failure toast; otherwise the file is copied to
                        // the gallery, a media scan is requested, and the success toast is shown.
                        RxUtils.observable(() -> FileUtils.shareBitmap2File(finalBitmap, fileName),
                                mAct, "请稍等....").subscribe(new HandleSubscriber<String>() {
                            @Override
                            public void onNext(String finalTempFilePath) {
                                if (TextUtils.isEmpty(finalTempFilePath)) {
                                    ToastMaster.showToast(mAct, "下载失败");
                                } else {
                                    FileUtils.saveToGalleryAndNotifySystemToScan(finalTempFilePath);
                                    ToastMaster.showToast(mAct, "下载成功");

                                }
                            }
                        });
                    }
                    MSLog.d("JSSAVEIMAGE");
                } catch (Exception e) {
                    e.printStackTrace();
                    MSLog.d("JSSAVEIMAGE_Exception");
                }
            });
        }

    }

    @SuppressLint("CheckResult")
    private void openCamera(int requestCode) {

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only the web request code gets an output file; the native code relies on the thumbnail
        // in the result intent.
        if (requestCode != FILE_NATIVE_CAMERA_RESULT_CODE) {
            String tempPath = Cache.getIMImgDirPath();
            // 创建目录
            Cache.createDir(tempPath);
            // 图片文件路径
            String filePath = tempPath + System.currentTimeMillis();

            imageFile = new File(filePath);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mImageUri = FileProvider.getUriForFile(mAct, getApplicationContext().getPackageName() + ".fileprovider", imageFile);
            } else mImageUri = Uri.fromFile(imageFile);

            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        }
        startActivityForResult(imageCaptureIntent, requestCode);
    }

    private void openImageChooserActivity() {
        // Starts a capture under the web request code but without EXTRA_OUTPUT, so the older
        // callback receives whatever URI the camera puts in the result's data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, FILE_WEB_CAMERA_RESULT_CODE);
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object o) {
        if (o instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) o;
            // Only BaseResponse events with errcode 101 or 1 reload the page; all other events are
            // ignored.
            if (response.getErrcode() == 101 || response.getErrcode() == 1) {
                webView.reload();
            }
        }
    }

    /**
     * Bound to the main looper; onDestroy removes all its pending callbacks and nulls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    private UMShareListener getUMShareListener(Activity activity) {
        // onResult reports true, while onError and onCancel report false; onStart does nothing.
        // runOnUiThread runs at once when already on the UI thread, so the second hop inside
        // sendShareResultToJs adds no extra delay there.
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(final SHARE_MEDIA share_media) {
                activity.runOnUiThread(() -> {
                    sendShareResultToJs(true, share_media);
                });
            }

            @Override
            public void onError(final SHARE_MEDIA share_media, final Throwable throwable) {
                activity.runOnUiThread(() ->
                {
                    sendShareResultToJs(false, share_media);
                });
            }

            @Override
            public void onCancel(final SHARE_MEDIA share_media) {
                activity.runOnUiThread(() -> {
                    sendShareResultToJs(false, share_media);
                });
            }
        };
    }

}
