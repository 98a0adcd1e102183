/*
 * Drives a login screen with two routes: a phone number with an SMS code, and WeChat
 * authorization. Every bound click lands in onClickView, which checks the input and the agreement
 * checkbox and then calls queryCaptcha or login on the injected UserPresenter. The presenter
 * answers through onGetCodeFinish and onLoginSuccess. The resend countdown is kept in mTime and
 * advanced by delayed messages on mHandler, and a pending message there also marks the countdown
 * as running. For WeChat, an auth request goes out through the SDK and the result comes back as an
 * EventBus event that is turned into a login call.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Constants;
import com.pribenex.utils.ShenCeMaiDianAgent;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<UserPresenter> implements UserContract.View {

    EditText etPhoneNumber;
    EditText etCode;
    TextView getCode;
    View wxLayout;
    TextView tv_debug;

    /**
     * Agreement checkbox state. It starts unchecked, only the iv_agree click flips it, and it must
     * be true before either login route goes ahead.
     */
    private boolean bAgree = false;
    ImageView iv_agree;

    private IWXAPI mWxApi;
    private static final int MESSAGE_ONTIMER = 1;
    /**
     * Seconds left in the resend countdown; onGetCodeFinish sets it to 60 and each timer message
     * lowers it by one.
     */
    private int mTime;
    /**
     * The callback returns false, so the Handler's own handleMessage still runs after handle. The
     * ticks run on the thread that creates the activity.
     */
    private Handler mHandler = new Handler(message -> {
        handle(message);
        return false;
    });

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component with this activity as the contract view and injects the
        // presenter; mPresenter is unset until this runs.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CMobclickAgentUtils.onEvent(this, "zhucedenglu");

        // The WeChat API is created here, so mWxApi stays null until initData runs; onDestroy
        // checks for that null.
        registerOtherLoginHelper();

        // The WeChat button row is hidden when the WeChat package is not installed.
        wxLayout.setVisibility(isWeChatAvailable() ? View.VISIBLE : View.GONE);
        CMobclickAgentUtils.onEvent(this, "dlzc-yanzhengmadengluzhuce-rukou");

        if (Constants.isDebug){
            tv_debug.setVisibility(View.VISIBLE);
            tv_debug.setText("DEV_MODE:true");
        }
        ShuJuMaiDianUtils.LoginAction = "手机验证码登录";
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none fire after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mWxApi != null) {
            mWxApi.unregisterApp();
            mWxApi.detach();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    /**
     * OnClick 方法
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                onTitleBack();
                break;
            case R.id.bt_get_code:
                // A pending timer message means the countdown is running, so repeat requests are
                // ignored until it ends. The disabled getCode label does not block this click,
                // because the listener sits on the separate bt_get_code view.
                if (mHandler.hasMessages(MESSAGE_ONTIMER)) {
                    break;
                }
                // Passing false keeps failures here out of the sign-in analytics; only the login
                // path reports them.
                if (checkPhoneNumber(false)) {
                    MSLog.d("onGetCode");
                    mPresenter.queryCaptcha(etPhoneNumber.getText().toString().trim());
                    CMobclickAgentUtils.onEvent(this, "dlzc-huoquyanzhengma");
                }
                break;
            case R.id.bt_wxlogin:
                if (!bAgree) {
                    ToastMaster.showToast(this, "请阅读并勾选协议");
                    ShenCeMaiDianUtils.onEventSignInClick(false, "请阅读并勾选协议");
                    return;
                }
                ShuJuMaiDianUtils.LoginMode = "微信";
                ShenCeMaiDianAgent.LoginMode[0] = "微信登录";
                ShenCeMaiDianUtils.onEventSignInClick(true, "");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // A fixed prefix plus a random UUID gives each request a distinct state value.
                req.state = "wechat_sdk_demo_test" + UUID.randomUUID().toString();
                // The login goes on in onGetMessage, when an event with code 7 arrives.
                mWxApi.sendReq(req);
                CMobclickAgentUtils.onEvent(this, "zhucedenglu_dianjiweixinyijiandenglu");
                break;
            case R.id.cv_login: {
                // The input is checked before the agreement, so a bad phone number or an empty
                // code is reported even when the box is unchecked.
                if (!checkLoginEnable()) {
                    return;
                }
                if (!bAgree) {
                    ToastMaster.showToast(this, "请阅读并勾选协议");
                    ShenCeMaiDianUtils.onEventSignInClick(false, "请阅读并勾选协议");
                    getKeyboardManager().hiddenKeyboard();
                    return;
                }
                ShuJuMaiDianUtils.LoginMode = "手机验证码登录";
                ShenCeMaiDianAgent.LoginMode[0] = "短信验证码";
                CustomProgressDialog.show(getActivity(), null, false);
                mPresenter.login(getActivity(), "phone", etPhoneNumber.getText().toString().trim(), etCode.getText().toString().trim(), "", "");
                CMobclickAgentUtils.onEvent(this, "dlzc-yanzhengmadengluzhuce");
            }
            break;
            case R.id.iv_agree:
                // Each tap toggles the flag and swaps the checkbox image to match.
                bAgree = !bAgree;
                iv_agree.setImageResource(bAgree ? R.mipmap.kuang_option_radio_checked : R.mipmap.kuang_option_radio);
                break;
            case R.id.terms:
                startActivity(ProtocolActivity.createIntent(this, ProtocolActivity.type_yonghu));
                break;
            case R.id.privacy:
                startActivity(ProtocolActivity.createIntent(this, ProtocolActivity.type_yinsi));
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe(priority = 600,threadMode = ThreadMode.POSTING)
    public void onGetMessage(BaseEvent event) {
        // Code 7 events carry a String in their data, which is passed as the fourth login argument
        // with type "wechat".
        if(event.getCode() == 7){
            // Cancelling stops lower-priority subscribers from receiving this event; EventBus
            // permits cancellation only in POSTING-mode handlers like this one.
            EventBus.getDefault().cancelEventDelivery(event);
            mPresenter.login(getActivity(), "wechat","","",(String)event.getData(),"");
        }
    }

    @Override
    public void onGetCodeFinish() {
        // Removing any pending tick first keeps two message chains from running at once, which
        // would count down twice as fast.
        mHandler.removeMessages(MESSAGE_ONTIMER);
        mTime = 60;
        getCode.setEnabled(false);
        getCode.setText("重新获取(" + mTime + ")");
        getCode.setTextColor(Color.parseColor("#00eaff"));
        // Trace: the first tick, one second later, shows 59s, and at 60 seconds the label shows
        // 0s. The tick at 61 seconds finds mTime at 0, re-enables the label and stops posting.
        mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
    }

    @Override
    public void onLoginSuccess() {
        // Reports RESULT_OK to an activity that started this one for a result, then closes.
        setResult(RESULT_OK);
        finish();
    }

    private void registerOtherLoginHelper() {
        // 微信
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Scans each installed package for the WeChat package name; returns false when the list is
     * null or holds no match.
     */
    private boolean isWeChatAvailable() {
        List<PackageInfo> packageInfos = getApplication().getPackageManager().getInstalledPackages(0);//获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * logInFlag only controls whether failures are also sent to the sign-in analytics. Any
     * exception while reading or checking the number is logged and treated as invalid.
     */
    private boolean checkPhoneNumber(boolean logInFlag) {
        try {
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                showMessage("手机号输入为空");
                if (logInFlag) {
                    ShenCeMaiDianUtils.onEventSignInClick(false, "手机号输入为空");
                }
                return false;
            } else if (!Utils.checkPhoneNumber(phoneNumber)) {
                showMessage("手机号输入有误");
                if (logInFlag) {
                    ShenCeMaiDianUtils.onEventSignInClick(false, "手机号输入有误");
                }
                return false;
            }
        } catch (Exception e) {
            MSLog.e("", e);
            return false;
        }
        return true;
    }

    /**
     * Runs the phone check with analytics on, then requires a non-empty trimmed code; the code's
     * content is not checked here.
     */
    private boolean checkLoginEnable() {
        if (!checkPhoneNumber(true)) {
            return false;
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            showMessage("验证码输入为空");
            ShenCeMaiDianUtils.onEventSignInClick(false, "验证码输入为空");
            return false;
        }
        return true;
    }

    private void handle(Message message) {
        if (message.what == MESSAGE_ONTIMER) {
            // Unbinding sets getCode to null, so a late tick does nothing.
            if (getCode == null) {
                return;
            }
            // The final tick restores the label and resets mTime without posting again. That ends
            // the countdown, so hasMessages reports false afterwards.
            if (mTime <= 0) {
                getCode.setEnabled(true);
                mTime = 60;
                getCode.setText("获取验证码");
                getCode.setTextColor(Color.parseColor("#00eaff"));
                return;
            }
            // Each running tick lowers the count, shows the remaining seconds in white, and
            // schedules the next tick one second later.
            mTime--;
            getCode.setText(mTime + "s");
            getCode.setTextColor(Color.parseColor("#ffffff"));
            mHandler.sendEmptyMessageDelayed(MESSAGE_ONTIMER, 1000);
        }
    }
}
