/*
 * Part of the plain stand-in for Tencent LiteAV (a native recorder and editor, not rebuilt here):
 * the clip files its recorders write. A recording has no frames here, so a clip is an empty file
 * at the path the recorder names; its recorded length is noted for TXVideoInfoReader, which has
 * nothing else to read it from. Not a LiteAV class.
 */
package com.tencent.ugc;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInClips {

    private static final Map<String, Long> LENGTHS = new ConcurrentHashMap<>();

    private StandInClips() {
    }

    /** Writes the (empty) clip file at path, its folders made, and notes its length; false when it can't. */
    public static boolean write(String path, long lengthMs) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        try {
            if (!file.isFile() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        LENGTHS.put(file.getAbsolutePath(), lengthMs);
        return true;
    }

    /** The length noted for a clip written here, 0 for any other file. */
    static long length(String path) {
        Long length = LENGTHS.get(new File(path).getAbsolutePath());
        return length == null ? 0 : length;
    }
}
