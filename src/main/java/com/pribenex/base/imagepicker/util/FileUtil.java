package com.pribenex.base.imagepicker.util;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Deletes the file at path; true when it is gone afterwards. Directories are left alone.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        if (!file.exists()) return true;
        return file.isFile() && file.delete();
    }
}
