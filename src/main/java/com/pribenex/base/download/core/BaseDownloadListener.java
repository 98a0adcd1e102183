/*
 * Default OnDownloadListener that logs each download callback under one tag, with its sizes or
 * timing. On error it also shows a network-disabled toast. It keeps the Context passed to its
 * constructor for the network check and for the toast.
 */
package com.pribenex.base.download.core;

import android.content.Context;
import android.util.Log;

import com.earthonline.libbase.R;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.view.ToastMaster;

public class BaseDownloadListener implements OnDownloadListener {

    private static final String TAG = "BaseDownloadListener";

    private Context mContext;

    public BaseDownloadListener(Context context) {
        mContext = context;
    }

    @Override
    public void onStart(long fileSize) {
        Log.i(TAG, "onStart:" + fileSize);
    }

    @Override
    public void onError(String errorInfo) {
        Log.e(TAG, "onError:" + errorInfo);
        // The toast appears only when the device reports no network, so errors on a working
        // connection are only logged.
        if (!DeviceUtils.isNetworkAvailable(mContext)) {
            ToastMaster.showToast(mContext, R.string.network_disabled);
        }
    }

    @Override
    public void onComplete(String filePath, long useTime, long downloadedSize) {
        Log.i(TAG, "OnDownloadComplete time:" + useTime + ", downloadedSize:" + downloadedSize);
    }

    @Override
    public void onPaused(long fileSize, long downloadedSize) {
        Log.i(TAG, "onPaused fileSize:" + fileSize + ", downloadedSize:" + downloadedSize);
    }

    @Override
    public void onProcess(long fileSize, long downloadedSize, double speed) {
        Log.i(TAG, "onProcess fileSize:" + fileSize + ", downloadedSize:" + downloadedSize);
    }
}
