/*
 * A second popup-notification activity that, when a system notice is opened, only logs its title,
 * summary and extras, under the same tag string as PopupPushActivity.
 */
package com.pribenex.utils.push;

import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class SecondActivity extends AndroidPopupActivity{

    static final String TAG = "PopupPushActivity";

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.e(TAG,"onNotificationClickedWithNoActionSecondActivity, title: " + title + ", summary: " + summary+", extraMap:"+extraMap);
    }
}
