/* Stand-in for Umeng Share's Weibo callback activity (library not served; share service not available
 * in this build): a plain Activity the app's WBShareActivity extends. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
