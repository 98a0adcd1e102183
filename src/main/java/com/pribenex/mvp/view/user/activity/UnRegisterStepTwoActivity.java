/*
 * Second cancellation step: verifies identity by requesting a code for the stored user phone and
 * checking the code the user types. Get-code checks the number first, and once the server accepts
 * the request a 60-second countdown runs through mHandler. Each posted message rewrites the label
 * and posts the next one until the count is spent, and then the button is enabled again. Next
 * sends the trimmed code, and a valid answer opens step three and closes this screen. onDestroy
 * clears pending messages so the countdown ends with the activity.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.CaptchaCheckBean;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.GetValueUtil;

public class UnRegisterStepTwoActivity extends BaseActivity {

    private static final int MESSAGE_ONTIMER = 1;

    EditText etCode;
    TextView tvGetCode;
    TextView tvPhone;
    private Context mContext;

    private String phoneNum;
    private int mTime;
    /**
     * Returns false after handle, but this Handler has no handleMessage override, so nothing more
     * runs.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            handle(message);
            return false;
        }
    });

    public static void start(Context context) {
        Intent starter = new Intent(context, UnRegisterStepTwoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        setTitle("身份验证");
        phoneNum = Utils.getUserPhone();
        // With no stored phone, the prompt line keeps its layout text.
        if (TextUtils.isEmpty(phoneNum))
            return;
        tvPhone.setText("向" + Utils.shieldPhoneNumber(phoneNum) + "发送验证码");
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister_step_two;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Trimming means a code of only spaces counts as empty, so a toast is shown
                // instead of sending a request.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastMaster.showToast(mContext, "请输入验证码");
                } else {
                    verifyCode(code);
                }
                break;
            case R.id.tv_get_code:
                if (Utils.checkPhoneNumber(phoneNum)) {
                    sendCode();
                } else {
                    ToastMaster.showToast(mContext, "手机号有误");
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).captcha_get(new CommonBody.captcha_get_Body(phoneNum)))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The countdown starts only after the request succeeds. Removing any
                        // pending tick first keeps two chains from running at once.
                        mTime = 60;
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText("重新获取" + "(" + mTime + ")");
                        tvGetCode.setTextColor(GetValueUtil.getColor(mContext, R.color.gray_99));
                        mHandler.removeMessages(MESSAGE_ONTIMER);
                        // Example: the label shows (60), and each tick subtracts one. Tick 60
                        // shows (0), and tick 61 sees zero and re-enables the button, about 61
                        // seconds after the request.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
                    }
                });
    }

    private void verifyCode(String code) {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).captcha_check(new CommonBody.captcha_check_Body(phoneNum, code)))
                .subscribe(new HandleSubscriber<CaptchaCheckBean>() {
                    @Override
                    public void onNext(CaptchaCheckBean captchaCheckBean) {
                        // Only a true is_valid moves on, so a wrong code leaves the user here to
                        // try again.
                        if (captchaCheckBean.is_valid) {
                            UnRegisterStepThreeActivity.start(mContext);
                            onBackPressedSupport();
                        } else {
                            ToastMaster.showToast(mContext, "验证码错误");
                        }
                    }
                });
    }

    private void handle(Message msg) {
        switch (msg.what) {
            case MESSAGE_ONTIMER:
                // A tick that arrives after the views are gone returns without touching them.
                if (tvGetCode == null)
                    return;
                // At zero no further message is posted, which ends the chain.
                if (mTime <= 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                    tvGetCode.setTextColor(GetValueUtil.getColor(mContext, R.color.all_green));
                } else {
                    mTime--;
                    tvGetCode.setText("重新获取" + "(" + mTime + ")");
                    mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clearing the queue keeps queued ticks from running after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
