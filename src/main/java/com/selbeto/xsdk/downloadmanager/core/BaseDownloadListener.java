/*
 * Minimal download listener that logs every event. On error it shows a toast when there is no
 * network, and otherwise calls PermissionPageUtils.jumpPermissionPage.
 */
package com.selbeto.xsdk.downloadmanager.core;

import android.content.Context;
import android.util.Log;

import com.selbeto.xsdk.downloadmanager.R;
import com.cyletec.libutils.DeviceUtils;
import com.cyletec.libutils.PermissionPageUtils;
import com.pribenex.base.view.ToastMaster;

/**
 * 简单点的下载监听
 */

public class BaseDownloadListener implements OnDownloadListener {
    private static final String TAG = "BaseDownloadListener";
    /**
     * Held for the listener's lifetime and used for the network check, the toast and
     * PermissionPageUtils.
     */
    private Context mContext;

    public BaseDownloadListener(Context context) {
        mContext = context;
    }

    @Override
    public void onStart(long downloadTaskId) {
        Log.i(TAG, "onStart:" + downloadTaskId);
    }

    @Override
    public void onError(String message) {
        Log.e(TAG, "onError:" + message);
        // Network state is checked first, so an error while offline only shows a toast and never
        // reaches the permission step.
        if (!DeviceUtils.isNetworkAvailable(mContext)) {
            ToastMaster.showToast(mContext, R.string.network_disabled);
            return;
        }
        // Any exception from constructing PermissionPageUtils or from the jump is caught and
        // printed, so this step does not propagate it out of onError.
        try {
            PermissionPageUtils perUtils = new PermissionPageUtils(mContext);
            perUtils.jumpPermissionPage();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onComplete(String filePath, long fileSize, long downloadedSize) {
        Log.i(TAG, "OnDownloadComplete time:" + fileSize + ", downloadedSize:" + downloadedSize);
    }

    @Override
    public void onPaused(long fileSize, long downloadedSize) {
        Log.i(TAG, "onPaused fileSize:" + fileSize + ", downloadedSize:" + downloadedSize);
    }

    /**
     * speed is received but not included in the log line.
     */
    @Override
    public void onProcess(long fileSize, long downloadedSize, double speed) {
        Log.i(TAG, "onProcess fileSize:" + fileSize + ", downloadedSize:" + downloadedSize);
    }
}
