/*
 * Shows the account security page: the masked phone number, whether WeChat is bound, and entries
 * for binding WeChat and deregistering. initData registers the WeChat API client, and bindwx sends
 * an authorization request through it. A BaseEvent with code 7 hands its String payload to the
 * presenter's bindWeixin, and onGetCodeFinish then labels the account as bound. onResume rereads
 * Utils.getUserInfo on every resume, and onDestroy unregisters and detaches the client.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.entity.BaseResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity<UserPresenter> implements UserContract.View {


    @BindView(R.id.bindphone)
    TextView bindphone;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.bind)
    TextView bind;

    @BindView(R.id.logout)
    LinearLayout logout;
    /**
     * Created in registerToWX from initData; onDestroy checks it for null in case that never ran.
     */
    private IWXAPI mWxApi;

    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_accout;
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
    public boolean useEventBus() {
        return true;
    }

    /**
     * Priority 400 puts this subscriber ahead of lower-priority ones. cancelEventDelivery then
     * keeps code 7 from reaching them, which EventBus allows only in POSTING mode, so the thread
     * mode has to stay as it is.
     */
    @Override
    @Subscribe(priority = 400, threadMode = ThreadMode.POSTING)
    public void onGetMessage(BaseEvent event) {
        switch (event.getCode()) {
            case 7:
                EventBus.getDefault().cancelEventDelivery(event);
                mPresenter.bindWeixin((String) event.getData());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBusMsg(Object data) {
        // Only BaseResponse posts are handled: errcode 101 leaves the page through
        // onBackPressedSupport, and all other codes are ignored.
        if (data instanceof BaseResponse) {
            switch (((BaseResponse) data).getErrcode()) {
                case 101:
                    onBackPressedSupport();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("账户安全");
        registerToWX();
        logout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = Utils.getUserInfo();
        // With no stored user, the layout's default texts remain.
        if(userInfo==null){
            return;
        }
        // getEmptyStr guards against a null phone number before it is masked.
        bindphone.setText(Utils.shieldPhoneNumber(StrNumUtil.getEmptyStr(userInfo.getPhone_number())));
        // A null or empty openid counts as unbound.
        if (userInfo.getOpenid() != null && !userInfo.getOpenid().equals("")) {
            bind.setText("已绑定");
        } else {
            bind.setText("未绑定");
        }

    }


    public void logout() {
        startActivity(new Intent(this,UnRegisterStepOneActivity.class));
    }

    public void bindwx() {
        CMobclickAgentUtils.onEvent(this,"wd-gengduo-xtsz-zhaq-bdwx");
        UserInfo userInfo = Utils.getUserInfo();
        // The request is sent only for a stored user without an openid, so tapping when already
        // bound does nothing.
        if (userInfo != null && TextUtils.isEmpty(userInfo.getOpenid())) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The random suffix gives every request its own state value.
            req.state = "wechat_sdk_demo_test" + UUID.randomUUID().toString();
            mWxApi.sendReq(req);
        }
    }

    public void BindPhone() {
    }

    @Override
    protected void onDestroy() {
        if (mWxApi != null) {
            MSLog.d("onDestroy v5/user/login");
            mWxApi.unregisterApp();
            mWxApi.detach();
        }
        super.onDestroy();
    }

    /**
     * Sets only the label; the stored UserInfo is read again on the next onResume.
     */
    @Override
    public void onGetCodeFinish() {
        bind.setText("已绑定");
    }
}
