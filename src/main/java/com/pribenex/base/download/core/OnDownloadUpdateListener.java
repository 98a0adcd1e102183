package com.pribenex.base.download.core;

/**
 * Told by {@link DownloadUIManager} when the download list or one download changes; called on the
 * main thread.
 */
public interface OnDownloadUpdateListener {

    /**
     * A download was added or removed, or its status changed.
     */
    void update(int id);

    /**
     * Only the progress (size, speed) of a download changed.
     */
    void updateProgress(int id);
}
