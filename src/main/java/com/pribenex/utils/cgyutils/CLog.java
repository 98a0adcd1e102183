package com.pribenex.utils.cgyutils;

import android.util.Log;

/**
 * Debug log channels, one tag each, so a single flow can be followed with logcat's tag filter:
 * analytics events sent, and the lifecycles of the full-screen and related-video pages.
 */
public class CLog {

    public static final String TAG_MOBCLICK = "CLog_mobclick";
    public static final String TAG_FULL_LIVE = "CLog_fullLive";
    public static final String TAG_FULL_RELATED = "CLog_fullRelated";
    public static final String TAG_RELATED = "CLog_related";
    public static final String TAG_DETAIL_LOAD_MORE = "CLog_detailLoadMore";

    private CLog() {
    }

    public static void mobclick(String msg) {
        log(TAG_MOBCLICK, msg);
    }

    public static void fullLiveLife(String msg) {
        log(TAG_FULL_LIVE, msg);
    }

    public static void fullRelatedLife(String msg) {
        log(TAG_FULL_RELATED, msg);
    }

    public static void relatedLife(String msg) {
        log(TAG_RELATED, msg);
    }

    public static void detail_loadMore(String msg) {
        log(TAG_DETAIL_LOAD_MORE, msg);
    }

    private static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
