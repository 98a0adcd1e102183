/*
 * Binds a phone number to the account using an SMS code. startForLogin opens the screen for a
 * result with relation_id and userToken, and initData then calls bindPhone at once with an empty
 * phone and code. Otherwise the user types both: onGetCode checks the phone and asks the presenter
 * for a captcha. onGetCodeFinish starts a 60-second countdown on getCode driven by mHandler, and
 * Bindphone checks both fields before calling bindPhone. onLoginSuccess returns RESULT_OK and
 * closes the screen.
 */
package com.pribenex.mvp.view.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;

public class BindPhoneActivity extends BaseActivity<UserPresenter> implements UserContract.View, TextWatcher {


    @BindView(R.id.editphone)
    EditText editphone;
    @BindView(R.id.editcode)
    EditText editcode;
    @BindView(R.id.bindphone)
    Button bindphone;
    @BindView(R.id.getcode)
    TextView getCode;
    public static String code;
    private String userToken;
    private String mUserId;
    private static final int MESSAGE_ONTIMER = 1;
    /**
     * Seconds left on the resend countdown; it only changes while MESSAGE_ONTIMER messages are
     * queued.
     */
    private int mTime;
    private int relation_id;
    /**
     * handle does the work; returning false also lets the Handler's own handleMessage run.
     */
    private Handler mHandler = new Handler(msg -> {
        handle(msg);
        return false;
    });

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startForLogin(Activity context, int relation_id, String userToken) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("relation_id", relation_id);
        intent.putExtra("userToken", userToken);
        // The caller matches 0x3921 in onActivityResult, and onLoginSuccess sets RESULT_OK for it.
        context.startActivityForResult(intent, 0x3921);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CMobclickAgentUtils.onEvent(this,"zhucedenglu_shoujihaoyijianbangdingyemian");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, as when the screen is started through
            // start, which only puts userId.
            relation_id = extras.getInt("relation_id");
            userToken = extras.getString("userToken");
        }

        editphone.addTextChangedListener(this);
        // Only the startForLogin path carries a token, so only that path triggers this immediate
        // bind.
        if(!TextUtils.isEmpty(userToken)){
            mPresenter.bindPhone("","",relation_id,userToken,false);
        }
    }

    public void Bindphone() {
        if (!checkLoginEnable(true)) {
            return;
        }
        // The token is passed empty here; relation_id comes from the intent, or is 0.
        mPresenter.bindPhone( editphone.getText().toString().trim(), editcode.getText().toString().trim(),relation_id,"",false);
    }

    /**
     * The phone is checked first, so when both fields are empty only the phone message shows;
     * showToast false allows a silent check.
     */
    protected boolean checkLoginEnable(boolean showToast) {
        if (!checkPhoneNumber(showToast)) {
            return false;
        }
        if (TextUtils.isEmpty(editcode.getText().toString().trim())) {
            if (showToast) {
                showMessage("验证码输入为空");
            }
            return false;
        }
        return true;
    }

    public void onGetCode() {
        if (!checkPhoneNumber(true)) {
            return;
        }
        MSLog.d("onGetCode");
        mPresenter.queryCaptcha(editphone.getText().toString().trim());
    }

    public void onCancel() {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    protected boolean checkPhoneNumber(boolean showToast) {
        if (TextUtils.isEmpty(editphone.getText().toString().trim())) {
            if (showToast) {
                showMessage("手机号输入为空");
            }
            return false;
        }
        // An empty field is caught before the format check, so each case gets its own message.
        if (!Utils.checkPhoneNumber(editphone.getText().toString().trim())) {
            if (showToast) {
                showMessage("手机号输入有误");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onGetCodeFinish() {
        // Removing any pending tick first keeps a second call from running two countdowns that
        // both decrement mTime.
        mHandler.removeMessages(MESSAGE_ONTIMER);
        mTime = 60;
        getCode.setEnabled(false);
        getCode.setText("重新获取(" + mTime + ")");
        getCode.setTextColor(Color.parseColor("#2257FF"));
        mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
    }

    /**
     * Each tick decrements mTime and schedules the next one a second later. After onGetCodeFinish
     * shows 60, the ticks show 59 down to 0. The tick after that, about 61 seconds in, re-enables
     * getCode and resets mTime to 60.
     */
    private void handle(Message msg) {
        if (msg.what == MESSAGE_ONTIMER) {
            // getCode becomes null once the bindings are cleared, so a late tick stops here.
            if (getCode == null) {
                return;
            }
            if (mTime <= 0) {
                getCode.setEnabled(true);
                mTime = 60;
                getCode.setText("获取验证码?");
                getCode.setTextColor(Color.parseColor("#2257FF"));
                return;
            }
            --mTime;
            getCode.setText("重新获取(" + mTime + ")");
            mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
        }
    }


    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so none run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
