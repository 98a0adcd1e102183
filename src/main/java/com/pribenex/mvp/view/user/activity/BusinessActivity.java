/*
 * Shows the business cooperation page. initData sets the title and, when the cached
 * Utils.mAppConfig and its text_data are present, fills frameOptions with the consociation text.
 */
package com.pribenex.mvp.view.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.Utils;

public class BusinessActivity extends BaseActivity {

    @BindView(R.id.frame_options)
    TextView frameOptions;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("商务合作");
        // A null config or null text_data skips the update, leaving the layout's text.
        AppConfig.TextData textData = Utils.mAppConfig != null ? Utils.mAppConfig.text_data : null;
        if (textData != null) {
            frameOptions.setText(textData.consociation);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_business;
    }
}
