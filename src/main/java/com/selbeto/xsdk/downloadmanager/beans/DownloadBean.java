/*
 * Wraps a DownloadConfig as the mutable state of one download and sits between the download dialog
 * and a delegate listener. Each dialog callback is forwarded to that listener first, then the
 * config's status, sizes or speed are updated. The getters and setters read and write the config's
 * fields directly, so every holder of the same DownloadConfig sees the changes. Removing a paused
 * or stopped download queues a cache save, while removing any other download stops it.
 */
package com.selbeto.xsdk.downloadmanager.beans;

import com.selbeto.xsdk.downloadmanager.core.DownloadCache;
import com.selbeto.xsdk.downloadmanager.core.DownloadConfig;
import com.selbeto.xsdk.downloadmanager.ui.DownloadDialog;

public class DownloadBean implements DownloadDialog.OnDownloadDialogListener{

    /**
     * Status codes stored in DownloadConfig.status; setStatus and the dialog callbacks move a
     * download between them.
     */
    public final static int STATUS_CREATE = 0;
    public final static int STATUS_START = 1;
    public final static int STATUS_PAUSE = 2;
    public final static int STATUS_ERROR = 3;
    public final static int STATUS_STOP = 4;
    public final static int STATUS_COMPLETE = 5;

    private DownloadConfig mDownloadConfig;
    private DownloadDialog.OnDownloadDialogListener listener;

    public DownloadBean(DownloadConfig downloadConfig, DownloadDialog.OnDownloadDialogListener listener) {
        mDownloadConfig = downloadConfig;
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

    /**
     * Keeps size and speed consistent with the status: COMPLETE sets downloadedSize to fileSize
     * (4096 of 4096 bytes, say) and speed to 0, PAUSE and ERROR zero only the speed, and other
     * statuses change nothing else.
     */
    public void setStatus(int status) {
        mDownloadConfig.status = status;
        if (status == STATUS_COMPLETE) {
            mDownloadConfig.downloadedSize =  mDownloadConfig.fileSize;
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
        // The status is written only after the delegate returns; if the delegate throws, the
        // status stays as it was.
        listener.onPause();
        mDownloadConfig.status = STATUS_PAUSE;
    }

    @Override
    public void onResume() {
        listener.onResume();
        mDownloadConfig.status = STATUS_START;
    }

    /**
     * Stopping discards progress: downloadedSize and speed both return to 0.
     */
    @Override
    public void onStop() {
        listener.onStop();
        mDownloadConfig.status = STATUS_STOP;
        mDownloadConfig.downloadedSize = 0;
        mDownloadConfig.speed = 0;
    }

    @Override
    public void onRemove() {
        listener.onRemove();
        // For a paused or stopped download only the cache is saved; otherwise onStop runs, which
        // calls listener.onStop too, so the delegate receives both onRemove and onStop.
        if (mDownloadConfig.status == STATUS_PAUSE || mDownloadConfig.status == STATUS_STOP) {
            DownloadCache.getInstance().saveForHighPriority();
        } else {
            onStop();
        }
    }
}
