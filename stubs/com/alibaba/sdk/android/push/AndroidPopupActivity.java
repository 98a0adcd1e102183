/* Stand-in for Aliyun push's AndroidPopupActivity (library not served; push service not available in
 * this build): the activity a vendor-channel notification opens. No push ever arrives here, so
 * onSysNoticeOpened is never called by the stand-in. */
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    /** Called with the notification's title, summary and extra parameters when one was opened. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
