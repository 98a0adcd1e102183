/* Stand-in for Umeng Share's UMMin (library not served): a WeChat mini-program card with a web fallback URL. */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String mPath;
    private String mUserName;

    public UMMin(String webUrl) {
        super(webUrl);
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
