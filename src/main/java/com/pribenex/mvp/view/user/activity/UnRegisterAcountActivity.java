/*
 * Drives a screen with a phone number field and a verification code field. The user enters a
 * number and requests a code through UserPresenter.queryCaptcha, then enters the code; onLogin
 * then calls the presenter's logout and closes the screen. When the presenter reports that the
 * code was sent (onGetCodeFinish), a 60-second countdown starts on the get-code label. A Handler
 * drives the countdown by reposting MESSAGE_ONTIMER every second until it reaches zero. The queued
 * message also works as a lock: while one is pending, onGetCode does nothing.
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
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;

public class UnRegisterAcountActivity extends BaseActivity<UserPresenter> implements UserContract.View, TextWatcher {
    private static final int MESSAGE_ONTIMER = 1;
    EditText etPhoneNumber;
    EditText etCode;
    TextView getCode;
    /**
     * Seconds left on the countdown; it is set to 60 when a code is sent and reset to 60 when the
     * countdown runs out.
     */
    private int mTime;
    /**
     * Returning false from the callback only means the Handler's own handleMessage also receives
     * the message.
     */
    private Handler mHandler = new Handler(message -> {
        handle(message);
        return false;
    });
    private PhoneNumberAuthHelper mAlicomAuthHelper;

    private TokenResultListener mTokenListener;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister_acount;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
        hideTitleBar();
        // The helper is created here and used only in onLoginSuccess, to quit its login page.
        mAlicomAuthHelper= PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        etPhoneNumber.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    public void onGetCode() {
        // A queued timer message means a countdown is running, so repeated taps are ignored until
        // it ends; for example a tap with 42 seconds left does nothing.
        if (mHandler.hasMessages(MESSAGE_ONTIMER)) return;
        if (!checkPhoneNumber(true)) return;
        MSLog.d("onGetCode");
        mPresenter.queryCaptcha(etPhoneNumber.getText().toString().trim());
        CMobclickAgentUtils.onEvent(this, "dlzc-huoquyanzhengma");
    }

    public void onLogin() {
        // Both the number and the code must pass, with messages shown, before the presenter is
        // called; the screen finishes right after that call without waiting for a result.
        if (!checkLoginEnable(true)) return;
        mPresenter.logout();
        finish();
    }

    /**
     * Emptiness is checked first so the two failures get different messages; passing false turns
     * this into a silent test.
     */
    protected boolean checkPhoneNumber(boolean showErrorMessage) {
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
            if (showErrorMessage) showMessage("手机号输入为空");
            return false;
        } else {
            if (!Utils.checkPhoneNumber(etPhoneNumber.getText().toString().trim())) {
                if (showErrorMessage) showMessage("手机号输入有误");
                return false;
            }
        }
        return true;
    }

    protected boolean checkLoginEnable(boolean showErrorMessage){
        if(!checkPhoneNumber(showErrorMessage)) return false;
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            if (showErrorMessage) showMessage("验证码输入为空");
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
    public void onGetCodeFinish() {
        // Any pending tick is removed first, so two countdowns cannot run at once if the presenter
        // reports success twice.
        mHandler.removeMessages(MESSAGE_ONTIMER);
        mTime = 60;
        getCode.setEnabled(false);
        getCode.setText("重新获取(" + mTime + ")");
        getCode.setTextColor(Color.parseColor("#2257FF"));
        mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onLoginSuccess() {
        mAlicomAuthHelper.quitLoginPage();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    // countdown tick for the "get code" button
    private void handle(Message msg) {
        if (msg.what == MESSAGE_ONTIMER) {
            // The view may already be unbound when a late tick arrives; in that case the tick is
            // dropped and no new one is posted.
            if (getCode == null) return;
            // Starting from 60, the label shows 59 down to 0, one step per second. The tick after
            // 0 re-enables the button and does not repost, which ends the loop.
            if (mTime <= 0) {
                getCode.setEnabled(true);
                mTime = 60;
                getCode.setText("获取验证码?");
                getCode.setTextColor(Color.parseColor("#2257FF"));
                return;
            }
            mTime--;
            getCode.setText("重新获取(" + mTime + ")");
            mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void onBack() {
        finish();
    }

    @Override
    protected void onTitleBack() {
        super.onTitleBack();
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message, so no tick fires on a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
