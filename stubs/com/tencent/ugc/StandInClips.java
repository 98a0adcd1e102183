/*
 * Part of the plain stand-in for Tencent LiteAV (a native recorder and editor, not rebuilt here):
 * the clip files its recorders write. A recording has no frames here, so a clip is an MP4 file
 * type header with no media after it, at the path the recorder names; its recorded length is
 * noted for TXVideoInfoReader, which has nothing else to read it from. Not a LiteAV class.
 */
package com.tencent.ugc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInClips {

    private static final Map<String, Long> LENGTHS = new ConcurrentHashMap<>();
    /** An MP4 "ftyp" box (16 bytes, brand isom) and nothing after it: a clip of no frames. */
    private static final byte[] NO_FRAMES = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    private StandInClips() {
    }

    /** The end of a recording: the clip file (no frames) written at path (OK), or failed when it can't be. */
    public static TXRecordCommon.TXRecordResult record(String path, long lengthMs) {
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        if (write(path, lengthMs)) {
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.videoPath = path;
        } else {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "录制文件写入失败";
        }
        return result;
    }

    /** Writes the clip file (no frames) at path, its folders made, and notes its length; false when it can't. */
    private static boolean write(String path, long lengthMs) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        try {
            if (!file.isFile()) {
                Files.write(file.toPath(), NO_FRAMES);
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
