package com.pribenex.base.utilbox;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * File operations: deleting, copying into the gallery, writing bitmaps for sharing, and reading
 * length and first frame of local videos.
 */
public class FileUtils {

    private FileUtils() {
    }

    // ---------------------------------------------------------------- delete / scan

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file counts as deleted.
     */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static void notifySystemToScan(String path) {
        if (TextUtils.isEmpty(path)) return;
        try {
            MediaScannerConnection.scanFile(Utils.getApp(), new String[]{path}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifySystemToScan(File file) {
        if (file != null) notifySystemToScan(file.getAbsolutePath());
    }

    /**
     * Copies the file into the gallery under its own name and has it scanned. Returns the gallery
     * path, or "" when the source is missing or the copy fails.
     */
    public static String saveToGalleryAndNotifySystemToScan(String path) {
        if (TextUtils.isEmpty(path)) return "";
        File src = new File(path);
        if (!src.isFile()) return "";
        String target = Cache.createGalleryFile(src.getName());
        if (!target.equals(src.getAbsolutePath()) && !copyFile(src, new File(target))) {
            return "";
        }
        notifySystemToScan(target);
        return target;
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) return false;
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- bitmaps

    /**
     * Writes the bitmap as JPEG into the share directory and returns its path ("" on failure).
     */
    public static String shareBitmap2File(Bitmap bitmap, String fileName) {
        return writeBitmap(bitmap, Cache.getShareTempDirPathAndCreate() + fileName, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Writes the bitmap as PNG into the share directory and returns its path ("" on failure).
     */
    public static String shareBitmap2FilePNG(Bitmap bitmap, String fileName) {
        return writeBitmap(bitmap, Cache.getShareTempDirPathAndCreate() + fileName, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Writes a video snapshot as JPEG to dir/fileName and returns its path ("" on failure).
     */
    public static String videoShotBitmap2File(Bitmap bitmap, String dir, String fileName) {
        if (TextUtils.isEmpty(dir)) return "";
        String path = dir.endsWith(File.separator) ? dir + fileName : dir + File.separator + fileName;
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
    }

    private static String writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) return "";
        Cache writer = Cache.getInstance();
        try {
            if (writer.initWrite(path, false) && writer.writeBitmap(bitmap, format, quality)) {
                return path;
            }
            return "";
        } finally {
            writer.saveWrite();
        }
    }

    /**
     * Turns a URL into a string usable as a file name: path separators and other characters file
     * systems refuse become 'a'.
     */
    public static String replaceUrlItalicToA(String url) {
        if (url == null) return "";
        return url.replaceAll("[/\\\\:*?\"<>|]", "a");
    }

    // ---------------------------------------------------------------- videos

    /**
     * Length of a local video in whole seconds, 0 when it cannot be read.
     */
    public static int getVideoDuration(String videoPath) {
        return (int) (getVideoDurationMs(videoPath) / 1000);
    }

    private static long getVideoDurationMs(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            release(retriever);
        }
    }

    private static Bitmap getFirstFrame(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * {"firstFrame": Bitmap (may be null), "duration": Integer seconds}.
     */
    public static HashMap<String, Object> getVideoFirstFrameAndDuration(String videoPath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("firstFrame", getFirstFrame(videoPath));
        map.put("duration", getVideoDuration(videoPath));
        return map;
    }

    /**
     * Writes the first frame of a video as a JPEG next to the share files and returns its path.
     * A path that is not a readable video but an existing file (an image already) is returned as
     * it is; otherwise "".
     */
    public static String getVideoThumbPath(String videoPath) {
        Bitmap frame = getFirstFrame(videoPath);
        if (frame == null) {
            return !TextUtils.isEmpty(videoPath) && new File(videoPath).isFile() ? videoPath : "";
        }
        String name = "video_thumb_" + System.currentTimeMillis() + ".jpg";
        return writeBitmap(frame, Cache.getShareTempDirPathAndCreate() + name, Bitmap.CompressFormat.JPEG, 90);
    }

    public static VideoDurationAndThumbPath getVideoDurationAndThumbPath(String videoPath) {
        return new VideoDurationAndThumbPath(getVideoDuration(videoPath), getVideoThumbPath(videoPath));
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignore) {
        }
    }

    /**
     * Length in seconds and cover image path of one video.
     */
    public static class VideoDurationAndThumbPath {
        private final int duration;
        private final String thumbPath;

        public VideoDurationAndThumbPath(int duration, String thumbPath) {
            this.duration = duration;
            this.thumbPath = thumbPath;
        }

        public int getDuration() {
            return duration;
        }

        public String getThumbPath() {
            return thumbPath;
        }
    }
}
