/*
 * Android helpers for the download module: opening a file in another app, and one-time setup of
 * the DownloadConfig defaults with a delayed restore of DownloadCache. Setup is started from
 * FileProvider4html.onCreate, which Android calls when the provider is created as the app process
 * starts.
 */
package com.selbeto.xsdk.downloadmanager.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.selbeto.xsdk.downloadmanager.core.DownloadCache;
import com.selbeto.xsdk.downloadmanager.core.DownloadConfig;
import com.cyletec.libutils.MimeUtils;
import com.pribenex.base.view.ToastMaster;

import java.io.File;

public final class Utils {
    private static final String TAG = "downloadmanager";

    private Utils() {

    }

    /**
     * From Android N on, the file is shared through a FileProvider content URI whose authority is
     * the package name plus ".fileProvider", with read access granted. Earlier versions use a
     * plain file URI. Any failure, such as no app to handle the type, shows a toast instead of
     * throwing.
     */
    public static void openFile(Context context, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d(TAG, "openFile:" + context.getPackageName());
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, MimeUtils.getMIMEType(file));
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), MimeUtils.getMIMEType(file));
            }
            context.startActivity(intent);
            Log.d(TAG, "openFile");
        } catch (Exception e) {
            e.printStackTrace();
            ToastMaster.showToast(context, "无法打开文件");
        }
    }

    public static void init(final Context context) {
        Log.d("html", "init download");

        // The cast needs the application context to be an Application.
        DownloadConfig.init((Application) context.getApplicationContext());
        DownloadConfig.newDownloadConfig()
                .showNotification(true)
                .canPause(true)
                .isWifiRequired(false)
                .callbackProgressCount(300)
                .minIntervalUpdateSpeed(400)
                .autoRetryTimes(3)
                .defaultConfig();
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one. The restore runs 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadCache.getInstance().restore(context);
            }
        }, 2000);
    }

    /**
     * Returning true from onCreate reports the provider as loaded. init runs here so download
     * setup happens without any explicit call from app code.
     */
    public final static class FileProvider4html extends FileProvider {
        @Override
        public boolean onCreate() {
            init(getContext());
            return true;
        }
    }
}
