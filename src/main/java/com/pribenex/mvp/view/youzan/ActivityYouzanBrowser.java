package com.pribenex.mvp.view.youzan;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.YouzanLoginInfo;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.user.activity.LoginActivity;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * Hosts a YouzanBrowser page and syncs a YouzanToken into both the SDK and the browser view. The
 * token is built from two server calls: the access token and the cookie key/value.
 */
public class ActivityYouzanBrowser extends BaseActivity {
    YouzanBrowser browser;
    TextView mTvTitle;
    private String detail_url;
    /**
     * Request code for LoginActivity. onActivityResult reacts only when this code comes back with
     * RESULT_OK.
     */
    final static int REQUEST_CODE_LOGIN = 17;

    /**
     * The URL travels as the "detail_url" extra, the same key initData reads back.
     */
    public static void start(Context context, String detail_url) {
        Intent intent = new Intent(context, ActivityYouzanBrowser.class);
        intent.putExtra("detail_url", detail_url);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_youzan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        detail_url = getIntent().getStringExtra("detail_url");
        browser.loadUrl(detail_url);
        SensorsDataAutoTrackHelper.loadUrl2(browser, detail_url);

        //获取有赞授权token
        youzan_access_token_get();

        // The access token request is asynchronous, so mYouzanToken may still be null when this
        // callback fires. The access-token-only sync below then waits for that response.
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean needLogin) {
                // youzan_login runs on every auth event before the login check, and runs once more
                // in the needLogin branch.
                youzan_login();
                // If the user is not logged in to the app, LoginActivity opens and the cookie sync
                // happens in onActivityResult.
                if (!Utils.checkLogin()) {    //去登录
                    Intent intent = new Intent(ActivityYouzanBrowser.this, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                } else {
                    if (needLogin) {
                        youzan_login();
                    } else {
                        // Without needLogin, only the access token is synced, with no cookie key
                        // or value.
                        syncToken(null);
                    }
                }
            }
        });


        browser.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(mTvTitle != null){
                    mTvTitle.setText(title);
                }
            }
        });
    }

    private YouzanLoginInfo mYouzanLoginInfo;
    /**
     * Fetches the cookie key and value and syncs them with the access token, at once if it is held,
     * else when its response arrives.
     */
    private void youzan_login() {
        RxUtils.observableData(this, RxUtils.retrofit(this, CommonService.class).youzan_login())
                .subscribe(new HandleSubscriber<YouzanLoginInfo>() {
                    @Override
                    public void onNext(YouzanLoginInfo rep) {
                        mYouzanLoginInfo = rep;
                        syncToken(mYouzanLoginInfo);
                    }
                });
    }

    private String mYouzanToken;
    private boolean mTokenSyncPending;
    /**
     * Stores the access token; it reaches the browser on the next sync call, or at once (with the
     * cookie key and value if they have arrived) if a sync is waiting for it.
     */
    private void youzan_access_token_get() {
        RxUtils.observableData(this, RxUtils.retrofit(this, CommonService.class).youzan_access_token_get())
                .subscribe(new HandleSubscriber<String>() {
                    @Override
                    public void onNext(String rep) {
                        mYouzanToken = rep;
                        if (mTokenSyncPending) {
                            mTokenSyncPending = false;
                            syncToken(mYouzanLoginInfo);
                        }
                    }
                });

    }

    /**
     * Syncs the access token, with the cookie key and value when a login info is given, to the SDK
     * and the browser. Before the access token has arrived the sync waits for it.
     */
    private void syncToken(YouzanLoginInfo loginInfo) {
        if (mYouzanToken == null) {
            mTokenSyncPending = true;
            return;
        }
        YouzanToken token = new YouzanToken();
        token.setAccessToken(mYouzanToken);
        if (loginInfo != null) {
            token.setCookieKey(loginInfo.getCookie_key());
            token.setCookieValue(loginInfo.getCookie_value());
        }
        YouzanSDK.sync(getApplicationContext(), token);
        browser.sync(token);
    }
    //登录页面返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login, a fresh cookie key and value are fetched and synced together with the
        // access token.
        if (RESULT_OK == resultCode && REQUEST_CODE_LOGIN == requestCode){
            youzan_login();
        }
    }

    /**
     * bt_back goes through the web history first, while bt_close leaves the page whatever the
     * history.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                onBackPressed();
                break;
            case R.id.bt_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back steps through the page history before leaving the activity.
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }



}
