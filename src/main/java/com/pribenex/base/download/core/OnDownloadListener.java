package com.pribenex.base.download.core;

/**
 * Progress of one download, delivered on the main thread.
 */
public interface OnDownloadListener {

    /**
     * The server answered; fileSize is the total length in bytes, -1 when unknown.
     */
    void onStart(long fileSize);

    void onProcess(long fileSize, long downloadedSize, double speed);

    void onPaused(long fileSize, long downloadedSize);

    /**
     * @param filePath       the finished file
     * @param useTime        milliseconds from start to finish
     * @param downloadedSize bytes of the finished file
     */
    void onComplete(String filePath, long useTime, long downloadedSize);

    void onError(String errorInfo);
}
