/* Stand-in for Aliyun phone-number auth's TokenResultListener (library not served). */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
