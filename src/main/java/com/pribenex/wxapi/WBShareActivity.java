package com.pribenex.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博分享，回调Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
