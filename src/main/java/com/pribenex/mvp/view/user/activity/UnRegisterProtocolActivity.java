/*
 * Shows the account-cancellation protocol page in the shared web screen, using the address from
 * the app config's text data, or an empty string when that data is missing.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.base.html.WebActivity;
import com.pribenex.mvp.model.entity.StartEntity;
import com.pribenex.utils.Utils;

public class UnRegisterProtocolActivity extends WebActivity {

    private StartEntity startEntity;

    @Override
    protected String url() {
        return Utils.mAppConfig.text_data != null ? Utils.mAppConfig.text_data.unregister_protocol : "";
    }

    @Override
    protected boolean html() {
        return false;
    }

}
