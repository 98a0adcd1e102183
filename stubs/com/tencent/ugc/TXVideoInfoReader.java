/*
 * Plain stand-in for Tencent LiteAV's TXVideoInfoReader (LiteAV is a native player/recorder, not
 * rebuilt here): without the native demuxer no file can be read, so every answer is null.
 */
package com.tencent.ugc;

import android.content.Context;

public class TXVideoInfoReader {

    private static TXVideoInfoReader instance;

    private TXVideoInfoReader() {
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    /** Null: the file's facts can't be read here. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        return null;
    }
}
