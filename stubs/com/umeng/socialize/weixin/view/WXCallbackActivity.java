/* Stand-in for Umeng Share's WeChat callback activity (library not served; share service not available
 * in this build): a plain Activity the app's wxapi activities extend; they handle the WeChat SDK
 * intents themselves. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
