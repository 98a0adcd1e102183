/* Stand-in for Umeng Share's ShareAction (library not served; share service not available in this
 * build): collects what is to be shared, and share() reports through the callback's onError that
 * sharing is not available. It never reports success. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private BaseMediaObject mMedia;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.mCallback = callback;
        return this;
    }

    public void share() {
        if (mCallback != null) {
            mCallback.onError(mPlatform, new UnsupportedOperationException(
                    "Umeng share is not available in this build (platform " + mPlatform + ")"));
        }
    }
}
