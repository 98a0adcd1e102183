/*
 * Saves images to a share folder or the gallery and downloads URLs to local files, returning the
 * saved path, or an empty string or null when nothing was saved. Bitmaps, drawables and resource
 * ids are written synchronously through Cache. URLs are first tried from Glide's disk cache, and
 * otherwise fetched with DownloadConfig. Each download call makes its own SaveFileLock, starts the
 * transfer and then blocks the calling thread until a listener callback marks it done or 20
 * seconds pass. The download overloads pick a file name and folder and all end in the
 * four-argument download, which writes to a ".tmp" file and renames it when done.
 */
package com.selbeto.xsdk.downloadmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.selbeto.xsdk.downloadmanager.core.DownloadConfig;
import com.selbeto.xsdk.downloadmanager.core.OnDownloadListener;
import com.cyletec.libutils.Cache;
import com.cyletec.libutils.ImageUtils;
import com.cyletec.libutils.StringUtils;

import java.io.File;

public class FileUtils {
    private static final String TAG = "FileUtils";
    public static final String dir = "MediaDevice";

    /**
     * Only a Bitmap is written, as PNG at quality 100 into the share temp folder. Any other
     * non-null object returns the empty string unchanged. A failed initWrite or writeBitmap also
     * clears the path, so callers should treat an empty result as failure.
     */
    public static String saveShareTempFile(Object obj, String name) {
        String path = "";
        if (obj == null) return path;

        if (obj instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) obj;
            path = Cache.getShareTempDirPathAndCreate() + name;
            Cache manage = Cache.getInstance();
            boolean success = false;
            try {
                if (manage.initWrite(path, false)) {
                    success = manage.writeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100);
                    if (!success) {
                        path = "";
                    }
                } else {
                    path = "";
                }
            } finally {
                // Runs on every exit from the try, including after a failed initWrite or an
                // exception from writeBitmap.
                manage.saveWrite();
            }
        }

        return path;
    }

    /**
     * Picks the save route from the runtime type. Integer is decoded as a drawable resource id and
     * String is treated as an image URL. Other types, and any failure, leave the empty string.
     */
    public static String saveToGallery(Context context, Object obj, String name) {
        String path = "";
        if (obj == null) return path;

        if (obj instanceof Bitmap) {
            path = Cache.saveToGallery((Bitmap) obj, name);
        } else if (obj instanceof Drawable) {
            path = Cache.saveToGallery(ImageUtils.drawable2Bitmap((Drawable) obj), name);
        } else if (obj instanceof Integer) {
            try {
                // An OutOfMemoryError during decode or save is caught below and leaves path empty
                // instead of ending the thread.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) obj); // 创建一个原始图片的Bitmap对象
                path = Cache.saveToGallery(bitmap, name);
            } catch (OutOfMemoryError e) { // OutOfMemoryError也是一种错误，而不属于Exception异常
                e.printStackTrace();
            }
        } else if (obj instanceof String) {
            // The gallery file path is made before the cache attempt because the network download
            // further down writes to it.
            final String str = Cache.createGalleryFile(name);
            final String url = (String) obj;
            // URLs ending in ".gif", in any case, skip the decode-and-re-encode path and are
            // always fetched by the download below.
            if (!StringUtils.endsWithIgnoreCase(url, ".gif")) {
                try {
                    // onlyRetrieveFromCache makes Glide fail rather than go to the network. A miss
                    // then surfaces as an exception from future.get(), is caught below and falls
                    // through to the download.
                    FutureTarget<File> future =
                            Glide.with(context)
                                    .downloadOnly()
                                    .load(obj)
                                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                                    .submit();

                    File cacheFile = future.get();
                    if (cacheFile != null && cacheFile.exists()) {
                        try {
                            path = Cache.saveToGallery(BitmapFactory.decodeFile(cacheFile.getPath()), name);
                            // A successful save from the cache returns early and never starts
                            // the network download; a failed decode or save falls through to it.
                            if (!TextUtils.isEmpty(path)) return path;
                        } catch (OutOfMemoryError e) { // OutOfMemoryError也是一种错误，而不属于Exception异常
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A new lock per call keeps concurrent saves from waking or overwriting each other.
            final SaveFileLock mSaveFileLock = new SaveFileLock();

            // The download has no dialog, notification or pausing and is retried up to 3 times. It
            // writes straight to the gallery path, with no temporary file.
            DownloadConfig.newDownloadConfig()
                    .context(context)
                    .showDialog(false)
                    .showNotification(false)
                    .canPause(false)
                    .showInfo(false)
                    .isWifiRequired(false)
                    .callbackProgressCount(300)
                    .minIntervalUpdateSpeed(400)
                    .autoRetryTimes(3)
                    .url(url)
                    .path(str, false)
                    .name(name)
                    .create()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onStart(long time) {
                            Log.d(TAG, "onStart:" + time);
                        }

                        @Override
                        public void onProcess(long time, long downloadedSize, double fileSize) {
                            Log.d(TAG, "onProcess fileSize:" + time + ", downloadedSize:" + downloadedSize);
                        }

                        @Override
                        public void onPaused(long time, long downloadedSize) {

                        }

                        @Override
                        public void onComplete(String path, long time, long downloadedSize) {
                            Log.d(TAG, "OnDownloadComplete time:" + time + ", downloadedSize:" + downloadedSize);

                            com.cyletec.libutils.FileUtils.notifySystemToScan(path);
                            // Both flags are set under the lock before notifyAll, so the waiting
                            // thread sees success once it wakes and finds done.
                            synchronized (mSaveFileLock) {
                                mSaveFileLock.success = true;
                                mSaveFileLock.done = true;
                                mSaveFileLock.notifyAll();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Log.d(TAG, "onError:" + error);
                            // Only done is set, so success stays false and path keeps whatever
                            // value the cache attempt left.
                            synchronized (mSaveFileLock) {
                                mSaveFileLock.done = true;
                                mSaveFileLock.notifyAll();
                            }
                        }
                    });

            // Waits against a fixed deadline so spurious or early wakeups don't restart the clock.
            // For example, a wakeup after 5000 ms with done still false recomputes remaining as
            // 15000 and waits again. The loop ends when done is set or 20000 ms have passed. An
            // interrupt restores the thread's interrupt flag.
            synchronized (mSaveFileLock) {
                try {
                    long deadline = System.currentTimeMillis() + 20000;
                    long remaining = 20000;
                    while (!mSaveFileLock.done && remaining > 0) {
                        mSaveFileLock.wait(remaining);
                        remaining = deadline - System.currentTimeMillis();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }

            // success is true only after onComplete, so a timeout or error never returns the
            // gallery path.
            if (mSaveFileLock.success) {
                path = str;
            }
        }

        return path;
    }

    /**
     * Monitor and result holder shared between the blocked caller and the listener callbacks. done
     * ends the wait, saveToGallery reads success and the four-argument download reads filePath.
     */
    private static class SaveFileLock {
        private boolean success = false;
        private String filePath;
        private boolean done;
    }

    /**
     * Appends ".gif" only for a String ending in ".gif" in any case, otherwise ".png". For
     * example, name "photo" with "a.GIF" gives "photo.gif", and with a Bitmap gives "photo.png".
     */
    public static String fixImageName(Object obj, String name) {
        String suffix;
        if (obj instanceof String && StringUtils.endsWithIgnoreCase((String) obj, ".gif")) {
            suffix = ".gif";
        } else {
            suffix = ".png";
        }

        return name + suffix;
    }

    /**
     * Uses the text after the last '/' as the file name, so "a/b/c.zip" gives "c.zip". With no
     * slash, or a trailing slash, it uses "unknown_" followed by the current millisecond time.
     */
    public static String download(Context context, String url) {
        String name;
        int pos = url.lastIndexOf("/");
        if (pos == -1 || pos == (url.length() - 1)) {
            name = "unknown_" + System.currentTimeMillis();
        } else {
            name = url.substring(pos + 1);
        }
        return download(context, url, name);
    }

    /**
     * Puts the file in Cache's download folder under the given name.
     */
    public static String download(Context context, String url, String name) {
        String path = Cache.createDownloadFile(name);
        return download(context, url, path, name);
    }

    /**
     * Same as download, but the target file is made in the gallery folder.
     */
    public static String downloadToGralley(Context context, String url, String name) {
        String path = Cache.createGalleryFile(name);
        return download(context, url, path, name);
    }

    /**
     * Returns the final file path on success, or null for an empty URL, an error, a timeout or a
     * failed rename. An existing regular file at filePath is returned at once and is not
     * downloaded again.
     */
    public static String download(Context context, String url, String filePath, String name) {
        if (TextUtils.isEmpty(url)) return null;

        File existFile = new File(filePath);
        if (existFile.exists() && existFile.isFile()) return filePath;

        final SaveFileLock mSaveFileLock = new SaveFileLock();

        // Clears any ".tmp" file left by an earlier run before the new download writes there. The
        // target only appears under filePath after the rename below.
        com.cyletec.libutils.FileUtils.delete(filePath + ".tmp");
        DownloadConfig.newDownloadConfig()
                .context(context)
                .showDialog(false)
                .showNotification(false)
                .canPause(false)
                .showInfo(false)
                .isWifiRequired(false)
                .callbackProgressCount(300)
                .minIntervalUpdateSpeed(400)
                .autoRetryTimes(3)
                .url(url)
                .path(filePath + ".tmp", false)
                .name(name)
                .create()
                .start(new OnDownloadListener() {
                    @Override
                    public void onStart(long downloadedSize) {
                        Log.d(TAG, "onStart:" + downloadedSize);
                    }

                    @Override
                    public void onProcess(long fileSize, long downloadedSize, double mBytesPerS) {
                        Log.d(TAG, "onProcess fileSize:" + fileSize + ", downloadedSize:" + downloadedSize);
                    }

                    @Override
                    public void onPaused(long fileSize, long downloadedSize) {

                    }

                    @Override
                    public void onComplete(String path, long fileSize, long downloadedSize) {
                        Log.d(TAG, "OnDownloadComplete time:" + fileSize + ", downloadedSize:" + downloadedSize);
                        // Deletes the old target so the rename can take its place. filePath is
                        // recorded only if the rename succeeds, so a failed rename still ends the
                        // wait but returns null.
                        File file = new File(path);
                        com.cyletec.libutils.FileUtils.delete(filePath);
                        File newFile = new File(filePath);
                        if (file.renameTo(newFile)) {
                            com.cyletec.libutils.FileUtils.notifySystemToScan(newFile);
                            mSaveFileLock.filePath = filePath;
                        }
                        synchronized (mSaveFileLock) {
                            mSaveFileLock.done = true;
                            mSaveFileLock.notifyAll();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.d(TAG, "onError:" + error);
                        synchronized (mSaveFileLock) {
                            mSaveFileLock.done = true;
                            mSaveFileLock.notifyAll();
                        }
                    }
                });

        synchronized (mSaveFileLock) {
            try {
                long deadline = System.currentTimeMillis() + 20000;
                long remaining = 20000;
                while (!mSaveFileLock.done && remaining > 0) {
                    mSaveFileLock.wait(remaining);
                    remaining = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        return mSaveFileLock.filePath;
    }
}
