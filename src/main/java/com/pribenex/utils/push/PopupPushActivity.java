/*
 * Handles a system notification opened through the Aliyun push SDK's popup activity and forwards
 * the notification's extras to MainActivity.
 */
package com.pribenex.utils.push;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity{

    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Logs article_id but forwards notice_type, notice_id and topic_name; a key absent from
        // extraMap yields null, which is passed on to MainActivity.start unchanged.
        Log.e(TAG,"onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary+", extraMap:"+extraMap.get("article_id"));
        MainActivity.start(getApplication(),extraMap.get("notice_type"),extraMap.get("notice_id"),extraMap.get("topic_name"),true);
    }
}
