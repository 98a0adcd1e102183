/* Stand-in for Umeng analytics' MobclickAgent: the served com.umeng.umsdk:common artifact's class files
 * carry no stack maps, so no JVM loads them. An analytics service, not rebuilt: events and profile
 * sign-ins are taken and dropped. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
