/*
 * Saves images to a share-temp folder or to the gallery, and downloads URLs to local files while
 * blocking the calling thread for up to 20 seconds. Each blocking call creates its own
 * SaveFileLock and uses it as a monitor. The download listener records the outcome in the lock and
 * calls notifyAll, while the caller waits in a loop until the lock reports done or the deadline
 * passes. The download overloads all funnel into the four-argument version. That version writes to
 * path + ".tmp" and renames the file only after the library reports completion, so the final path
 * receives a complete download. saveToGallery downloads straight to the gallery path and first
 * tries Glide's cache for images that are not GIFs.
 */
package com.pribenex.base.download.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.base.download.core.DownloadConfig;
import com.pribenex.base.download.core.OnDownloadListener;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.ImageUtils;
import com.pribenex.base.utilbox.StringUtils;

import java.io.File;

public class FileUtils {
    public static final String dir = "MediaDevice";
    private static final String TAG = "FileUtils";

    /**
     * Only a Bitmap is written, as a PNG. It returns the file path, or "" for null data, a
     * non-Bitmap type, or a failed init or write.
     */
    public static String saveShareTempFile(Object data, String fileName) {
        //保存图片到分享目录
        if (data == null) {
            return "";
        }
        if (data instanceof Bitmap) {
            Bitmap bitmap = (Bitmap)data;
            String picPath = Cache.getShareTempDirPathAndCreate() + fileName;

            Cache cache = Cache.getInstance();
            try {
                if (cache.initWrite(picPath, false)) {
                    boolean writeOk = cache.writeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100);
                    if (writeOk) {
                        return picPath;
                    }
                }
            } finally {
                // saveWrite runs on every path out of the try, including when initWrite returned
                // false.
                cache.saveWrite();
            }
        }
        return "";
    }

    //保存到相册
    public static String saveToGallery(Context context, Object data, String fileName) {
        // Dispatches on the runtime type. A String is a URL, a Bitmap or Drawable is saved
        // directly, and an Integer is decoded as a resource id; any other type returns "".
        if (data == null) {
            return "";
        }
        if (data instanceof String) {
            String path = Cache.createGalleryFile(fileName);
            String url = (String)data;
            // GIFs skip the cache-decode route because BitmapFactory yields one still frame, so
            // they always go to the network download.
            if (!StringUtils.endsWithIgnoreCase(url, ".gif")) {
                try {
                    // Succeeds only if Glide already cached the image. A cache miss throws, is
                    // caught, and falls through to a network download, as does a cached file
                    // that cannot be decoded or saved.
                    File file = Glide.with(context).downloadOnly()
                            .load(data)
                            .apply(new RequestOptions().onlyRetrieveFromCache(true))
                            .submit().get();
                    if (file != null && file.exists()) {
                        try {
                            // An OutOfMemoryError from a very large image is caught here, and
                            // control falls through to the download.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            String saved = Cache.saveToGallery(bitmap, fileName);
                            // An empty result from saving counts as failure and also falls through
                            // to the download.
                            if (!TextUtils.isEmpty(saved)) {
                                return saved;
                            }
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A fresh lock per call keeps concurrent saves from seeing each other's outcome.
            final SaveFileLock mSaveFileLock = new SaveFileLock();
            DownloadConfig downloadConfig = DownloadConfig.newDownloadConfig()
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
                    .path(path, false)
                    .name(fileName)
                    .create();
            downloadConfig.start(new OnDownloadListener() {
                @Override
                public void onStart(long fileSize) {
                    Log.d(TAG, "onStart:" + fileSize);
                }

                @Override
                public void onProcess(long fileSize, long downloadSize, double realTimeSpeed) {
                    Log.d(TAG, "onProcess fileSize:" + fileSize + ", downloadedSize:" + downloadSize);
                }

                @Override
                public void onPaused(long fileSize, long downloadedSize) {

                }

                @Override
                public void onComplete(String path, long time, long downloadSize) {
                    Log.d(TAG, "OnDownloadComplete time:" + time + ", downloadedSize:" + downloadSize);
                    // The media scan makes the new file visible to gallery apps.
                    com.pribenex.base.utilbox.FileUtils.notifySystemToScan(path);
                    synchronized (mSaveFileLock) {
                        // success is set only here; onError sets done alone, so an error returns
                        // "".
                        mSaveFileLock.success = true;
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
            // If the download has already finished before this block is entered, done is already
            // true and the loop is skipped, so a notify that arrived early is not lost. wait can
            // return early, so remaining is recomputed from the fixed deadline; waking at 5000 ms
            // leaves about 15000. The download is not cancelled when the time runs out.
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
                    // Restoring the interrupt flag lets callers see the interruption; waiting
                    // stops at once and success decides the result.
                    Thread.currentThread().interrupt();
                }
            }
            if (mSaveFileLock.success) {
                return path;
            }
        } else if (data instanceof Bitmap) {
            return Cache.saveToGallery((Bitmap)data, fileName);
        } else if (data instanceof Drawable) {
            return Cache.saveToGallery(ImageUtils.drawable2Bitmap((Drawable)data), fileName);
        } else if (data instanceof Integer) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        context.getResources(), (int)data);
                return Cache.saveToGallery(bitmap, fileName);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * done ends the wait. success is read by saveToGallery and filePath by the four-argument
     * download; filePath stays null unless the rename succeeds.
     */
    private static class SaveFileLock {
        private boolean success;
        private String filePath;
        private boolean done;
    }

    public static String fixImageName(Object data, String fileName) {
        boolean isGif;
        if (data instanceof String && StringUtils.endsWithIgnoreCase((String)data, ".gif")) {
            isGif = true;
        } else {
            isGif = false;
        }
        return fileName + (isGif ? ".gif" : ".png");
    }


    public static String download(Context context, String url) {
        String fileName;
        int index = url.lastIndexOf("/");
        if (index == -1 || index == url.length() - 1) {
            fileName = "unknown_" + System.currentTimeMillis();
        } else {
            fileName = url.substring(index + 1);
        }
        return download(context, url, fileName);
    }

    public static String download(Context context, String url, String fileName) {
        String path = Cache.createDownloadFile(fileName);
        return download(context, url, path, fileName);
    }

    public static String downloadToGralley(Context context, String url, String fileName) {
        String path = Cache.createGalleryFile(fileName);
        return download(context, url, path, fileName);
    }

    /**
     * Returns null for an empty url, and returns the path without downloading when a regular file
     * already exists there. Otherwise it returns the path after a completed download and rename,
     * or null on error, timeout, interrupt or rename failure.
     */
    public static String download(Context context, String url, final String path, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            //存在
            return path;
        }
        // Removes any leftover temp file from an earlier attempt before starting the new download
        // into it.
        com.pribenex.base.utilbox.FileUtils.delete(path + ".tmp");
        final SaveFileLock mSaveFileLock = new SaveFileLock();
        DownloadConfig downloadConfig = DownloadConfig.newDownloadConfig()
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
                .path(path + ".tmp", false)
                .name(fileName)
                .create();
        downloadConfig.start(new OnDownloadListener() {
            @Override
            public void onStart(long fileSize) {
                Log.d(TAG, "onStart:" + fileSize);
            }

            @Override
            public void onProcess(long fileSize, long downloadSize, double realTimeSpeed) {
                Log.d(TAG, "onProcess fileSize:" + fileSize + ", downloadedSize:" + downloadSize);
            }

            @Override
            public void onPaused(long fileSize, long downloadedSize) {

            }

            @Override
            public void onComplete(String p, long time, long downloadSize) {
                Log.d(TAG, "OnDownloadComplete time:" + time + ", downloadedSize:" + downloadSize);
                // p is the path the library reports, which is the ".tmp" target configured above.
                File src = new File(p);
                //把临时文件重命名为目标文件
                com.pribenex.base.utilbox.FileUtils.delete(path);
                File realFile = new File(path);
                // If the rename fails, filePath stays null and the caller gets null, even though
                // the download itself completed.
                if (src.renameTo(realFile)) {
                    com.pribenex.base.utilbox.FileUtils.notifySystemToScan(realFile);
                    mSaveFileLock.filePath = path;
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
                // The same deadline-based wait as in saveToGallery: it stops when done is set,
                // after 20 seconds, or on interrupt.
                long deadline = System.currentTimeMillis() + 20000; //等待20秒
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
