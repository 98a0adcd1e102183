/* Stand-in for Umeng Share's UMShareAPI (library not served; share service not available in this
 * build): the per-process entry the activities forward their results to. No share is ever pending,
 * so forwarded results are ignored. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static volatile UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) sInstance = new UMShareAPI();
            }
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
