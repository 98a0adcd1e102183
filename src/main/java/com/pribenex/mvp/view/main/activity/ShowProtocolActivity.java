/*
 * Gate screen that leads into MainActivity. With a connection it fetches the app config, stores it
 * in the shared Utils.mAppConfig, and then either shows the privacy dialog or goes straight on.
 * The dialog appears while the cached flag hasShowPrivacy reads false, which is also the default
 * when the flag was never written. Without a network, or when the request fails, a toast appears
 * and the activity stays open with nothing further started.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pribenex.R;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.lib_txvideoedit.utils.ToastUtil;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.NetUtils;
import com.pribenex.utils.Utils;

/**
 * 用户隐私协议提示
 */
public class ShowProtocolActivity extends BaseActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_show_protocol;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (NetUtils.isNetConnected(this)) {
            RxUtils.observableData(this, RxUtils.retrofit(this, MainService.class).getAppConfig(null))
                    .subscribe(new HandleSubscriber<AppConfig>() {
                        @Override
                        public void onNext(AppConfig appConfig) {
                            // Stored before either branch so later screens, such as
                            // StartAdvertising, can read the config.
                            Utils.mAppConfig = appConfig;

                            if (!Cache.readBoolean("hasShowPrivacy", false)) {
                                // The first callback sets RESULT_OK, opens MainActivity and
                                // finishes. The second only finishes, so MainActivity is not
                                // started on that path. The last argument is passed as null.
                                Utils.showPrivacy(ShowProtocolActivity.this, () -> {
                                    setResult(RESULT_OK);
                                    startActivity(new Intent(ShowProtocolActivity.this, MainActivity.class));
                                    finish();
                                    }, () -> finish(), null);
                            } else {
                                // Both branches finish this activity after starting
                                // MainActivity.
                                startActivity(new Intent(ShowProtocolActivity.this, MainActivity.class));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ToastUtil.toastLongMessage("网络异常，请稍后重试");
                        }
                    });
        } else {
            ToastUtil.toastLongMessage("网络异常，请稍后重试");
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }
}
