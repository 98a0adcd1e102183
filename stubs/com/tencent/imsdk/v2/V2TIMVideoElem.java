/*
 * Stand-in for Tencent IM's V2TIMVideoElem (in-process stand-in of the hosted chat service): the
 * video and snapshot (cover) of a video message, described from the sender's files, and fetched
 * to a local path on request through the older-API message it keeps (timMessage).
 */
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.File;
import java.util.UUID;

/**
 * Unlike the hosted service, which uploads the sender's files and fetches downloads from its own
 * storage, this element reads its size and snapshot width and height from the sender's local files
 * when it is built. A missing file gives 0 for each. The UUIDs are random. Both downloads copy
 * straight from the sender's paths, through the older-API elements in timMessage.
 */
public class V2TIMVideoElem extends V2TIMElem {

    private String videoPath, videoUUID, snapshotPath, snapshotUUID;
    private int videoSize, duration, snapshotSize, snapshotWidth, snapshotHeight;

    protected V2TIMVideoElem() {
    }

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
        videoUUID = UUID.randomUUID().toString();
        snapshotUUID = UUID.randomUUID().toString();
        videoSize = (int) new File(videoPath).length();
        snapshotSize = (int) new File(snapshotPath).length();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapshotPath, bounds);
        snapshotWidth = Math.max(bounds.outWidth, 0);
        snapshotHeight = Math.max(bounds.outHeight, 0);
        timMessage = new TIMMessage(new TIMVideoElem(videoPath, snapshotPath));
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        if (timMessage == null) {
            callback.onError(6017, "no snapshot");
            return;
        }
        ((TIMVideoElem) timMessage.getElement(0)).getSnapshotInfo().getImage(path, progress(callback), done(callback));
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        if (timMessage == null) {
            callback.onError(6017, "no video");
            return;
        }
        ((TIMVideoElem) timMessage.getElement(0)).getVideoInfo().getVideo(path, progress(callback), done(callback));
    }

    private static TIMValueCallBack<ProgressInfo> progress(V2TIMDownloadCallback callback) {
        return new TIMValueCallBack<ProgressInfo>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(ProgressInfo info) {
                callback.onProgress(new V2ProgressInfo(info.getCurrentSize(), info.getTotalSize()));
            }
        };
    }

    private static TIMCallBack done(V2TIMDownloadCallback callback) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        };
    }
}
