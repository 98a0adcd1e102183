/*
 * Shows a phone number and verification code form. Its main button checks for a valid number and a
 * non-empty code, asks the UserPresenter to log out and closes the screen. Requesting a code also
 * goes through the presenter, and the onGetCodeFinish callback starts a once-per-second Handler
 * countdown that disables the code button; taps while a tick is pending are ignored. An EventBus
 * event with code 7 is intercepted to start a WeChat login, and onLoginSuccess closes the phone
 * auth page and returns RESULT_OK.
 */
package com.pribenex.mvp.view.user.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.pribenex.R;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.orhanobut.logger.Logger;
import com.pribenex.base.utilbox.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserContract.View so the injected presenter can report back through onGetCodeFinish
 * and onLoginSuccess.
 */
public class UnReginsterAcountActivity extends BaseActivity<UserPresenter> implements UserContract.View, TextWatcher {

    EditText etPhoneNumber;
    EditText etCode;
    TextView getCode;

    // 阿里云一键登录
    private TokenResultListener mTokenListener;
    private PhoneNumberAuthHelper mAlicomAuthHelper;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component around this view and injects it, which sets mPresenter; every
        // method that calls mPresenter depends on this having run.
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
        hideTitleBar();
        // The helper is kept for onLoginSuccess, which uses it to close its login page.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        etPhoneNumber.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    public void onGetCode() { // 获取验证码
        // A pending timer message means a countdown is still running, so taps during those seconds
        // do nothing.
        if (mHandler.hasMessages(MESSAGE_ONTIMER)) {
            return;
        }
        if (!checkPhoneNumber(true)) {
            return;
        }
        Logger.d("onGetCode");
        // Sends the trimmed number; the countdown does not start here but in onGetCodeFinish.
        mPresenter.queryCaptcha(etPhoneNumber.getText().toString().trim());
        CMobclickAgentUtils.onEvent(this, "dlzc-huoquyanzhengma");
    }

    public void onLogin() { // 退出登录
        // The phone check runs first, so with an empty number only its message shows. Logout is
        // requested only once both fields pass, and the screen finishes right after the call
        // without waiting for its outcome.
        if (!checkLoginEnable(true)) {
            return;
        }
        mPresenter.logout();
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    @Subscribe(priority = 600, threadMode = ThreadMode.POSTING)
    public void onGetMessage(BaseEvent event) {
        switch (event.getCode()) {
            case 7: {
                EventBus.getDefault().cancelEventDelivery(event);
                mPresenter.login(getActivity(), "wechat", "", "", (String) event.getData(), "");
            }
            break;
        }
    }

    protected boolean checkPhoneNumber(boolean toast) {
        // The input is trimmed before both checks, so a field holding only spaces counts as empty;
        // toast only decides whether a message shows, not the result.
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            if (toast) {
                showMessage("手机号输入为空");
            }
            return false;
        }
        if (!Utils.checkPhoneNumber(etPhoneNumber.getText().toString().trim())) {
            if (toast) {
                showMessage("手机号输入有误");
            }
            return false;
        }
        return true;
    }

    protected boolean checkLoginEnable(boolean toast) {
        // Reuses the phone check with the same toast flag, so a bad number reports its own message
        // and the code field is never examined.
        if (!checkPhoneNumber(toast)) {
            return false;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            if (toast) {
                showMessage("验证码输入为空");
            }
            return false;
        }
        return true;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        StatusBarUtils.setNavigationBarColor(getActivity(), Color.WHITE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private static final int MESSAGE_ONTIMER = 1;
    private int mTime;
    /**
     * The callback returns false, so after handle runs the Handler still passes the message on to
     * its own handleMessage.
     */
    private Handler mHandler = new Handler(message -> {
        handle(message);
        return false;
    });

    @Override
    public void onGetCodeFinish() {
        // Removing any pending tick first keeps a repeated call from starting a second chain that
        // would count down twice as fast.
        mHandler.removeMessages(MESSAGE_ONTIMER);
        mTime = 60;
        getCode.setEnabled(false);
        getCode.setText("重新获取(" + mTime + ")");
        getCode.setTextColor(Color.parseColor("#2257FF"));
        mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000L);
    }

    private void handle(Message msg) {
        switch (msg.what) {
            case MESSAGE_ONTIMER: {
                // Once the views are unbound getCode is null, so the tick returns without
                // rescheduling and the countdown ends.
                if (getCode == null) {
                    return;
                }
                // Traced: onGetCodeFinish shows 60, and each tick lowers mTime and shows it, so
                // the 60th tick shows 0 and schedules one more. That 61st tick finds mTime at 0,
                // re-enables the button, resets to 60 and stops rescheduling.
                if (mTime <= 0) {
                    getCode.setEnabled(true);
                    mTime = 60;
                    getCode.setText("获取验证码?");
                    getCode.setTextColor(Color.parseColor("#2257FF"));
                    return;
                } else {
                    mTime--;
                }
                getCode.setText("重新获取(" + mTime + ")");
                mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000L);
            }
            break;
        }
    }

    @Override
    public void onLoginSuccess() {
        // Closes the auth helper's login page before reporting RESULT_OK to the caller.
        mAlicomAuthHelper.quitLoginPage();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unreginster_acount;
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }
    public void onBack() {
        finish();
    }
    @Override
    protected void onTitleBack() {
        super.onTitleBack();
    }
    @Override
    protected void onDestroy() {
        // Dropping every pending tick stops the countdown from firing after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
