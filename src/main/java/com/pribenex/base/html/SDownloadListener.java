/*
 * Turns a WebView download request into a user-confirmed download. onDownloadStart builds a file
 * name and an optional size label, asks the user to confirm in a dialog, then asks for storage
 * permission. Only when permission is granted does startDownload fill in the one shared
 * DownloadConfig and start it. The setters showDialog, canPause and showInfo change that same
 * config, so they affect every later download.
 */
package com.pribenex.base.html;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.view.dialog.BaseDialog;

import java.io.File;

public class SDownloadListener implements DownloadListener {
    private final FragmentActivity mActivity;
    private static final String TAG = "LightningDownloader";
    /**
     * Built once per listener and reused; each download overwrites url, path, name and user agent
     * on this object.
     */
    private DownloadConfig mDownloadConfig;

    public SDownloadListener(FragmentActivity activity) {
        mActivity = activity;
        // Notifications start turned off; the chained setters below can only change the dialog,
        // pause and info options.
        mDownloadConfig = DownloadConfig.newDownloadConfig()
                .context(activity)
                .showNotification(false);
    }

    /**
     * Returns this so calls can be chained; takes effect only for downloads started after the
     * call.
     */
    public SDownloadListener showDialog(boolean showDialog) {
        mDownloadConfig.showDialog(showDialog);
        return this;
    }

    public SDownloadListener canPause(boolean canPause) {
        mDownloadConfig.canPause(canPause);
        return this;
    }

    public SDownloadListener showInfo(boolean showInfo) {
        mDownloadConfig.showInfo(showInfo);
        return this;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                final long contentLength) {
        Log.i(TAG, "onDownloadStart: ------>" + url);
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // guessFileName can yield an empty name, so a fixed fallback name keeps the dialog text
        // and file path from being empty.
        if (TextUtils.isEmpty(filename)) {
            filename = "文件";
        }
        String formattedSize = null;
        // A length of zero or less is treated as unknown, so the size label is left out of the
        // prompt.
        if (contentLength > 0) {
            String transferred = Formatter.formatFileSize(mActivity, contentLength);
            formattedSize = "(" + transferred + ")";
        }
        final String finalFilename = filename;
        // Confirming in the dialog only leads to the permission request; the download itself waits
        // for the permission result.
        BaseDialog.show(mActivity, "是否下载" + filename + "？" + (TextUtils.isEmpty(formattedSize) ? "" : formattedSize), dialog -> {
            RxPermissionUtils.storage(mActivity, granted -> {
                // If permission is denied, nothing happens and the user gets no further message
                // here.
                if (granted) {
                    startDownload(url, finalFilename, userAgent);
                }
            });
            return true;
        }, null);
    }

    private void startDownload(String url, final String finalFilename, String userAgent) {
        // The target is the "download" folder under the Cache root, with the file name appended,
        // such as download/report.pdf.
        String fileDir = Cache.getRealFilePath("download" + File.separator + finalFilename);
        mDownloadConfig.url(url)
                .path(fileDir, false)
                .name(finalFilename)
                .userAgent(userAgent)
                .create()
                .start();
    }
}
