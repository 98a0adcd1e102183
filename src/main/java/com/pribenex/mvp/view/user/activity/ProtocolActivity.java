/*
 * Shows one of three documents in the shared WebActivity and picks its URL from the app config
 * using an int extra that createIntent stores. Callers pass type_yonghu, type_yinsi or
 * type_zhuxiao. url() reads that extra and falls back to 0 (the user agreement) when the extra is
 * missing.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Context;
import android.content.Intent;

import com.pribenex.base.html.WebActivity;
import com.pribenex.utils.Utils;

public class ProtocolActivity extends WebActivity {
    private static final String keyName = "protocolType";
    /**
     * 用户协议
     */
    public static final int type_yonghu = 0;

    /**
     * 隐私
     */
    public static final int type_yinsi = 1;

    /**
     * 注销
     */
    public static final int type_zhuxiao = 2;

    public static Intent createIntent(Context context,int type) {
        Intent intent=new Intent(context,ProtocolActivity.class);
        intent.putExtra(keyName,type);
        return intent;
    }

    @Override
    protected String url() {
        // If the config has no text_data yet, or the type matches none of the three constants, an
        // empty string is returned; for example type 5 falls through the switch to return "".
        if(Utils.mAppConfig.text_data!=null){
            int type=getIntent().getIntExtra(keyName,0);
            switch (type){
                case type_yonghu:
                    return Utils.mAppConfig.text_data.terms;
                case type_yinsi:
                    return Utils.mAppConfig.text_data.policy;
                case type_zhuxiao:
                    return Utils.mAppConfig.text_data.unregister_protocol;
            }
        }
        return "";
    }

    @Override
    protected boolean html() {
        return false;
    }
}
