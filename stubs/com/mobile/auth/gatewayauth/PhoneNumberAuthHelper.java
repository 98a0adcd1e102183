/* Stand-in for Aliyun phone-number auth's PhoneNumberAuthHelper (library not served; one-click sign-in
 * not available in this build): the app only creates it and closes its login page, which is never
 * shown. No token is ever issued. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static volatile PhoneNumberAuthHelper sInstance;

    private TokenResultListener mTokenResultListener;

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            synchronized (PhoneNumberAuthHelper.class) {
                if (sInstance == null) sInstance = new PhoneNumberAuthHelper();
            }
        }
        sInstance.mTokenResultListener = listener;
        return sInstance;
    }

    public void quitLoginPage() {
    }
}
