/*
 * Supplies the base web screen with the privacy policy address from the shared app config's text
 * data, or an empty string when that data is null.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.utils.Utils;
import com.cyletec.html.WebActivity;

public class PrivacyActivity extends WebActivity {

    @Override
    protected String url() {
        if (Utils.mAppConfig.text_data != null) {
            return Utils.mAppConfig.text_data.policy;
        }
        return "";
    }

    @Override
    protected boolean html() {
        return false;
    }
}
