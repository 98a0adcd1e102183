/*
 * Shows a YouzanBrowser bound from the layout and, in initData, subscribes it to auth, chooser and
 * state events. Only the chooser handler acts: it starts the intent it receives for a result with
 * the given request code, so the chooser opens from this activity.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribenex.R;
import com.pribenex.base.view.activity.BaseAppActivity;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

public class ShopYzWebActivity extends BaseAppActivity {
    /**
     * Assigned by the view binding; setupYouzan dereferences it, so binding must happen before
     * initData.
     */
    YouzanBrowser mView;



    @Override
    protected int initContentView(final Bundle savedInstanceState) {
        return R.layout.activity_shop_yz_web;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        setupYouzan();
    }



    private void setupYouzan() {
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isSuccess) {
            }
        });
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                ShopYzWebActivity.this.startActivityForResult(intent, requestCode);
            }
        });
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
            }
        });
    }
}
