package com.pribenex.utils.cgyutils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Cache size display and removal for the settings screen.
 */
public class DataCleanManagerUtils {

    private DataCleanManagerUtils() {
    }

    /**
     * A size in bytes as text with two decimals in the largest fitting unit: 512 gives "512B",
     * 2048 gives "2.00KB", 5 * 1024 * 1024 gives "5.00MB". Sizes below 1 byte give "0KB".
     */
    public static String getFormatSize(double size) {
        if (size < 1) {
            return "0KB";
        }
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return twoDecimals(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return twoDecimals(mb) + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return twoDecimals(gb) + "GB";
        }
        return twoDecimals(tb) + "TB";
    }

    private static String twoDecimals(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Deletes dir and everything in it (or the file dir names). True when it is gone afterwards,
     * also when it did not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return !dir.exists() || dir.delete();
    }
}
