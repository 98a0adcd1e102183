/*
 * Handles WebView download requests by guessing a file name, asking the user to confirm in a
 * dialog that shows the name and size, then requesting storage permission and starting the
 * download once it is granted. Every download goes through one DownloadConfig created in the
 * constructor. The chainable setters change that shared config, and each download overwrites its
 * url, path, name and user agent.
 */
package com.cyletec.html.components;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.view.dialog.BaseDialog;
import com.cyletec.librxpermission.RxPermissionUtils;
import com.pribenex.base.utilbox.Cache;

import java.io.File;

public class SDownloadListener implements DownloadListener {
    private final static String TAG = "LightningDownloader";

    private DownloadConfig mDownloadConfig;
    private final FragmentActivity mActivity;

    public SDownloadListener(FragmentActivity activity) {
        mActivity = activity;
        // Built once with notifications on. The setters and each startDownload change this same
        // instance, so options set earlier apply to every later download.
        mDownloadConfig = DownloadConfig.newDownloadConfig().context(mActivity).showNotification(true);
    }

    /**
     * Returns this so options chain, for example new
     * SDownloadListener(activity).showDialog(true).canPause(false).
     */
    public SDownloadListener showDialog(boolean show) {
        mDownloadConfig.showDialog(show);
        return this;
    }

    public SDownloadListener canPause(boolean pause) {
        mDownloadConfig.canPause(pause);
        return this;
    }

    public SDownloadListener showInfo(boolean show) {
        mDownloadConfig.showInfo(show);
        return this;
    }


    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.i(TAG, "onDownloadStart: ------>" + url);
        // The name comes from the Content-Disposition header, the URL and the MIME type. An empty
        // result falls back to a fixed default label.
        final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String fileNameOrDefault = TextUtils.isEmpty(fileName) ? "文件" : fileName;
        String fileSize = null;
        // A missing size arrives as 0 or -1, and the size part is then left out. For 1500000 bytes
        // the label reads about "(1.5 MB)".
        if (contentLength > 0) {
            fileSize = "(" + Formatter.formatFileSize(mActivity, contentLength) + ")";
        }

        BaseDialog.show(mActivity,
                "是否下载" + fileNameOrDefault + "？" + (TextUtils.isEmpty(fileSize) ? "" : fileSize),
                dialog -> {
                    // The download starts only after the user confirms and the storage permission
                    // is granted. A denial does nothing.
                    RxPermissionUtils.storage(mActivity,
                            aBoolean -> {
                                if (aBoolean) {
                                    startDownload(url, fileNameOrDefault, userAgent);
                                }
                            });
                    return true;
                },
                null
        );
    }

    private void startDownload(String url, String fileName, String userAgent) {
        // The file goes to the cache path "download/<fileName>", so a later file with the same
        // guessed name gets the same path.
        mDownloadConfig
                .url(url)
                .path(Cache.getRealFilePath("download" + File.separator + fileName), false)
                .name(fileName)
                .userAgent(userAgent)
                .create()
                .start();
    }
}
