/*
 * Stand-in for Tencent IM's older-API TIMImage (in-process stand-in of the hosted chat service):
 * one size of an image message, at its address (url: a URL or a local path), fetched to a local
 * path on request.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

public class TIMImage {

    private String url;

    public TIMImage() {
    }

    public TIMImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void getImage(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callBack) {
        if (url == null || url.isEmpty()) {
            MediaFetch.fail(callBack, "image has no url");
            return;
        }
        MediaFetch.fetch(url, path, progress, callBack);
    }
}
