/*
 * Stand-in for Tencent IM's older-API TIMSnapshot (in-process stand-in of the hosted chat service):
 * the snapshot (cover) of a video message. With downloadFlag 2 it is fetched from the first of
 * its urls (a URL or a local path) to a local path on request; otherwise there is nothing to fetch.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMSnapshot {

    /** 2: fetched from urls. */
    private static final int FETCH_FROM_URLS = 2;

    private int downloadFlag;
    private List<String> urls = new ArrayList<>();

    public TIMSnapshot() {
    }

    TIMSnapshot(String url) {
        downloadFlag = FETCH_FROM_URLS;
        urls = Collections.singletonList(url);
    }

    public void getImage(String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack callBack) {
        if (downloadFlag != FETCH_FROM_URLS || urls == null || urls.isEmpty() || urls.get(0) == null) {
            MediaFetch.fail(callBack, "nothing to fetch");
            return;
        }
        MediaFetch.fetch(urls.get(0), path, progress, callBack);
    }
}
