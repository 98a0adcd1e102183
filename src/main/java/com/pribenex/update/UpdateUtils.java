package com.pribenex.update;

import android.text.TextUtils;

import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.FileUtils;

import java.io.File;

/**
 * Where the update package of a version is downloaded to, and clearing earlier downloads.
 */
public final class UpdateUtils {

    private static final String APK_SUFFIX = ".apk";
    /**
     * Suffix of a package still being downloaded; it is renamed once complete.
     */
    static final String PARTIAL_SUFFIX = ".tmp";

    private UpdateUtils() {
    }

    /**
     * The file name of the update package, e.g. "com.pribenex_2.3.0.apk".
     */
    public static String apkFileName(String packageName, String versionName) {
        String name = TextUtils.isEmpty(packageName) ? "update" : packageName;
        String version = TextUtils.isEmpty(versionName) ? "latest" : versionName.replaceAll("[^0-9A-Za-z._-]", "_");
        return name + "_" + version + APK_SUFFIX;
    }

    /**
     * The path the update package is saved to, in the download directory (created if missing).
     */
    public static String apkPath(String packageName, String versionName) {
        return Cache.createDownloadFile(apkFileName(packageName, versionName));
    }

    /**
     * True when the package of this version has been downloaded completely.
     */
    public static boolean isDownloaded(String packageName, String versionName) {
        File file = new File(apkPath(packageName, versionName));
        return file.isFile() && file.length() > 0;
    }

    /**
     * Deletes every update package in the download directory, finished or partial, so the next
     * update starts from scratch.
     */
    public static void clearDownload() {
        File dir = new File(Cache.getRealFilePath("/download/"));
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && (name.endsWith(APK_SUFFIX) || name.endsWith(APK_SUFFIX + PARTIAL_SUFFIX))) {
                FileUtils.delete(file);
            }
        }
    }
}
