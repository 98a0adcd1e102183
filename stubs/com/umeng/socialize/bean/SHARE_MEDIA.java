/* Stand-in for Umeng Share's SHARE_MEDIA (library not served): the share targets the app offers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
