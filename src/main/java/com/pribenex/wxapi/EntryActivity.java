/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity unchanged.
 */
package com.pribenex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class EntryActivity extends WXCallbackActivity {
}
