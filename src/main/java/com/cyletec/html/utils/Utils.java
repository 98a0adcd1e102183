/*
 * Static helpers that open a local file in an outside viewer app, match a file suffix in three
 * case forms, and set up the download library's default configuration. A nested FileProvider
 * subclass runs that setup when the system creates the provider. This happens at process start,
 * before Application.onCreate, so no explicit call is needed.
 */
package com.cyletec.html.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.utilbox.MimeUtils;
import com.pribenex.base.view.ToastMaster;

import java.io.File;

public final class Utils {
    private Utils() {
    }

    /**
     * Builds a VIEW intent carrying the file's MIME type. Any exception is caught and shown as a
     * toast instead of propagating, such as no activity handling the intent or a path outside the
     * provider's configured roots.
     */
    public static void openFile(Context context, String fileName) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            File file = new File(fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri data = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                // NEW_TASK lets the activity start from a non-Activity context, such as the
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, MimeUtils.getMIMEType(file));
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), MimeUtils.getMIMEType(file));
            }
            context.startActivity(intent);
            Log.d("test", "openFile");
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastMaster.showToast(context, "无法打开文件");
        }
    }

    /**
     * Matches the suffix as given, all lowercase or all uppercase. For example, "A.JPG" matches
     * ".jpg", but "a.Jpg" does not. A null str or suffix throws.
     */
    public static boolean endsWith(String str, String suffix) {
        return str.endsWith(suffix) || str.endsWith(suffix.toLowerCase()) || str.endsWith(suffix.toUpperCase());
    }

    public static void init(Context context) {
        Logger.d("init html");
        // The application context is cast to Application before the download library is
        // initialised.
        DownloadConfig.init((Application) context.getApplicationContext());
        DownloadConfig.newDownloadConfig()
                .canPause(true)
                .showComplete(true)
                .isWifiRequired(false)
                .callbackProgressCount(300)
                .minIntervalUpdateSpeed(400)
                .autoRetryTimes(3)
                .defaultConfig();
    }

    public static final class FileProvider4html extends FileProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded successfully.
            Utils.init(getContext());
            return true;
        }
    }
}
