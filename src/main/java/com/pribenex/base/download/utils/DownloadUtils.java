/*
 * Opens a file in an external viewer and sets up the download library's default configuration.
 * openFile builds a view intent whose URI depends on the Android version: a FileProvider content
 * URI on 7.0 and later, a plain file URI before that. Any failure while opening ends in a toast
 * instead of an exception. FileProvider4html calls init when the system creates the provider at
 * process start, so download setup runs without an explicit call. init applies the defaults and
 * then restores cached download state two seconds later.
 */
package com.pribenex.base.download.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.pribenex.base.download.core.DownloadCache;
import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.utilbox.MimeUtils;
import com.pribenex.base.view.ToastMaster;

import java.io.File;

public final class DownloadUtils {
    private static final String TAG = "downloadmanager";
    private DownloadUtils() {

    }

    public static void openFile(Context mContext, String filePath) {
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
                Log.d(TAG, "openFile:" + mContext.getPackageName());
                // The authority is the package name plus ".fileprovider", so a provider with that
                // authority and a path covering the file must be declared; otherwise getUriForFile
                // throws, the catch runs and the toast is shown.
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                //给目标应用一个临时授权
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the receiving app open the content URI without holding its
                // own storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, MimeUtils.getMIMEType(file));
            } else {
                // NEW_TASK is required because the context passed in may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), MimeUtils.getMIMEType(file));
            }
            mContext.startActivity(intent);
            Log.d(TAG, "openFile");
        } catch (Exception e) {
            e.printStackTrace();
            ToastMaster.showToast(mContext, "无法打开文件");
        }


    }

    public static void init(final Context context) {
        Log.d("html", "init download");
        // The application context must be an Application instance, or this cast throws.
        DownloadConfig.init((Application)context.getApplicationContext());
        DownloadConfig.newDownloadConfig().showNotification(false)
                .canPause(true)
                .isWifiRequired(false)
                .callbackProgressCount(300)
                .minIntervalUpdateSpeed(400)
                .autoRetryTimes(3)
                .defaultConfig();
        // The no-argument Handler posts to the calling thread's Looper, so init must run on a
        // thread that has one; the provider's onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadCache.getInstance().restore(context);
            }
        }, 2000);
    }

    /**
     * A provider's onCreate runs during process startup, which makes this class an automatic entry
     * point for init; returning true reports the provider as loaded.
     */
    public static final class FileProvider4html extends FileProvider {
        @Override
        public boolean onCreate() {
            DownloadUtils.init(getContext());
            return true;
        }
    }
}
