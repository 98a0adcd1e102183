/*
 * Receives callbacks from the WeChat SDK: each intent goes to IWXAPI.handleIntent, which calls
 * back into onReq or onResp on this activity. A message shown from WeChat opens MainActivity. A
 * successful authorization broadcasts its code on EventBus, and any failed response posts an error
 * event. Every request or response ends with finish().
 */
package com.pribenex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pribenex.base.logger.MSLog;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    /**
     * The last auth code posted by this instance, so a repeated response with the same code is
     * posted only once.
     */
    private String postedCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent dispatches the launching intent to onReq or onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        if (api != null) {
            MSLog.d("onDestroy v5/user/login");
            // Releases the API registration and binding; skipped if onCreate never created api.
            api.unregisterApp();
            api.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        MSLog.d("_TEST_L_ onReq:" + baseReq.toString());
        Log.d("req", baseReq.toString());
        // 4: 微信向第三方展示消息
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            // Reads extInfo only when the shown message carries a WXAppExtendObject.
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
            if (showReq.message != null && showReq.message.mediaObject instanceof WXAppExtendObject) {
                WXAppExtendObject extendObject = (WXAppExtendObject) showReq.message.mediaObject;
                String extInfo = extendObject.extInfo;
            }
            // Brings up MainActivity before this activity finishes.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            finish();
            return;
        }

        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Any non-OK result, whatever the response type, posts the same event with 701 and -1.
            EventBus.getDefault().post(new BaseEvent<>(701, -1));
        } else {
            // 成功
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                final String code = sendResp.code;
                if (!postedCode.equals(code)) {
                    Utils.print("sendResp", sendResp);
                    MSLog.d("_TEST_L_ code:" + code);
                    // Event 7 carries the authorization code to subscribers.
                    EventBus.getDefault().post(new BaseEvent<>(7, code));
                    postedCode = code;
                }
            }
            if (resp instanceof SendMessageToWX.Resp) {
                MSLog.e("SendMessageToWX.Resp");
            }
        }
        finish();
    }
}
