package com.pribenex.base.utilbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The app's small persistent store and file area.
 * <p>
 * Static part: typed values in one SharedPreferences file (read/write Boolean, Int, String ...)
 * and paths under the cache root, which is {@code <external files dir or files dir>/<dirName>}.
 * {@link #initialize(Context, String)} sets the root; without it the first use initialises with
 * the Application and {@link #DEFAULT_DIR}.
 * <p>
 * Instance part: a small file writer, {@code initWrite} / {@code writeBitmap} / {@code saveWrite}.
 */
public class Cache {

    public static final String DEFAULT_DIR = "/earthonline";
    private static final String PREFS_NAME = "cache_preferences";
    private static final String GALLERY_DIR = "EarthOnline";

    private static Context sContext;
    private static String sRootPath;
    private static SharedPreferences sPreferences;
    private static volatile boolean sInit;

    /**
     * Keys shared between callers.
     */
    public static final class Key {
        public static final String REGISTER_FLAG = "register_flag";

        private Key() {
        }
    }

    public static synchronized void initialize(Context context, String dirName) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File base = null;
        try {
            base = sContext.getExternalFilesDir(null);
        } catch (Exception ignore) {
        }
        if (base == null) {
            base = sContext.getFilesDir();
        }
        String dir = TextUtils.isEmpty(dirName) ? DEFAULT_DIR : dirName;
        if (!dir.startsWith("/")) dir = "/" + dir;
        while (dir.endsWith("/") && dir.length() > 1) dir = dir.substring(0, dir.length() - 1);
        File root = new File(base.getAbsolutePath() + dir);
        if (!root.exists()) {
            //noinspection ResultOfMethodCallIgnored
            root.mkdirs();
        }
        sRootPath = root.getAbsolutePath();
        sPreferences = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sInit = true;
    }

    public static boolean hasInit() {
        return sInit;
    }

    private static void ensureInit() {
        if (!sInit) {
            synchronized (Cache.class) {
                if (!sInit) initialize(Utils.getApp(), DEFAULT_DIR);
            }
        }
    }

    private static SharedPreferences prefs() {
        ensureInit();
        return sPreferences;
    }

    // ---------------------------------------------------------------- values

    public static boolean readBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void writeBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int readInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void writeInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long readLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void writeLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String readString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public static void writeString(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    // ---------------------------------------------------------------- paths

    public static String getRootPath() {
        ensureInit();
        return sRootPath;
    }

    /**
     * The absolute path of a file relative to the cache root; "/tiles/" gives
     * "<root>/tiles/". Nothing is created.
     */
    public static String getRealFilePath(String relativePath) {
        ensureInit();
        if (TextUtils.isEmpty(relativePath)) return sRootPath;
        return relativePath.startsWith("/") ? sRootPath + relativePath : sRootPath + "/" + relativePath;
    }

    public static boolean createDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) return false;
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Directory for images taken or picked for messages, ending in a separator.
     */
    public static String getIMImgDirPath() {
        return getRealFilePath("/im_img/");
    }

    /**
     * Directory for files handed to share targets, created if needed, ending in a separator.
     */
    public static String getShareTempDirPathAndCreate() {
        String path = getRealFilePath("/share_temp/");
        createDir(path);
        return path;
    }

    /**
     * Path for a downloaded file under the cache root's download directory (parent created).
     */
    public static String createDownloadFile(String fileName) {
        String path = getRealFilePath("/download/" + fileName);
        createParent(path);
        return path;
    }

    /**
     * Path for a file in the shared picture gallery (Pictures/EarthOnline), falling back to the
     * app's own picture directory when the shared one cannot be written. The parent is created.
     */
    public static String createGalleryFile(String fileName) {
        ensureInit();
        File dir = null;
        try {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (pictures != null) {
                File d = new File(pictures, GALLERY_DIR);
                if ((d.isDirectory() || d.mkdirs()) && d.canWrite()) {
                    dir = d;
                }
            }
        } catch (Exception ignore) {
        }
        if (dir == null) {
            File own = sContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir = own != null ? own : new File(sRootPath, "gallery");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap into the gallery (PNG when the name ends in .png, otherwise JPEG), asks
     * the media scanner to index it and returns its path, or "" when it could not be written.
     */
    public static String saveToGallery(Bitmap bitmap, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) return "";
        String path = createGalleryFile(fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        Cache writer = getInstance();
        try {
            if (!writer.initWrite(path, false) || !writer.writeBitmap(bitmap, format, 100)) {
                return "";
            }
        } finally {
            writer.saveWrite();
        }
        if (writer.mSaveFailed) return "";
        FileUtils.notifySystemToScan(path);
        return path;
    }

    /**
     * Copies an asset to destPath, replacing what is there.
     */
    public static void copyBigDataToSD(String assetName, String destPath) throws IOException {
        ensureInit();
        createParent(destPath);
        try (InputStream in = sContext.getAssets().open(assetName);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(destPath))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }

    /**
     * Total bytes of all files under the path (a file counts itself); 0 when missing.
     */
    public static long getTotalSizeOfFilesInDir(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getTotalSizeOfFilesInDir(child);
            }
        }
        return total;
    }

    /**
     * Like {@link #getTotalSizeOfFilesInDir(File)}, also adding every file found to outFiles.
     */
    public static long getAllFilesInAndSizeDir(File file, List<File> outFiles) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) {
            if (outFiles != null) outFiles.add(file);
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getAllFilesInAndSizeDir(child, outFiles);
            }
        }
        return total;
    }

    private static void createParent(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
    }

    // ---------------------------------------------------------------- writer

    private OutputStream mOutputStream;
    private String mWritePath;
    private boolean mSaveFailed;

    /**
     * A new writer; each call gives its own, so concurrent writes do not share a stream.
     */
    public static Cache getInstance() {
        return new Cache();
    }

    /**
     * Opens path for writing (appending when append is set), creating parent directories.
     */
    public boolean initWrite(String path, boolean append) {
        saveWrite();
        if (TextUtils.isEmpty(path)) return false;
        try {
            createParent(path);
            mOutputStream = new BufferedOutputStream(new FileOutputStream(path, append));
            mWritePath = path;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            mOutputStream = null;
            return false;
        }
    }

    public boolean write(byte[] data) {
        if (mOutputStream == null || data == null) return false;
        try {
            mOutputStream.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (mOutputStream == null || bitmap == null) return false;
        try {
            return bitmap.compress(format, quality, mOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getWritePath() {
        return mWritePath;
    }

    /**
     * Flushes and closes the open stream, if any.
     */
    public void saveWrite() {
        mSaveFailed = false;
        if (mOutputStream == null) return;
        try {
            mOutputStream.flush();
        } catch (IOException e) {
            mSaveFailed = true;
            e.printStackTrace();
        }
        try {
            mOutputStream.close();
        } catch (IOException e) {
            mSaveFailed = true;
            e.printStackTrace();
        }
        mOutputStream = null;
    }
}
