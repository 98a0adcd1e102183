/*
 * Stand-in for Tencent IM's older-API TIMVideoElem (in-process stand-in of the hosted chat
 * service): a video message's two files, the video and its snapshot (cover).
 */
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {

    private final TIMVideo videoInfo;
    private final TIMSnapshot snapshotInfo;

    /** Both files by their address: a local path or a URL. */
    public TIMVideoElem(String videoUrl, String snapshotUrl) {
        videoInfo = new TIMVideo(videoUrl);
        snapshotInfo = new TIMSnapshot(snapshotUrl);
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshotInfo;
    }

    public TIMVideo getVideoInfo() {
        return videoInfo;
    }
}
