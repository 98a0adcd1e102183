/*
 * Formats a speed in bytes per second as text, choosing bytes, kilobytes or megabytes by its size.
 */
package com.pribenex.base.download.utils;

import java.util.Locale;

/**
 * Download speed as text.
 */
public final class NetSpeedUtils {

    private NetSpeedUtils() {
    }

    /**
     * bytesPerSecond as "512B/s", "12.3KB/s" or "1.25MB/s".
     */
    public static String getSpeed(double bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            // Below 1024 only whole bytes are shown, and a negative speed shows as 0B/s.
            return String.format(Locale.ROOT, "%dB/s", (long) Math.max(bytesPerSecond, 0));
        }
        double kb = bytesPerSecond / 1024;
        if (kb < 1024) {
            return String.format(Locale.ROOT, "%.1fKB/s", kb);
        }
        // E.g. 1310720 B/s is 1280 KB/s, which gives "1.25MB/s"; Locale.ROOT keeps a dot as the
        // decimal separator.
        return String.format(Locale.ROOT, "%.2fMB/s", kb / 1024);
    }
}
