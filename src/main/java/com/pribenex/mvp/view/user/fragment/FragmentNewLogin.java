/*
 * Presents the login choices: WeChat authorization, phone one-click login, and links to the
 * privacy and user agreements. start pushes the fragment with an isLand flag; onCreate forces
 * portrait, and onDestroy switches back to landscape when that flag was set. initData creates and
 * registers the WeChat API object, which the WeChat button uses and onDestroy detaches. The WeChat
 * path is blocked until the agreement checkbox is ticked, and the screen closes on system back, on
 * its own back button, or when an event-bus BaseResponse with errcode 1 arrives.
 */
package com.pribenex.mvp.view.user.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.activity.ProtocolActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianAgent;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNewLogin extends BaseFragment<CommonPresenter> implements CommonContract.View {
    public static void start(boolean isLand) {
        FragmentNewLogin fragmentNewLogin = new FragmentNewLogin();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLand", isLand);
        fragmentNewLogin.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragmentNewLogin);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_new_login;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Orientation is requested before super.onCreate; if no activity is attached yet, the
            // request is skipped.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }


    /**
     * Stays false until initData reads the argument, so an instance that never reached initData
     * does not switch to landscape on destroy.
     */
    private boolean isLand;

    @Override
    protected void initData() {
        // The same app id string is used both to create the API object and to register the app.
        mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        isLand = getArguments().getBoolean("isLand");
    }

    private IWXAPI mWxApi;

    @OnClick({R.id.privacy, R.id.terms, R.id.fragment_new_login_phone_login_tv, R.id.fragment_new_login_wecht, R.id.fragment_new_login_back_btn, R.id.iv_agree})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fragment_new_login_back_btn: {
                pop();
                ShuJuMaiDianUtils.onEventUserLogin("退出登录验证", 0);
            }
            break;
            case R.id.privacy: {
                startActivity(ProtocolActivity.createIntent(mContext, ProtocolActivity.type_yinsi));
            }
            break;
            case R.id.terms: {
                startActivity(ProtocolActivity.createIntent(mContext, ProtocolActivity.type_yonghu));
            }
            break;
            case R.id.fragment_new_login_phone_login_tv: {
                MainActivity.getInstance().requestOneClickLogin(false);
            }
            break;
            case R.id.fragment_new_login_wecht: {
                // bAgree starts false, so WeChat taps show the toast and log a failed sign-in
                // click until iv_agree has been tapped an odd number of times.
                if (!bAgree) {
                    ToastMaster.showToast(mContext, "请阅读并勾选协议");
                    ShenCeMaiDianUtils.onEventSignInClick(false, "请阅读并勾选协议");
                    return;
                }
                ShenCeMaiDianUtils.onEventSignInClick(true, "");
                CustomProgressDialog.show(mContext);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // Appending a random UUID gives each authorization request a distinct state value.
                req.state = "wechat_sdk_demo_test" + UUID.randomUUID().toString();
                CustomApplication.GlobalInfo.isPauseToAuth = true;
                mWxApi.sendReq(req);
                CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_dianjiweixinyijiandenglu");
                ShuJuMaiDianUtils.LoginMode = "微信";
                ShenCeMaiDianAgent.LoginMode[0] = "微信登录";
            }
            break;
            case R.id.iv_agree: {
                // Each tap flips the flag and swaps the checkbox image to match, keeping image and
                // flag in sync.
                bAgree = !bAgree;
                iv_agree.setImageResource(bAgree ? R.mipmap.kuang_option_radio_checked : R.mipmap.kuang_option_radio);
            }
            break;
            default:
        }
    }

    @BindView(R.id.iv_agree)
    ImageView iv_agree;

    private boolean bAgree;

    @Override
    public void onDestroy() {
        // Teardown errors are caught and logged, so super.onDestroy still runs.
        try {
            // mWxApi is null if initData never ran, which this check covers.
            if (mWxApi != null) {
                mWxApi.unregisterApp();
                mWxApi.detach();
            }
            if (isLand) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object msg) {
        if (msg instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) msg;
            // Only errcode 1 closes the screen; other BaseResponse codes and all other message
            // types are ignored.
            if (baseResponse.getErrcode() == 1) {
                pop();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into event-bus registration, so onEventBusMsg receives
        // posted messages.
        return true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops this fragment and returns true, so the press is consumed here.
        pop();
        return true;
    }
}
