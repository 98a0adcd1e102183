/*
 * Supplies the base web screen with the terms address from the shared app config's text data, or
 * an empty string when that data is null; html() reports false.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.model.entity.StartEntity;
import com.pribenex.utils.Utils;
import com.cyletec.html.WebActivity;

public class TermsActivity extends WebActivity {

    private StartEntity startEntity;
    @Override
    protected String url() {
        if (Utils.mAppConfig.text_data != null) {
            return Utils.mAppConfig.text_data.terms;
        }
        return "";
    }

    @Override
    protected boolean html() {
        return false;
    }
}
