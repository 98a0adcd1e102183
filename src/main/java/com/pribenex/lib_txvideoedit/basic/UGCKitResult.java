package com.pribenex.lib_txvideoedit.basic;

import java.io.Serializable;

/**
 * The outcome of the video editor: the written video, its cover and the source it came from.
 * The editor posts it on the default EventBus when a video is done; the live rooms pick it up to
 * offer the clip for sharing.
 */
public class UGCKitResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 0 for success. */
    public int errorCode;
    public String descMsg;
    /** The generated video file. */
    public String outputPath;
    /** A still of the generated video (JPEG), or empty. */
    public String coverPath;
    /** The video the editor was opened with. */
    public String originalPath;
    /** Whether the video should be published right away. */
    public boolean isPublish;

    public UGCKitResult() {
    }

    public UGCKitResult(int errorCode, String descMsg) {
        this.errorCode = errorCode;
        this.descMsg = descMsg;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public String toString() {
        return "UGCKitResult{" +
                "errorCode=" + errorCode +
                ", descMsg='" + descMsg + '\'' +
                ", outputPath='" + outputPath + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", originalPath='" + originalPath + '\'' +
                ", isPublish=" + isPublish +
                '}';
    }
}
