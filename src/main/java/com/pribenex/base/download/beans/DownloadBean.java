/*
 * Wraps a DownloadConfig so that its name, path, sizes, speed and status are read and written
 * through one object, and relays download dialog actions to another OnDownloadDialogListener. Each
 * dialog callback forwards to that listener first and then updates the config's status fields.
 * setStatus also resets size and speed for some states.
 */
package com.pribenex.base.download.beans;

import com.pribenex.base.download.core.DownloadCache;
import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.download.ui.DownloadDialog;

public class DownloadBean implements DownloadDialog.OnDownloadDialogListener {

    /**
     * Status codes stored in DownloadConfig.status, from created (0) to complete (5).
     */
    public static final int STATUS_CREATE = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_STOP = 4;
    public static final int STATUS_COMPLETE = 5;
    private DownloadConfig mDownloadConfig;

    private DownloadDialog.OnDownloadDialogListener listener;

    public DownloadBean(DownloadConfig config, DownloadDialog.OnDownloadDialogListener listener) {
        mDownloadConfig = config;
        this.listener = listener;
    }

    public DownloadConfig getDownloadConfig() {
        return mDownloadConfig;
    }

    public String getName() {
        return mDownloadConfig.name;
    }

    public String getFilePath() {
        return mDownloadConfig.path;
    }

    public long getFileSize() {
        return mDownloadConfig.fileSize;
    }

    public void setFileSize(long fileSize) {
        mDownloadConfig.fileSize = fileSize;
    }

    public long getDownloadedSize() {
        return mDownloadConfig.downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        mDownloadConfig.downloadedSize = downloadedSize;
    }

    public double getSpeed() {
        return mDownloadConfig.speed;
    }

    public void setSpeed(double speed) {
        mDownloadConfig.speed = speed;
    }

    public int getStatus() {
        return mDownloadConfig.status;
    }

    public void setStatus(int status) {
        this.mDownloadConfig.status = status;
        // Completion forces downloadedSize to fileSize, so 1900 of 2048 becomes 2048, and zeroes
        // speed. Pause and error zero only the speed.
        if (status == STATUS_COMPLETE) {
            mDownloadConfig.downloadedSize = mDownloadConfig.fileSize;
            mDownloadConfig.speed = 0;
        } else if (status == STATUS_PAUSE || status == STATUS_ERROR) {
            mDownloadConfig.speed = 0;
        }
    }

    @Override
    public boolean onMoveToBack() {
        return listener.onMoveToBack();
    }

    @Override
    public void onPause() {
        listener.onPause();
        mDownloadConfig.status = STATUS_PAUSE;
    }

    @Override
    public void onResume() {
        listener.onResume();
        mDownloadConfig.status = STATUS_START;
    }

    @Override
    public void onStop() {
        listener.onStop();
        mDownloadConfig.status = STATUS_STOP;
        // Stopping discards progress: downloaded size and speed reset to 0 while fileSize is kept.
        mDownloadConfig.downloadedSize = 0;
        mDownloadConfig.speed = 0;
    }

    @Override
    public void onRemove() {
        listener.onRemove();
        // A paused or stopped download only schedules a save on the cache's executor. Any other
        // status goes through onStop, which calls the listener's onStop after its onRemove and
        // resets progress.
        if (mDownloadConfig.status == STATUS_PAUSE || mDownloadConfig.status == STATUS_STOP) {
            DownloadCache.getInstance().saveForHighPriority();
        } else {
            onStop();
        }
    }
}
