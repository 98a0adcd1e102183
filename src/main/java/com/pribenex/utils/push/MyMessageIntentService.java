/*
 * Receives the Aliyun push SDK's callbacks for notifications, pass-through messages, notification
 * opens, clicks, removals and in-app arrivals. Every handler only writes the incoming fields to
 * the log, under the literal tag MPS:MyMessageReceiver rather than the TAG constant, and nothing
 * is shown, stored or acted on.
 */
package com.pribenex.utils.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG="MyMessageIntentService";

    /**
     * extraMap carries the notification's key-value extras; only title and summary are logged
     * here.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // TODO 处理推送通知
        Log.i("MPS:MyMessageReceiver" , "收到一条推送通知 ： " + title + ", summary:" + summary);

    }

    /**
     * Title and content are read from the CPushMessage and logged.
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // TODO 处理推送消息
        Log.i("MPS:MyMessageReceiver" , "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * In this callback extraMap arrives as one String rather than a Map, so it is logged as it is.
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i("MPS:MyMessageReceiver" , "onNotificationOpened ：  : "+ title +" : " + summary+" : "+extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i("MPS:MyMessageReceiver" , "onNotificationClickedWithNoAction ：  : "+ title +" : " + summary+" : "+extraMap);
    }


    /**
     * manner is logged without being interpreted.
     */
    @Override
    protected void onNotificationRemoved(Context context, String manner) {
        Log.i("MPS:MyMessageReceiver" , "onNotificationRemoved ： " + manner);
    }

    /**
     * openType, openActivity and openUrl describe where the notification would lead; here they are
     * only logged with the rest.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i("MPS:MyMessageReceiver" , "onNotificationReceivedInApp ：  : "+ title +" : " + summary+"  "+extraMap+" : "+openType+" : "+openActivity+" : "+openUrl);
    }

}
