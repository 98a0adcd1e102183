/*
 * Stand-in for Tencent IM's ProgressInfo (in-process stand-in of the hosted chat service): bytes
 * fetched so far and in all, while a media file is fetched.
 */
package com.tencent.imsdk.conversation;

public class ProgressInfo {

    private final long currentSize;
    private final long totalSize;

    public ProgressInfo(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
